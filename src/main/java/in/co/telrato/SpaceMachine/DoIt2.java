/*
 * Shows the result after the move to the SD card. onCreate reads the old and new sizes (isize,
 * esize) from settings row 1 and picks a message; when both are set, it writes the percentage
 * growth into the chart centre. When isize is set, it also draws a chart of the old size against
 * the total of /data. It then starts the icon service and a CacheResetTask on its own thread.
 * Tapping any slice opens the system internal-storage settings.
 */
package in.co.telrato.SpaceMachine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class DoIt2 extends BaseDrawerActivity  implements
		OnChartValueSelectedListener {
	PieChart mChart;
	private Animation spinAnimation;
	private boolean firstRun = true;

	SmoothProgressBar mGoogleNow;

	/**
	 * Draws two slices: the given old size at x-index 0 ("Old Size") and the /data total in GiB at
	 * index 1 ("New"), so 10 and 32 give a 10:32 split. Values stay drawn while slice labels are
	 * off, and the legend sits above the chart on the right.
	 */
	private void setupSizeChart(double nAppSize) {
		DecimalFormat formatter = new DecimalFormat();
		formatter.setMaximumFractionDigits(2);

		double internalStorageTotal = (double) new File("/data")
				.getTotalSpace()/1024/1024/1024;
		String LABEL_ApplicationOldSize = "Old Size";
		String LABEL_ApplicationNewSize = "New";
		ArrayList<Entry> vals1 = new ArrayList<Entry>();
		vals1.add(new Entry((float) nAppSize, 0));
		vals1.add(new Entry((float) internalStorageTotal, 1));
		PieDataSet set1 = new PieDataSet(vals1, "Size");
		set1.setColors(ColorTemplate.COLORFUL_COLORS);

		ArrayList<String> xVals = new ArrayList<String>();
		xVals.add(LABEL_ApplicationOldSize);
		xVals.add(LABEL_ApplicationNewSize);

		PieData pieData = new PieData(xVals, set1);
		pieData.setValueTextColor(Color.WHITE);
		mChart.setData(pieData);
		mChart.setDescription("");
		mChart.setDescriptionColor(Color.WHITE);

		Legend l = mChart.getLegend();
		l.setTextColor(Color.WHITE);
		l.setPosition(LegendPosition.ABOVE_CHART_RIGHT);
		l.setEnabled(true);
		mChart.setDrawSliceText(false);
	}

	final void animateChart() {
		mChart.getLegend().setEnabled(false);
		mChart.animateY(3000, Easing.EasingOption.EaseOutBack);

		ViewPropertyAnimator animator = mChart.animate();
		animator.rotation(360f).setInterpolator(new LinearInterpolator())
				.setDuration(1000);
		animator.rotationYBy(720f);

		mChart.startAnimation(spinAnimation);
	}

	/**
	 * With no slice selected there is nothing to do.
	 */
	@Override
	public void onNothingSelected() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String nOldSize, nNewSize;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doit2);

		mChart = (PieChart) findViewById(R.id.internal_hdd_chart);

		TextView msgView = (TextView) findViewById(R.id.textView2);

		// SQLCipher's native libraries must be loaded before DatabaseHelper opens the database.
		SQLiteDatabase.loadLibs(this);

		DatabaseHelper db = new DatabaseHelper(this);
		nOldSize = db.getColumnValue(1, "isize");
		nNewSize = db.getColumnValue(1, "esize");
		Common.writeLog("DT2: isz:" + nOldSize + " esz:" + nNewSize);
		// Both sizes must be non-empty and contain a "."; only the digits before it are parsed, so
		// "12.7" becomes 12.
		if (!nOldSize.equals("") && !nNewSize.equals("")) {
			String oldSizeWhole = nOldSize.substring(0, nOldSize.indexOf("."));
			String newSizeWhole = nNewSize.substring(0, nNewSize.indexOf("."));
			int nOldSizeINT = Integer.parseInt(oldSizeWhole);
			int nNewSizeINT = Integer.parseInt(newSizeWhole);
			msgView.setText("CONGRATULATIONS, MOBILE RUNS FROM SDCARD! ");
			// Integer percentage truncated toward zero, e.g. old 10 and new 25 give 15*100/10 =
			// 150. An old size under 1 GB gives no percentage.
			if (nOldSizeINT > 0) {
				int growthPercent = (nNewSizeINT - nOldSizeINT) * 100 / nOldSizeINT;
				mChart.setCenterText("Internal Storage increased "
						+ growthPercent + "%");
			}
		} else {
			// If either size is empty, the plain message is shown and no centre text is set.
			msgView.setText("CONGRATULATIONS!");
		}

		int pid = android.os.Process.myPid();
		Common.writeLog("DT2 :pid" + pid);
		Bkgrd_SpaceMachineIcon.start(getApplicationContext());

		mGoogleNow = (SmoothProgressBar) findViewById(R.id.google_now);
		mGoogleNow.progressiveStart();
		spinAnimation = new TranslateAnimation(0, 0, 0, 0);
		spinAnimation.setDuration(3000);
		spinAnimation.setAnimationListener(new DoItAnimationListener(this));
		spinAnimation.setFillAfter(true);
		

		if (firstRun && !nOldSize.equals("")) {
			// Reached even when only esize was empty above, so this parse also needs isize to
			// contain a ".".
			int oldSize = Integer.parseInt(nOldSize.substring(0, nOldSize.indexOf(".")));

			// The parsed whole-GB old size becomes the first slice, and clearing firstRun keeps
			// this instance from building the chart again.
			setupSizeChart(oldSize);
			firstRun = false;
		}

		// The progress bar is started and stopped within onCreate, around the chart work above.
		mGoogleNow.progressiveStop();

		// Registered once the chart has data; a tap on any slice leads to onValueSelected.
		mChart.setOnChartValueSelectedListener(this);

		// CacheResetTask runs on a new thread, so its work stays off the UI thread.
		new Thread(new CacheResetTask(this)).start();

	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex,
			Highlight h) {
		// The entry and highlight are ignored: every selection opens the system internal-storage
		// settings with request code 0.
		startActivityForResult(new Intent(
				android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS), 0);
	}
}
