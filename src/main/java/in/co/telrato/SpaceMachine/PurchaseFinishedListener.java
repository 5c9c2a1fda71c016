/*
 * Applies a finished purchase in InAppBillingActivity. When result.c() is false, info.b() is
 * compared with five capacity product ids. A match saves 8, 16, 32, 64 or 128 through
 * savePurchasedCapacity and thanks the user with a toast.
 */
package in.co.telrato.SpaceMachine;

import android.widget.Toast;

class PurchaseFinishedListener implements android.a.a.m {
    final InAppBillingActivity activity;

    PurchaseFinishedListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(android.a.a.p result, android.a.a.r info) {
            // A true result.c() changes nothing, and an id that matches none of the five also
            // falls through with no effect.
            if (result.c()) {
                return;
            } else if (info.b().equals("in.co.telrato.spacemachine8gig")) {
                // Only the 8 GB branch disables a buy button; the other tiers leave the buttons as
                // they are.
                activity.buyButton8gb.setEnabled(false);
                activity.savePurchasedCapacity(8);
                // The literal 1 is the toast duration argument and equals Toast.LENGTH_LONG.
                Toast.makeText(activity, "8GB space: Thanks for the purchase.", 1).show();
            } else if (info.b().equals("in.co.telrato.spacemachine16gig")) {
                activity.savePurchasedCapacity(16);
                Toast.makeText(activity, "16GB space: Thanks for the purchase.", 1).show();
            } else if (info.b().equals("in.co.telrato.spacemachine32gig")) {
                activity.savePurchasedCapacity(32);
                Toast.makeText(activity, "32GB space: Thanks for the purchase.", 1).show();
            } else if (info.b().equals("in.co.telrato.spacemachine64gig")) {
                activity.savePurchasedCapacity(64);
                Toast.makeText(activity, "64GB space: Thanks for the purchase.", 1).show();
            } else if (info.b().equals("in.co.telrato.spacemachine128gig")) {
                activity.savePurchasedCapacity(128);
                Toast.makeText(activity, "128GB space: Thanks for the purchase.", 1).show();
            }
        }
    }
