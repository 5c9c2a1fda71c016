/*
 * Receives the consume-finished callback for InAppBillingActivity. Both branches on result.b()
 * return at once, so nothing is changed.
 */
package in.co.telrato.SpaceMachine;

class ConsumeFinishedListener implements android.a.a.k {
    final InAppBillingActivity activity;

    ConsumeFinishedListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(android.a.a.r purchase, android.a.a.p result) {
            if (result.b()) {
                return;
            } else {
                return;
            }
        }
    }
