/*
 * Handles the inventory-query callback for InAppBillingActivity. When result.c() is false, it
 * passes inventory.a(selectedSku) and stateListener to billingProcessor.a.
 */
package in.co.telrato.SpaceMachine;

class InventoryFinishedListener implements android.a.a.o {
    final InAppBillingActivity activity;

    InventoryFinishedListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(android.a.a.p result, android.a.a.q inventory) {
            if (!result.c()) {
                activity.billingProcessor.a(inventory.a(InAppBillingActivity.selectedSku), activity.stateListener);
            }
        }
    }
