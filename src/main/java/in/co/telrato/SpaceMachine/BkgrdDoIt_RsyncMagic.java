/*
 * IntentService that starts the cloning task in the background. Its start method stores the
 * preferences, the calling context and the library path in static fields and sends the start
 * intent. onHandleIntent posts an indeterminate Cloning notification and hands the manager and the
 * builder to RsyncTask on a new thread. readHeader gives the text before the first '.' in the
 * first bytes of a stream.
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

public class BkgrdDoIt_RsyncMagic extends IntentService {
    Intent syncIntent=new Intent("in.co.telrato.SpaceMachine_sync");
    String sourcePath = null, targetPath = null, mountPath = null;
    /**
     * Static fields are shared across instances and set by start.
     */
    static FileInputStream inputStream = null;
    static Context appContext;
    static SharedPreferences prefs;
    String statusText="Cloning...";
    static String devicePath,libraryPath="";

    public BkgrdDoIt_RsyncMagic() {
        super("in.co.telrato.SpaceMachine.BkgrdDoIt_RsyncMagic");
    }

    public static void start(Context context) {
        if (context != null) {
            Common.writeLog("BIS3:TODO");
            prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            Intent intent = new Intent(context, BkgrdDoIt_RsyncMagic.class);
            context.startService(intent);
            // The context is held in a static, so it stays reachable after this call and every
            // instance reads the one set by the latest start; the library path is set here too,
            // after the intent was sent.
            appContext=context;
            libraryPath="/system/xbin/sm/library/armeabi/";
        }
    }

    /**
     * The 20-byte buffer is decoded with the platform charset, and unread bytes stay zero; e.g.
     * "5120.0" gives "5120". An IOException is logged and gives null. With no '.', FH ERROR is
     * logged and substring(0, -1) throws StringIndexOutOfBoundsException to the caller.
     */
    public String readHeader(FileInputStream inFile){
        String s=null;
        int k;

        try{
            //read the first 20 bytes of the input file; the header ends at the first '.'
            byte[] buffer=new byte[20];
            k=inFile.read(buffer,0,20);
            s=new String(buffer);
            k=s.indexOf('.');
            if(k==-1)
                Common.writeLog("FH ERROR!");
            s=s.substring(0,k);


        }catch(IOException ioe){
            Common.writeLog("Error:  read from " + "\n");
        }

        return s;
    }


    public void showNotification() {
        NotificationManager nm = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder cpb = new NotificationCompat.Builder(this);
        cpb.setContentTitle("Space Machine").setContentText(statusText).setSmallIcon(R.mipmap.ic_launcher);
        Common.writeLog("BIS3:spb:"+statusText);
        cpb.setProgress(0, 0, true);
        //launch a background thread for update UI:

        new Thread(new RsyncTask(this,nm,cpb)).start();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Returns once RsyncTask's thread is started, so the service may finish while cloning
        // continues.
        showNotification();
    }
}
