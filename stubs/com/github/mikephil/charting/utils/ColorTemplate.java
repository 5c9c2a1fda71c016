// Stand-in for the chart library's ColorTemplate (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
        Color.rgb(192, 57, 43), Color.rgb(41, 128, 185), Color.rgb(39, 150, 86),
        Color.rgb(142, 68, 173), Color.rgb(211, 84, 0)
    };
    public static final int[] JOYFUL_COLORS = {
        Color.rgb(216, 27, 96), Color.rgb(0, 121, 107), Color.rgb(94, 53, 177),
        Color.rgb(230, 81, 0), Color.rgb(21, 101, 192)
    };

    private ColorTemplate() {
    }
}
