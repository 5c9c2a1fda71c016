/*
 * Updates PortIt on each progress broadcast. The "key" extra is shown at the pie chart's centre as
 * kilobytes cloned, the status line changes, and a new zero-movement 3000 ms animation with
 * PortAnimationListener is prepared. Unlike PortDataReceiver, it does not unregister itself.
 */
package in.co.telrato.SpaceMachine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

class PortProgressReceiver extends BroadcastReceiver {
    final PortIt activity;

    PortProgressReceiver(PortIt portIt) {
        this.activity = portIt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
            Common.writeLog("DT R2 TODO:");
            String value = intent.getExtras().getString("key");
            Common.writeLog("DT R2 SD:" + value);
            ((TextView) activity.findViewById(R.id.textView2)).setText("THIS WILL TAKE SOMETIME.");
            // The value is used only as text and is never parsed; for example, "2048" shows "2048
            // KB Data Cloned.".
            activity.pieChart.setCenterText(value + " KB Data Cloned.");
            // Each broadcast replaces the previous animation object with a new one.
            activity.spinAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
            activity.spinAnimation.setDuration(3000);
            activity.spinAnimation.setAnimationListener(new PortAnimationListener(activity));
            activity.spinAnimation.setFillAfter(true);
            // setupChart and the first animateChart run only while chartPending is true, and
            // clearing it stops them from running on later broadcasts.
            if (activity.chartPending) {
                activity.setupChart();
                activity.animateChart();
                activity.chartPending = false;
            }
        }
    }
