/*
 * Drives the PortIt pie chart from the timing of an animation. Each repeat calls animateChart. At
 * the end, a 3000 ms Y animation and a 500 ms spin from 0 to -360 degrees start, followed by
 * animateChart.
 */
package in.co.telrato.SpaceMachine;

import android.view.animation.Animation;

import com.github.mikephil.charting.animation.Easing;

public class PortAnimationListener implements Animation.AnimationListener {
    final PortIt activity;

    public PortAnimationListener(PortIt activity) {
        this.activity = activity;
    }

    /**
     * Nothing is needed at start; the chart reacts only to repeat and end.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        activity.animateChart();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.pieChart.animateY(3000, Easing.EasingOption.EaseOutBack);
        activity.pieChart.spin(500, 0.0f, -360.0f, Easing.EasingOption.EaseInOutQuad);
        activity.animateChart();
    }
}
