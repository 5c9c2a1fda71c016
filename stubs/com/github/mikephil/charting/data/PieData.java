// Stand-in for the chart library's PieData (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public class PieData {
    private final List<String> xVals;
    private final PieDataSet dataSet;
    private int valueTextColor = Color.WHITE;
    private boolean drawValues = true;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals == null ? new ArrayList<>() : xVals;
        this.dataSet = dataSet == null ? new PieDataSet(null, "") : dataSet;
    }

    public List<String> getXVals() { return xVals; }

    public PieDataSet getDataSet() { return dataSet; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public int getValueTextColor() { return valueTextColor; }

    public void setDrawValues(boolean enabled) { drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }
}
