// Stand-in for the billing service client (not rebuilt here): only the members this app calls.
package android.a.a;

/** Told when a purchase flow finishes. */
public interface m {
    void a(p result, r purchase);
}
