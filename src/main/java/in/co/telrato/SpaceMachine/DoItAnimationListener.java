/*
 * Animation listener bound to a DoIt2 screen. When an animation ends, it starts a 3-second eased Y
 * animation and a 500 ms spin from 0 to -360 degrees on DoIt2's chart, then calls
 * DoIt2.animateChart. On each repeat it only calls animateChart.
 */
package in.co.telrato.SpaceMachine;

import android.view.animation.Animation;

import com.github.mikephil.charting.animation.Easing;

public class DoItAnimationListener implements Animation.AnimationListener {

    final DoIt2 doIt;

    public DoItAnimationListener(DoIt2 doIt) {
        this.doIt = doIt;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        doIt.mChart.animateY(3000, Easing.EasingOption.EaseOutBack);
        doIt.mChart.spin(500, 0, -360, Easing.EasingOption.EaseInOutQuad);
        doIt.animateChart();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        doIt.animateChart();
    }
}
