// Stand-in for the billing service client (not rebuilt here): setup succeeds, every purchase
// answers unpaid and the inventory holds nothing, unless a test's own call marked a product paid.
package android.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class d {
    static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    private static final Set<String> paid = new HashSet<>();
    private boolean disposed;

    public d(Context context, String base64PublicKey) {
    }

    /** For tests only: the store answers this product as paid from now on. */
    public static void markPaidForTest(String sku) {
        paid.add(sku);
    }

    /** Starts setup. */
    public void a(n listener) {
        listener.a(new p(0, "Setup successful."));
    }

    /** Launches the purchase flow of the product. */
    public void a(Activity activity, String sku, int requestCode, m listener, String payload) {
        if (!disposed && paid.contains(sku)) {
            listener.a(new p(0, "Success"), new r(sku, payload));
        } else {
            listener.a(new p(BILLING_RESPONSE_RESULT_ERROR, "Purchase not paid"), null);
        }
    }

    /** Queries the products owned. */
    public void a(o listener) {
        q inventory = new q();
        for (String sku : paid) {
            inventory.purchases.put(sku, new r(sku, ""));
        }
        listener.a(new p(0, "Inventory refresh successful."), inventory);
    }

    /** Consumes a purchase, so the product can be bought again. */
    public void a(r purchase, k listener) {
        if (purchase != null && paid.remove(purchase.b())) {
            listener.a(purchase, new p(0, "Successful consume of sku " + purchase.b()));
        } else {
            listener.a(purchase, new p(8, "Item not owned"));
        }
    }

    /** Handles a purchase flow's activity result; no flow here goes through an activity. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Disposes of the client. */
    public void a() {
        disposed = true;
    }
}
