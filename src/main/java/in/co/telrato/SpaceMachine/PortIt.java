/*
 * Progress screen for the port operation. It shows a pie chart of /data with repeating rotation
 * animations and an indeterminate progress bar. It registers two receivers, for the "_port" and
 * "_stat" broadcast actions, which hand updates back to this activity. It then publishes the run
 * parameters as one system property and starts BkgrdDoIt_PortMagic and BkgrdDoIt_UiUpdate.
 * onDestroy unregisters the receivers and stops the UiUpdate service.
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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class PortIt extends BaseDrawerActivity {
    /**
     * A TranslateAnimation that moves nothing; it serves as a 3-second timer whose events go to
     * PortAnimationListener.
     */
    Animation spinAnimation;
    boolean firstLaunch=true, chartPending=true;
    PieChart pieChart;
    SmoothProgressBar mProgressBar;
    /**
     * Created together with the activity instance, before onCreate runs; only launchPortMagic
     * reads it.
     */
    private DatabaseHelper db = new DatabaseHelper(this);

    /**
     * Publishes port, process id, a fresh token and the SD card name as one space-separated system
     * property, then starts BkgrdDoIt_PortMagic and the status updates.
     */
    private void launchPortMagic(){
        Common.writeLog("PT DDT:TODO");
        // Process id of this app process, published as the second field of the property.
        int pid = android.os.Process.myPid();
        int port=4444;
        String token=generateToken();
        // Row 1 must hold a non-null sdcardname, or the substring call below throws.
        String sdName=db.getColumnValue(1,"sdcardname");
        // Keeps only the part after the last slash. For example, "/dev/block/mmcblk1p2" becomes
        // "mmcblk1p2"; a value with no slash has lastIndexOf -1 and is kept whole.
        sdName=sdName.substring(sdName.lastIndexOf("/")+1,sdName.length());
        // Java system properties belong to the running process, so only code in this app process
        // can read this value. An example value is "4444 12345 <18-char token> mmcblk1p2".
        System.setProperty("SpaceMachine",port+" "+pid+" "+token+" "+sdName);
        BkgrdDoIt_PortMagic.start(getApplicationContext());
        BkgrdDoIt_UiUpdate.start(getApplicationContext());
    }
    BroadcastReceiver portReceiver = new PortDataReceiver(this);

    private BroadcastReceiver mountReceiver = new PortProgressReceiver(this);





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, which searches this layout for the chart and progress
        // bar.
        setContentView(R.layout.doit);

        pieChart = (PieChart) findViewById(R.id.internal_hdd_chart);



        // Both receivers are registered before launchPortMagic starts the helpers, so broadcasts
        // sent early in the run are not missed.
        registerReceiver(portReceiver, new IntentFilter("in.co.telrato.SpaceMachine_port"));
        registerReceiver(mountReceiver, new IntentFilter("in.co.telrato.SpaceMachine_stat"));


        mProgressBar = (SmoothProgressBar) findViewById(R.id.google_now);
        // Starts the bar's indeterminate animation; nothing in this class stops it.
        mProgressBar.progressiveStart();

        spinAnimation = new TranslateAnimation(0,0,0,0);
        // Duration 3000 ms: the listener gets its end event three seconds after the animation
        // starts.
        spinAnimation.setDuration(3*1000);
        spinAnimation.setAnimationListener(new PortAnimationListener(this));
        // Keeps the animation's end state applied; with zero translation, the chart's position
        // does not change.
        spinAnimation.setFillAfter(true);


        // firstLaunch is true in every new instance, so the chart is always set up and animated
        // once per onCreate.
        if(firstLaunch){

            setupChart();
            animateChart();


            firstLaunch=false;
        }

        launchPortMagic();

    }

    /**
     * Only the UiUpdate service is stopped here; BkgrdDoIt_PortMagic is not stopped by this
     * method.
     */
    @Override
    protected void onDestroy() {
        // PortDataReceiver unregisters itself once the port broadcast has come.
        if (portReceiver != null)
            unregisterReceiver(portReceiver);
        unregisterReceiver(mountReceiver);
        stopService(new Intent(getApplicationContext(), BkgrdDoIt_UiUpdate.class));
        super.onDestroy();
    }


    /**
     * Hides the legend, runs a 3 s eased Y animation, rotates the view to 360 degrees over 1 s on
     * a linear interpolator while also adding 720 degrees around Y, and spins the chart data from
     * 0 to 360 over 2 s. Finally it restarts spinAnimation, whose listener hears of its end 3 s
     * later.
     */
    final void animateChart() {
        pieChart.getLegend().setEnabled(false);
        pieChart.animateY(3000, Easing.EasingOption.EaseOutBack);
        final ViewPropertyAnimator animate = pieChart.animate();
        animate
                .rotation(360)
                .setInterpolator(new LinearInterpolator())
                .setDuration(1000);
        animate.rotationYBy(720);
        pieChart.spin(2000, 0, 360, Easing.EasingOption.EaseOutBack);
        pieChart.startAnimation(spinAnimation);
    }

    /**
     * Builds the same two-slice free/used chart of /data as MainActivity, but draws no values on
     * the slices and shows "Internal N GB" in the centre. It enables the legend, which
     * animateChart then disables again right after in onCreate.
     */
    final void setupChart() {
        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(2);
        // Bytes divided by 1024 three times give GiB; for example, 64,000,000,000 bytes gives
        // about 59.6.
        double totalGb=new File("/data").getTotalSpace()/1024.0/1024.0/1024.0;
        double freeGb=new File("/data").getUsableSpace()/1024.0/1024.0/1024.0;
        ArrayList<Entry> entries = new ArrayList<>();
        entries.add(new Entry((float)freeGb,0));
        entries.add(new Entry((float)(totalGb-freeGb),1));
        PieDataSet dataSet = new PieDataSet(entries, "Disk Usage");
        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);
        ArrayList<String> labels = new ArrayList<>();
        labels.add("Free");
        labels.add("Used");
        PieData pieData = new PieData(labels, dataSet);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setDrawValues(false);
        pieChart.setData(pieData);
        pieChart.setDescription("");
        pieChart.setDescriptionColor(Color.WHITE);
        pieChart.setCenterText("Internal " + formatter.format(totalGb) + " GB");
        Legend l = pieChart.getLegend();
        l.setTextColor(Color.WHITE);
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setEnabled(true);
        pieChart.setDrawSliceText(false);
    }

    /**
     * Returns an 18-character token drawn from 36 uppercase letters and digits using SecureRandom.
     */
    protected String generateToken(){

        final String symbols= "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

        // create a StringBuilder for writing the result
        StringBuilder b = new StringBuilder();

        // a Random object to choose a letter, as a char value with the nextFloat() method
        Random random = new SecureRandom();

        // this loop chooses a letter, and appends it to b, until
        // the condition is fulfilled.
        while(b.length() < 18) {

            // nextFloat is in [0,1), so the index is 0..35 and never reaches the length. For
            // example, 0.5 gives 0.5 × 36 = 18, which is 'S'.
            b.append(symbols.charAt((int) (random.nextFloat() * symbols.length())));

        }

        return b.toString();

    }
}
