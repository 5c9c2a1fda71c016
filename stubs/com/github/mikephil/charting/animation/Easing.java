// Stand-in for the chart library's Easing (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.animation;

public final class Easing {
    public enum EasingOption { EaseInOutQuad, EaseOutBack }

    private Easing() {
    }
}
