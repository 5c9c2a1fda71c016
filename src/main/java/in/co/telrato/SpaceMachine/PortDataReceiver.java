/*
 * Handles a broadcast for PortIt. It logs the "key" extra, unregisters itself and shows a wait
 * message. It then prepares a zero-distance 3000 ms TranslateAnimation with PortAnimationListener,
 * and sets up the chart only while firstLaunch is true.
 */
package in.co.telrato.SpaceMachine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

class PortDataReceiver extends BroadcastReceiver {
    final PortIt activity;

    PortDataReceiver(PortIt portIt) {
        this.activity = portIt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
            Common.writeLog("DT R TODO:");
            Common.writeLog("DT SD:" + intent.getExtras().getString("key"));
            // Unregistering inside onReceive makes this receiver fire once per registration; the
            // null field records that it is no longer registered.
            activity.unregisterReceiver(activity.portReceiver);
            activity.portReceiver = null;
            ((TextView) activity.findViewById(R.id.textView2)).setText("PLEASE WAIT.");
            // Every offset is 0.0, so nothing moves; the animation only supplies a 3000 ms timer
            // for PortAnimationListener's callbacks.
            activity.spinAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
            activity.spinAnimation.setDuration(3000);
            activity.spinAnimation.setAnimationListener(new PortAnimationListener(activity));
            activity.spinAnimation.setFillAfter(true);
            // Clearing firstLaunch after setup keeps setupChart and this first animateChart from
            // running again while the flag stays false.
            if (activity.firstLaunch) {
                activity.setupChart();
                activity.animateChart();
                activity.firstLaunch = false;
            }
        }
    }
