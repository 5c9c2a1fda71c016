// Stand-in for the billing service client (not rebuilt here): only the members this app calls.
package android.a.a;

import java.util.HashMap;
import java.util.Map;

/** The products owned. */
public class q {
    final Map<String, r> purchases = new HashMap<>();

    /** The purchase of the product, or null when it is not owned. */
    public r a(String sku) {
        return purchases.get(sku);
    }
}
