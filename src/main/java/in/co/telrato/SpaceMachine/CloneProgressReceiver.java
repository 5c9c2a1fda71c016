package in.co.telrato.SpaceMachine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

class CloneProgressReceiver extends BroadcastReceiver
{
    final DoIt activity;

    CloneProgressReceiver(DoIt paramDoIt)
    {
        this.activity = paramDoIt;
    }

    public void onReceive(Context paramContext, Intent paramIntent) {
        Common.writeLog("DT R2 TODO:");
        // The "key" extra is shown as the KB cloned so far. Missing extras make this throw.
        String str = paramIntent.getExtras().getString("key");
        Common.writeLog("DT R2 SD:" + str);
        ((TextView)this.activity.findViewById(R.id.textView2)).setText("THIS WILL TAKE SOMETIME.");
        this.activity.mChart.setCenterText(str + " KB Data Cloned.");
        // A zero-distance animation used only as a 3000 ms timer for ActivityAnimationListener.
        this.activity.a = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F);
        this.activity.a.setDuration(3000L);
        this.activity.a.setAnimationListener(new ActivityAnimationListener(activity));
        this.activity.a.setFillAfter(true);
        // Sets up the chart once. Later progress broadcasts only update the texts.
        if (this.activity.chartReady) {
            activity.setupDiskChart();
            activity.animatePieChart();
            activity.chartReady = false;
        }
    }
}
