/*
 * Posts the service's notification and then keeps this thread asleep in one-minute steps,
 * reposting the notification if that sleep is ever broken.
 */
package in.co.telrato.SpaceMachine;

import android.app.NotificationManager;
import android.support.v7.app.NotificationCompat;

class KeepAliveTask implements Runnable {
    final Bkgrd_SpaceMachineIcon iconService;
    final NotificationManager notificationManager;
    final NotificationCompat.Builder notificationBuilder;

    KeepAliveTask(Bkgrd_SpaceMachineIcon iconService, NotificationManager notificationManager, NotificationCompat.Builder notificationBuilder) {
        this.iconService = iconService;
        this.notificationManager = notificationManager;
        this.notificationBuilder = notificationBuilder;
    }

    @Override
    public void run() {
        // Id 10 is also used by the other background tasks, so posting under it replaces whatever
        // is shown there.
        notificationManager.notify(10, notificationBuilder.build());
        try {
            while (true) {
                Thread.sleep(60000);
            }
        } catch (Exception e) {
            // The loop can only end when sleep throws, for example on an interrupt; the
            // notification is then posted again.
            Common.logException(e, "BIS6: sleep failure ");
            notificationManager.notify(10, notificationBuilder.build());
        }
    }
}
