// Stand-in for the chart library's Legend (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {
    public enum LegendPosition { RIGHT_OF_CHART, ABOVE_CHART_RIGHT, BELOW_CHART_LEFT }

    private int textColor = Color.BLACK;
    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private boolean enabled = true;

    public void setTextColor(int color) { textColor = color; }

    public int getTextColor() { return textColor; }

    /**
     * A null position falls back to BELOW_CHART_LEFT here, while the library stores whatever value
     * it is given.
     */
    public void setPosition(LegendPosition position) {
        this.position = position == null ? LegendPosition.BELOW_CHART_LEFT : position;
    }

    public LegendPosition getPosition() { return position; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }
}
