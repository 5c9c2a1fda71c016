// Stand-in for the billing service client (not rebuilt here): only the members this app calls.
package android.a.a;

/** Told when a consumption finishes. */
public interface k {
    void a(r purchase, p result);
}
