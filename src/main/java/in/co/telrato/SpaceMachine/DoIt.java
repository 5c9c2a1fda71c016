/*
 * Runs the clone step. On creation it draws a pie chart of free and used space under /data and
 * animates it. It registers receivers for the sync-complete and sync-status broadcasts, then
 * publishes a space-separated value in the "SpaceMachine" system property and starts two
 * background services. A TranslateAnimation that moves nothing lasts 3000 ms, so it serves to time
 * a listener callback after the chart animations. On destroy the status receiver is unregistered
 * and the status-update service is stopped.
 */
package in.co.telrato.SpaceMachine;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class DoIt extends BaseDrawerActivity{
	SmoothProgressBar mGoogleNow;
	PieChart mChart; 
	Animation spinAnimation;
	boolean firstRun=true;
	boolean chartReady=true;
	
	/**
	 * Built with the activity as context when the instance is created, before onCreate runs; row 1
	 * holds the settings read below.
	 */
	private DatabaseHelper settings = new DatabaseHelper(this);

	private void setupSystemProperties() {
		Common.writeLog("DT :TODO");
		int pid = android.os.Process.myPid();
		String magicNumber = generateRandomId();

		// Reads the card path from row 1 and keeps only the last path segment: "/storage/sdcard1"
		// gives "sdcard1". A name with no "/" gives lastIndexOf -1, so the substring starts at 0
		// and keeps the whole name.
		String sdcardName = settings.getColumnValue(1,
				"sdcardname");
		// take the last part of the path
		sdcardName = sdcardName.substring(sdcardName.lastIndexOf("/") + 1,
				sdcardName.length());
		// Four space-separated fields, e.g. "444 1234 <18-char id> sdcard1"; a card name
		// containing spaces would add fields.
		String val = "444" + " " + pid + " " + magicNumber
				+ " " + sdcardName;
		System.setProperty("SpaceMachine", val);

		// Started only after the property is set, so the value is in place when the services
		// start.
		BkgrdDoIt_RsyncMagic.start(getApplicationContext());
		
		//Start the background service to update the status of the syncing
		BkgrdDoIt_UiUpdate.start(getApplicationContext());
		

	}
	
	/* Receives the broadcast sent when the sync is complete */
	BroadcastReceiver syncReceiver = new CloneDoneReceiver(this); 
	
	/* Receives the sync status broadcasts */
	private BroadcastReceiver statReceiver = new CloneProgressReceiver(this);


	/*
	 * This is to start the pieChart
	 * and get it move on.
	 */
	final void animatePieChart() {
		// The legend that setupDiskChart enabled is hidden during the animation. The chart grows
		// on Y over 3000 ms, alongside a 1000 ms linear view rotation of 360° plus 720° around Y
		// and a 2000 ms spin.
		mChart.getLegend().setEnabled(false);
		mChart.animateY(3000, Easing.EasingOption.EaseOutBack);

		ViewPropertyAnimator animator = mChart.animate();
		animator.rotation(360f).setInterpolator(new LinearInterpolator())
				.setDuration(1000);
		animator.rotationYBy(720f);

		mChart.spin(2000, 0, 360, Easing.EasingOption.EaseOutBack);
		// spinAnimation is built in onCreate before this call. Its listener fires once the 3000 ms have
		// passed.
		mChart.startAnimation(spinAnimation);
	}

	/*
	 *
	 * This is to setup the pieChart
	 * with the free and used space of /data
	 * 
	 */
	final void setupDiskChart() {

		String LABEL_FREE = "Free";
		String LABEL_USED = "Used";

		DecimalFormat formatter = new DecimalFormat();
		formatter.setMaximumFractionDigits(2);
		File data = new File("/data");
		// Sizes are in GiB: bytes divided by 1024 three times, kept as double, so 34359738368
		// bytes gives 32.0. Free uses getUsableSpace, so used = total − usable, e.g. 32 − 12 = 20.
		double 	internalStorageTotal = (double) data.getTotalSpace()
				/ 1024 / 1024 / 1024;
		double 	internalStorageFreeSpace = (double) data
				.getUsableSpace() / 1024 / 1024 / 1024;
		double 	internalStorageUsedSpace = internalStorageTotal
				- internalStorageFreeSpace;

		ArrayList<Entry> vals1 = new ArrayList<Entry>();
		// The entry x-indexes 0 and 1 must match the order of xVals: Free, then Used.
		vals1.add(new Entry((float) internalStorageFreeSpace, 0));
		vals1.add(new Entry((float) internalStorageUsedSpace, 1));

		PieDataSet set1 = new PieDataSet(vals1, "Disk Usage");
		set1.setColors(ColorTemplate.JOYFUL_COLORS);

		ArrayList<String> xVals = new ArrayList<String>();
		xVals.add(LABEL_FREE);
		xVals.add(LABEL_USED);

		PieData pieData = new PieData(xVals, set1);
		pieData.setValueTextColor(Color.WHITE);
		// Slice values and slice labels are hidden; the legend names the slices and the centre
		// text shows the total.
		pieData.setDrawValues(false);
		mChart.setData(pieData);
		mChart.setDescription("");
		mChart.setDescriptionColor(Color.WHITE);

		// DecimalFormat keeps at most two fraction digits, so 29.12345 shows as "Internal 29.12
		// GB".
		mChart.setCenterText("Internal " + formatter.format(internalStorageTotal)
				+ " GB");

		Legend l = mChart.getLegend();
		l.setTextColor(Color.WHITE);
		l.setPosition(LegendPosition.RIGHT_OF_CHART);
		l.setEnabled(true);
		mChart.setDrawSliceText(false);
	}

	/**
	 * Builds an 18-character string from the 36 symbols. nextFloat is in [0,1), so the index falls
	 * in 0..35 and charAt stays in range.
	 */
	protected String generateRandomId() {
		final String symbols = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
		StringBuilder sb = new StringBuilder();

		Random rnd = new Random();
		while (sb.length() < 18) { // length of the random string.
			int index = (int) (rnd.nextFloat() * symbols.length());
			sb.append(symbols.charAt(index));
		}
		return sb.toString();
	}

	/*Beginning of onCreate*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.doit);

		mChart = (PieChart) findViewById(R.id.internal_hdd_chart);
		
		/*Received when sync is complete*/
		IntentFilter filter = new IntentFilter("in.co.telrato.SpaceMachine_sync");
		// Both receivers are registered before setupSystemProperties starts the services, so
		// broadcasts on these actions from then on reach this activity; onDestroy undoes both.
		registerReceiver(syncReceiver,filter);
		
		filter = new IntentFilter("in.co.telrato.SpaceMachine_stat");
		registerReceiver(statReceiver,filter);

	

		mGoogleNow = (SmoothProgressBar) findViewById(R.id.google_now);
		mGoogleNow.progressiveStart();
		 
		// A translation from 0 to 0 leaves the chart in place. It must be built here, before
		// animatePieChart starts it.
		spinAnimation = new TranslateAnimation(0, 0, 0, 0);
		spinAnimation.setDuration(3000);
		spinAnimation.setAnimationListener(new ActivityAnimationListener(this));
		spinAnimation.setFillAfter(true);
		
		// firstRun starts true for each new instance, so the chart is built and animated in this
		// onCreate and the flag is then cleared.
		if(firstRun){
			setupDiskChart();
			animatePieChart();
			firstRun=false;
		}
		
		setupSystemProperties();
		
	} /*End of oncreate*/

	@Override
	protected void onDestroy() {
		// CloneDoneReceiver unregisters itself once the sync broadcast has come.
		if (syncReceiver != null)
			unregisterReceiver(syncReceiver);
		// statReceiver is unregistered without a null check. The status-update service is the one
		// service stopped here.
		unregisterReceiver(statReceiver);
		stopService(new Intent(getApplicationContext(), BkgrdDoIt_UiUpdate.class));
		super.onDestroy();
	}

	
 
}
