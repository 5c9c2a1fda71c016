// Stand-in for the billing service client (not rebuilt here): only the members this app calls.
package android.a.a;

/** Told when the inventory query finishes. */
public interface o {
    void a(p result, q inventory);
}
