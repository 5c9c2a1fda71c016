/*
 * IntentService whose start method loads default shared preferences into the static prefs and
 * sends the start intent. Its handler builds a Space Machine notification with the waiting text
 * and an indeterminate bar. It passes the manager and the builder to SdDetectTask on a new thread,
 * so onHandleIntent returns at once and the service may stop while the task is still running.
 */
package in.co.telrato.SpaceMachine;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.NotificationCompat;

public class BkgrdConfig_AutoDetect extends IntentService {
    Intent statusIntent = new Intent("co.in.giis.SpaceMachine");
    String sdPath=null;
    /**
     * Static, so every instance shares it; it is set only through start.
     */
    static SharedPreferences prefs;
    String statusText=null;
    String waitingText="Waiting for SDcard Removal & Reinsert...";

    public BkgrdConfig_AutoDetect() {
        super("in.co.telrato.SpaceMachine.BkgrdConfig_AutoDetect");
    }

    public static void start(Context context) {
        // A null context is ignored: prefs is not set and no service is started.
        if (context != null) {
            Common.writeLog("BIS:TODO");
            prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            Intent intent = new Intent(context, BkgrdConfig_AutoDetect.class);
            context.startService(intent);

        }
    }


    //Notification
    public void showNotification() {
        NotificationManager nm = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder cpb = new NotificationCompat.Builder(this);
        cpb.setContentTitle("Space Machine").setContentText(waitingText).setSmallIcon(R.mipmap.ic_launcher);
        Common.writeLog("BIS:cpb:"+waitingText);
        // Max 0 with indeterminate true shows a moving bar with no percentage.
        cpb.setProgress(0, 0, true);
        //launch a background thread for update UI:

        new Thread(new SdDetectTask(this,nm,cpb)).start();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        showNotification();
    }
}
