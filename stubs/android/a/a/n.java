// Stand-in for the billing service client (not rebuilt here): only the members this app calls.
package android.a.a;

/** Told when billing setup finishes. */
public interface n {
    void a(p result);
}
