/*
 * IntentService that formats in the background. Its start method stores a DatabaseHelper, the
 * library path and the default preferences in static fields, so every instance sees the values of
 * the latest call, and then sends the start intent. onHandleIntent builds an indeterminate Space
 * Machine notification with the status text and runs SdFormatTask to its end on the service's own
 * worker thread before logging DONE.
 */
package in.co.telrato.SpaceMachine;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.NotificationCompat;

public class BkgrdConfig_Formatting extends IntentService {
    String path = null;
    String text = null;
    String statusText="Formatting...";
    static SharedPreferences prefs;
    static String libraryPath="";
    static DatabaseHelper settings;

    public BkgrdConfig_Formatting() {
        super("in.co.telrato.SpaceMachine.BkgrdDoIt_UiUpdate");
    }

    public static void start(Context context) {
        // A null context is ignored: none of the statics is set and no service is started.
        if (context != null) {
            Common.writeLog("BIS2:TODO");
            settings = new DatabaseHelper(context);
            libraryPath = "/system/xbin/sm/library/armeabi/";
            prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            Intent intent = new Intent(context, BkgrdConfig_Formatting.class);
            context.startService(intent);

        }
    }


    public void showNotification() {
        Common.writeLog("BIS2:fpb: TODO");
        NotificationManager nm = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder cpb = new NotificationCompat.Builder(this);
        cpb.setContentTitle("Space Machine").setContentText(statusText).setSmallIcon(R.mipmap.ic_launcher);
        Common.writeLog("BIS2:fpb:"+statusText);
        // Max 0 with indeterminate true gives a moving bar with no percentage for the whole
        // format.
        cpb.setProgress(0, 0, true);
        // Runs on this service's own worker thread, so the service lives until the format ends.
        new SdFormatTask(this,nm,cpb).run();

    }

    /**
     * Returns 1 when the output of Common.getCommandOutput contains "apparently" and 0 otherwise;
     * the 0 or 1 result stands in for a boolean.
     */
    public int isEmulator(){
        String o = Common.getCommandOutput();
        if(o.contains("apparently"))
            return 1;
        else
            return 0;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        showNotification();
        // SdFormatTask has finished when this line is logged.
        Common.writeLog("BIS2:fpb: DONE");
    }
}
