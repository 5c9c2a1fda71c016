/*
 * Links a view Animation to DoIt's pie chart. The clone receivers attach it to spinAnimation. When
 * that animation ends, it starts a 3000 ms Y-axis ease-out-back on mChart and a 500 ms spin from 0
 * to -360 degrees, then calls animatePieChart.
 */
package in.co.telrato.SpaceMachine;

import android.view.animation.Animation;

import com.github.mikephil.charting.animation.Easing;

/**
 * Restarts the pie chart animation whenever the view animation ends or repeats.
 */
public class ActivityAnimationListener implements Animation.AnimationListener {
    final DoIt activity;

    public ActivityAnimationListener(DoIt activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.mChart.animateY(3000, Easing.EasingOption.EaseOutBack);
        this.activity.mChart.spin(500, 0.0F, -360.0F, Easing.EasingOption.EaseInOutQuad);
        this.activity.animatePieChart();
    }

    /**
     * A repeat only calls animatePieChart, without the Y and spin animations that an end triggers.
     */
    public void onAnimationRepeat(Animation animation) {
        this.activity.animatePieChart();
    }

    public void onAnimationStart(Animation animation) {}
}
