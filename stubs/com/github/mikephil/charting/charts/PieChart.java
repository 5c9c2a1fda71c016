// Stand-in for the chart library's PieChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * This stub extends a plain View, whereas the library's charts are ViewGroup subclasses.
 */
public class PieChart extends View {
    private static final float START_ANGLE = 270f; // first slice starts at 12 o'clock, slices run clockwise

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private final float pad;
    private PieData data;
    private String centerText;
    private String description;
    private int descriptionColor = Color.BLACK;
    private boolean drawSliceText = true;
    private OnChartValueSelectedListener listener;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        pad = 8 * density;
        text.setTextSize(12 * density);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() { return data; }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
        invalidate();
    }

    public String getCenterText() { return centerText; }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
        invalidate();
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
        invalidate();
    }

    public Legend getLegend() { return legend; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Animations are not rebuilt: the chart is simply redrawn. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /**
     * Duration, angles and easing are all ignored and the pie is only redrawn; the library's spin
     * animates the rotation from fromAngle to toAngle.
     */
    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingOption easing) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Entry> entries = entries();
        float[] sweeps = sweeps();
        RectF b = pieBounds();
        float r = b.width() / 2, start = START_ANGLE;
        text.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < sweeps.length; start += sweeps[i++]) {
            fill.setColor(color(i));
            canvas.drawArc(b, start, sweeps[i], true, fill);
            double mid = Math.toRadians(start + sweeps[i] / 2);
            float x = b.centerX() + (float) Math.cos(mid) * r * 0.65f;
            float y = b.centerY() + (float) Math.sin(mid) * r * 0.65f;
            float v = entries.get(i).getVal();
            int xIndex = entries.get(i).getXIndex();
            if (sweeps[i] > 0 && data.isDrawValuesEnabled()) {
                text.setColor(data.getValueTextColor());
                canvas.drawText(v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.US, "%.1f", v),
                        x, y, text);
            }
            if (sweeps[i] > 0 && drawSliceText && xIndex >= 0 && xIndex < data.getXVals().size()) {
                text.setColor(Color.WHITE);
                canvas.drawText(String.valueOf(data.getXVals().get(xIndex)), x, y + text.getFontSpacing(), text);
            }
        }
        // This stub draws no hole, so the centre text sits on top of the slices; the library's pie
        // draws a hole behind the centre text by default.
        if (centerText != null && !centerText.isEmpty()) {
            float size = text.getTextSize(), width = text.measureText(centerText);
            text.setTextSize(width > r * 1.8f ? size * r * 1.8f / width : size); // shrink to fit the pie
            text.setColor(Color.WHITE);
            canvas.drawText(centerText, b.centerX(), b.centerY() - (text.ascent() + text.descent()) / 2, text);
            text.setTextSize(size);
        }
        if (description != null && !description.isEmpty()) {
            text.setTextAlign(Paint.Align.RIGHT);
            text.setColor(descriptionColor);
            canvas.drawText(description, getWidth() - pad, getHeight() - pad - text.descent(), text);
        }
        if (legendShown()) {
            drawLegend(canvas);
        }
    }

    /**
     * Here any finger-up inside the pie selects the slice under it, even after a drag; the library
     * rotates the pie on a drag and highlights a tapped slice, and this stub does neither.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (listener != null) {
            int i = sliceAt(event.getX(), event.getY());
            if (i < 0) {
                listener.onNothingSelected();
            } else {
                Entry e = entries().get(i);
                listener.onValueSelected(e, 0, new Highlight(e.getXIndex(), 0));
            }
        }
        return true;
    }

    private List<Entry> entries() {
        return data == null ? Collections.emptyList() : data.getDataSet().getEntries();
    }

    /** Sweep in degrees of each slice (its share of the total); the one geometry source for drawing and touch. */
    private float[] sweeps() {
        List<Entry> entries = entries();
        float total = 0;
        for (Entry e : entries) {
            total += Math.max(0f, e.getVal());
        }
        float[] sweeps = new float[entries.size()];
        for (int i = 0; i < sweeps.length && total > 0; i++) {
            sweeps[i] = Math.max(0f, entries.get(i).getVal()) / total * 360f;
        }
        return sweeps;
    }

    /** Square bounds of the pie, leaving room for the legend on its side. */
    private RectF pieBounds() {
        float left = pad, top = pad, right = getWidth() - pad, bottom = getHeight() - pad;
        if (legendShown()) {
            switch (legend.getPosition()) {
                case RIGHT_OF_CHART -> right -= legendWidth() + pad;
                case ABOVE_CHART_RIGHT -> top += legendHeight();
                default -> bottom -= legendHeight();
            }
        }
        float half = Math.max(0f, Math.min(right - left, bottom - top)) / 2;
        float cx = (left + right) / 2, cy = (top + bottom) / 2;
        return new RectF(cx - half, cy - half, cx + half, cy + half);
    }

    private int sliceAt(float x, float y) {
        RectF b = pieBounds();
        float dx = x - b.centerX(), dy = y - b.centerY();
        if (Math.hypot(dx, dy) > b.width() / 2) {
            return -1;
        }
        float[] sweeps = sweeps();
        float angle = (((float) Math.toDegrees(Math.atan2(dy, dx)) - START_ANGLE) % 360f + 360f) % 360f;
        for (int i = 0; i < sweeps.length; angle -= sweeps[i++]) {
            if (angle < sweeps[i]) {
                return i;
            }
        }
        return -1;
    }

    private int color(int i) {
        int[] colors = data.getDataSet().getColors();
        return colors.length == 0 ? Color.GRAY : colors[i % colors.length];
    }

    private boolean legendShown() {
        return legend.isEnabled() && data != null && !data.getXVals().isEmpty();
    }

    private float legendWidth() {
        float width = 0;
        for (String label : data.getXVals()) {
            width = Math.max(width, text.measureText(String.valueOf(label)));
        }
        return width + text.getTextSize() + pad / 2;
    }

    private float legendHeight() {
        return data.getXVals().size() * text.getFontSpacing();
    }

    /** One row per x-value label: a colour square, then the label in the legend's text colour. */
    private void drawLegend(Canvas canvas) {
        LegendPosition p = legend.getPosition();
        float line = text.getFontSpacing(), box = text.getTextSize() * 0.8f;
        float x = p == LegendPosition.BELOW_CHART_LEFT ? pad : getWidth() - pad - legendWidth();
        float y = p == LegendPosition.RIGHT_OF_CHART ? (getHeight() - legendHeight()) / 2
                : p == LegendPosition.ABOVE_CHART_RIGHT ? pad : getHeight() - pad - legendHeight();
        text.setTextAlign(Paint.Align.LEFT);
        text.setColor(legend.getTextColor());
        List<String> labels = data.getXVals();
        for (int i = 0; i < labels.size(); i++, y += line) {
            fill.setColor(color(i));
            canvas.drawRect(x, y + (line - box) / 2, x + box, y + (line + box) / 2, fill);
            canvas.drawText(String.valueOf(labels.get(i)), x + box + pad / 2, y + line - text.descent(), text);
        }
    }
}
