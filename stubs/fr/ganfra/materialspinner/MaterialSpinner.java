// Stand-in for the spinner library's MaterialSpinner (not served by any registry here): only the members this app calls.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/** A Spinner whose position 0 is the hint "Select" (adapter item i sits at i + 1), with a floating label. */
public class MaterialSpinner extends Spinner {
    public static final String HINT = "Select";

    private CharSequence floatingLabelText;
    private Paint labelPaint;

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Unlike the library's MaterialSpinner, which adds a hint row only when a hint is set,
        // this stub always wraps the adapter, so the fixed hint "Select" is always position 0.
        super.setAdapter(adapter == null ? null : new HintAdapter(adapter));
    }

    public void setFloatingLabelText(CharSequence text) {
        if (labelPaint == null) {
            labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            labelPaint.setColor(Color.DKGRAY);
            labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    getResources().getDisplayMetrics()));
            // Make room above the content for the label, once.
            int extra = (int) Math.ceil(labelPaint.getFontSpacing());
            setPadding(getPaddingLeft(), getPaddingTop() + extra, getPaddingRight(), getPaddingBottom());
        }
        floatingLabelText = text;
        invalidate();
    }

    public CharSequence getFloatingLabelText() {
        return floatingLabelText;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // In this stub the label is drawn whenever label text is set. The library fades the
        // floating label in only once an item is selected.
        if (floatingLabelText != null && labelPaint != null) {
            String label = floatingLabelText.toString();
            canvas.drawText(label, 0, label.length(), getPaddingLeft(), -labelPaint.ascent(), labelPaint);
        }
    }

    /** Puts the hint row ahead of the wrapped adapter's rows. */
    private static final class HintAdapter extends BaseAdapter {
        private final SpinnerAdapter wrapped;

        HintAdapter(SpinnerAdapter wrapped) {
            this.wrapped = wrapped;
            wrapped.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() { notifyDataSetChanged(); }

                @Override
                public void onInvalidated() { notifyDataSetInvalidated(); }
            });
        }

        @Override
        public int getCount() { return wrapped.getCount() + 1; }

        @Override
        public Object getItem(int position) {
            return position == 0 ? HINT : wrapped.getItem(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position == 0 ? -1 : wrapped.getItemId(position - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return position == 0 ? hintView(parent) : wrapped.getView(position - 1, reusable(convertView), parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return position == 0 ? hintView(parent)
                    : wrapped.getDropDownView(position - 1, reusable(convertView), parent);
        }

        private static View reusable(View convertView) {
            return convertView != null && HINT.equals(convertView.getTag()) ? null : convertView;
        }

        private static View hintView(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setTag(HINT);
            view.setText(HINT);
            view.setTextColor(Color.GRAY);
            return view;
        }
    }
}
