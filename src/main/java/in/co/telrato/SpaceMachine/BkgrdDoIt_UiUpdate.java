/*
 * IntentService that reports how much the used space on /cache/data2 grows. After a 30-second wait
 * it records the used kilobytes once as a baseline. Every 5 seconds after that it broadcasts the
 * kilobytes used since the baseline as the string extra "key" on the SpaceMachine_stat action.
 * onDestroy interrupts the worker thread saved in onHandleIntent, which ends the loop through the
 * catch.
 */
package in.co.telrato.SpaceMachine;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class BkgrdDoIt_UiUpdate extends IntentService {
    Intent statusIntent = new Intent("in.co.telrato.SpaceMachine_stat");
    String path = null;
    Thread worker;

    public BkgrdDoIt_UiUpdate() {
        super("in.co.telrato.SpaceMachine.BkgrdDoIt_UiUpdate");
    }

    public static void start(Context context) {
        if (context != null) {
            Common.writeLog("BIS4:TODO");
            Intent intent = new Intent(context, BkgrdDoIt_UiUpdate.class);
            context.startService(intent);

        }
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        worker = Thread.currentThread();
        try {
            Common.writeLog("BIS4:fpb: DONE");
            Thread.sleep(30000); // wait 30 sec >>then for every 5 sec send status
            // These first readings are replaced on the first loop pass, so the baseline is in fact
            // taken 35 seconds after start.
            long tsize = new File("/cache/data2").getTotalSpace() / 1024;
            long fsize = new File("/cache/data2").getUsableSpace() / 1024;
            long used_size=tsize-fsize,usz;
            int n=0;
            // Loops until an exception such as the interrupted sleep that onDestroy causes when
            // the screen showing the status stops this service.
            while (true){
                Thread.sleep(5000);
                if(n==0){ //to know the initial used space>> one time
                    tsize = new File("/cache/data2").getTotalSpace() / 1024;
                    fsize = new File("/cache/data2").getUsableSpace() / 1024;
                    used_size=tsize-fsize;
                    n=1;
                }
                 // Uses the baseline total, e.g. total 1000000 KB, 700000 usable now and 250000
                 // used at the baseline give 50000 KB written since; the logged free size is the
                 // baseline value, not the current one.
                 usz=tsize - new File("/cache/data2").getUsableSpace() / 1024-used_size;
                Common.writeLog("BIS4:fpb: Free size: "+fsize+ " Used_size:"+usz);
                statusIntent.putExtra("key", "" + usz);
                sendBroadcast(statusIntent);

            }
        } catch (Exception e) {
            Common.logException(e,"Status update");
            return;
        }

    }

    @Override
    public void onDestroy() {
        // worker is null if the service is destroyed before any intent was handled.
        if (worker != null)
            worker.interrupt();
        super.onDestroy();
    }
}
