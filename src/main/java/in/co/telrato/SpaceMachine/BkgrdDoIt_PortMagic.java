/*
 * IntentService that starts the port task in the background. Its start method stores the
 * preferences, the calling context and the library path in static fields, shared by every
 * instance, and sends the start intent. onHandleIntent posts an indeterminate Syncing notification
 * and hands the manager and the builder to PortMagicTask on a new thread. readHeader turns the
 * first bytes of a stream into a header string.
 */
package in.co.telrato.SpaceMachine;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.NotificationCompat;

import java.io.FileInputStream;
import java.io.IOException;

public class BkgrdDoIt_PortMagic extends IntentService {
    Intent portIntent = new Intent("in.co.telrato.SpaceMachine_port");
    String sourcePath = null, targetPath = null, mountPath = null;
    static FileInputStream inputStream = null;
    static Context appContext;
    static SharedPreferences prefs;
    String statusText="Syncing..";
    static String devicePath,libraryPath="";

    public BkgrdDoIt_PortMagic() {
        super("in.co.telrato.SpaceMachine.BkgrdDoIt_PortMagic");
    }

    public static void start(Context context) {
        if (context != null) {
            Common.writeLog("BIS5:TODO");
            prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            Intent intent = new Intent(context, BkgrdDoIt_PortMagic.class);
            context.startService(intent);
            // The context is kept in a static field, so it outlives this call and is what every
            // instance sees until the next start.
            appContext=context;
            libraryPath="/system/xbin/sm/library/armeabi/";
        }
    }

    /**
     * Decodes up to 20 bytes with the platform charset and returns the text before the first '.',
     * e.g. "1234.x" gives "1234". Bytes not filled by the read stay zero. An IOException is logged
     * and gives null; with no '.' it logs FH ERROR2 and substring(0, -1) then throws
     * StringIndexOutOfBoundsException to the caller.
     */
    public String readHeader(FileInputStream inFile) {
        String s = null;
        int k;
        try {
            byte[] buffer = new byte[20];
            k = inFile.read(buffer, 0, 20); // reads only the first 20 bytes
            s = new String(buffer);
            k = s.indexOf('.');
            if (k == -1)
                Common.writeLog("FH ERROR2!");
            s = s.substring(0, k);
        } catch (IOException ioe) {
            Common.writeLog("Error:  read from \n");
        }
        return s;
    }

    public void showNotification() {
        NotificationManager nm = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder cpb = new NotificationCompat.Builder(this);
        cpb.setContentTitle("Space Machine").setContentText(statusText).setSmallIcon(R.mipmap.ic_launcher);
        Common.writeLog("BIS5:spb:"+statusText);
        cpb.setProgress(0, 0, true);

        //launch a background thread for update UI:
        new Thread(new PortMagicTask(this,nm,cpb)).start();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Returns as soon as the task thread is started, so the IntentService can stop itself
        // while PortMagicTask still runs.
        showNotification();
    }
}
