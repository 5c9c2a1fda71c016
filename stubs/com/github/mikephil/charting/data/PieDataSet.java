// Stand-in for the chart library's PieDataSet (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<Entry> entries;
    private final String label;
    private int[] colors = new int[0];

    public PieDataSet(List<Entry> values, String label) {
        this.entries = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public List<Entry> getEntries() { return entries; }

    public String getLabel() { return label; }

    public void setColors(int[] colors) { this.colors = colors == null ? new int[0] : colors; }

    public int[] getColors() { return colors; }
}
