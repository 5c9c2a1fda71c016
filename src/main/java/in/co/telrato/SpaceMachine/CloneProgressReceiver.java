/*
 * Handles each clone progress broadcast. It shows the "key" extra as "<value> KB Data Cloned." in
 * the chart centre, updates the status text and replaces spinAnimation with a fresh one tied to
 * ActivityAnimationListener. Chart setup and the first pie animation run only while
 * DoIt.chartReady is true.
 */
package in.co.telrato.SpaceMachine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

class CloneProgressReceiver extends BroadcastReceiver
{
    final DoIt activity;

    CloneProgressReceiver(DoIt activity)
    {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        Common.writeLog("DT R2 TODO:");
        // If the extra is absent, value is null and the centre text reads "null KB Data Cloned.".
        String value = intent.getExtras().getString("key");
        Common.writeLog("DT R2 SD:" + value);
        ((TextView)this.activity.findViewById(R.id.textView2)).setText("THIS WILL TAKE SOMETIME.");
        this.activity.mChart.setCenterText(value + " KB Data Cloned.");
        this.activity.spinAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
        this.activity.spinAnimation.setDuration(3000L);
        this.activity.spinAnimation.setAnimationListener(new ActivityAnimationListener(activity));
        this.activity.spinAnimation.setFillAfter(true);
        // After the first broadcast clears chartReady, later broadcasts only update the texts and
        // replace spinAnimation without starting it.
        if (this.activity.chartReady) {
            activity.setupDiskChart();
            activity.animatePieChart();
            activity.chartReady = false;
        }
    }
}
