/*
 * Handles the broadcast that cloning has finished. It logs the intent's "key" extra, unregisters
 * DoIt's syncReceiver, shows a wait message and replaces spinAnimation with a fresh one driven by
 * ActivityAnimationListener. Chart setup and the first pie animation run only while DoIt.firstRun
 * is true.
 */
package in.co.telrato.SpaceMachine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

class CloneDoneReceiver extends BroadcastReceiver {
    final DoIt activity;

    CloneDoneReceiver(DoIt activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        Common.writeLog("DT R TODO:");
        // The intent must carry extras, because getExtras() returns null for an intent without
        // them.
        Common.writeLog("DT SD:" + intent.getExtras().getString("key"));
        // unregisterReceiver throws for a receiver that is not registered, so this runs once per
        // registration and the field is then cleared.
        this.activity.unregisterReceiver(this.activity.syncReceiver);
        this.activity.syncReceiver = null;
        ((TextView)this.activity.findViewById(R.id.textView2)).setText("PLEASE WAIT.");
        // A translate from 0 to 0 moves nothing. It serves only as a 3000 ms timer whose end and
        // repeat callbacks drive the chart.
        this.activity.spinAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
        this.activity.spinAnimation.setDuration(3000L);
        this.activity.spinAnimation.setAnimationListener(new ActivityAnimationListener(activity));
        activity.spinAnimation.setFillAfter(true);
        // Clearing firstRun keeps later broadcasts from rebuilding the chart.
        if (activity.firstRun) {
            activity.setupDiskChart();
            activity.animatePieChart();
            activity.firstRun = false;
        }
    }
}
