/*
 * Background service that posts the app's status notification. start queues an intent, and
 * onHandleIntent runs on the service's worker thread. It builds the notification from statusText
 * and hands it, with the notification manager, to a KeepAliveTask on a thread of its own.
 */
package in.co.telrato.SpaceMachine;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

/**
 * Keeps the Space Machine icon in the notification bar once the phone runs from the SD card.
 */
public class Bkgrd_SpaceMachineIcon extends IntentService {
    String statusText = "Running from SD card.";

    public Bkgrd_SpaceMachineIcon() {
        super("in.co.telrato.SpaceMachine.Bkgrd_SpaceMachineIcon");
    }

    public static void start(Context context) {
        // A null context starts nothing, so callers need not check it first.
        if (context != null) {
            Common.writeLog("BIS6:TODO");
            Intent intent = new Intent(context, Bkgrd_SpaceMachineIcon.class);
            context.startService(intent);
        }
    }

    public void showNotification() {
        NotificationManager nm = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder cpb = new NotificationCompat.Builder(this);
        cpb.setContentTitle("Space Machine").setContentText(statusText).setSmallIcon(R.mipmap.ic_launcher);
        Common.writeLog("BIS6:icon:" + statusText);
        // The task gets its own thread, so onHandleIntent returns without waiting for it and the
        // service does not wait on the notification work.
        new Thread(new KeepAliveTask(this, nm, cpb)).start();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        showNotification();
    }
}
