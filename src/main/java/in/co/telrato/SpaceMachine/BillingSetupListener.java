/*
 * Logs the outcome of billing setup for InAppBillingActivity and changes no state.
 */
package in.co.telrato.SpaceMachine;

import android.util.Log;

class BillingSetupListener implements android.a.a.n {
    final InAppBillingActivity activity;

    BillingSetupListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(android.a.a.p result) {
            // A false result.b() takes the failure branch, where the result object itself is
            // appended to the log message.
            if (!result.b()) {
                Log.d("Space Machine", "setup failed" + result);
            } else {
                Log.d("Space Machine", "set up OK");
            }
        }
    }
