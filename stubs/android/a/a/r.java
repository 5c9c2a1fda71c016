// Stand-in for the billing service client (not rebuilt here): only the members this app calls.
package android.a.a;

/** A purchase of one product. */
public class r {
    final String sku;
    final String payload;

    r(String sku, String payload) {
        this.sku = sku;
        this.payload = payload;
    }

    /** The product id. */
    public String b() {
        return sku;
    }
}
