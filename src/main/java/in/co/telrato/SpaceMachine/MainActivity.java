/*
 * Home screen. It checks for root through Common.isRooted. Without root it shows only a warning
 * dialog. With root it gets a device hash (after a permission request on API 23+), makes sure
 * database row 1 exists, draws a pie chart of free and used space on /data, and writes
 * mode-dependent values back into row 1. The device hash is an MD5 of build fields, the telephony
 * device id and ANDROID_ID. Tapping a chart slice opens the system storage settings, and onRestart
 * redraws the chart only when onCreate completed the rooted path.
 */
package in.co.telrato.SpaceMachine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class MainActivity extends BaseDrawerActivity implements OnChartValueSelectedListener{

    /**
     * Set to true only at the end of the rooted branch of onCreate; onRestart checks it.
     */
    boolean initialized=false;
    /**
     * Sent with the permission request and matched again in onRequestPermissionsResult.
     */
    final int permissionRequestCode=112;
    /**
     * Set to 1 when the first requested permission is granted.
     */
    int permissionState=0;
    /**
     * Stays null until deviceFingerprint runs, either in onCreate below API 23 or after permission
     * is granted.
     */
    String deviceHash;
    String androidVersion = Build.VERSION.RELEASE;


    /**
     * Hashes the message's bytes, taken in the platform default charset, with MD5 and returns 32
     * lowercase hex digits. It returns null if the MD5 algorithm is unavailable.
     */
    public String md5Hex (String message) {

        String digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(message.getBytes());

            //converting byte array to Hexadecimal String
            StringBuilder sb = new StringBuilder(2 * hash.length);
            for(byte b : hash){
                // Masking with 0xff turns a negative byte into 0..255, so two hex digits come out.
                // For example, byte -16 becomes 240, which prints as "f0".
                sb.append(String.format("%02x", b&0xff));
            }

            digest = sb.toString();

        } catch (NoSuchAlgorithmException ex) {
        }
        return digest;
    }
    /**
     * Concatenates the Build fields, the telephony device id and Settings.Secure.ANDROID_ID, then
     * returns their MD5 via md5Hex. getDeviceId needs READ_PHONE_STATE, so on API 23+ this is
     * called only after that permission has been granted.
     */
    public String deviceFingerprint()
    {
        String handle = Settings.Secure.getString(getBaseContext().getContentResolver(),Settings.Secure.ANDROID_ID);
        final TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String tmDevice;

        // Concatenating with "" turns a null id into the text "null", so the hash input is still
        // built.
        tmDevice = "" + tm.getDeviceId();


        String buildInfo = Build.BOARD + Build.BRAND +

                Build.CPU_ABI + Build.DEVICE +

                Build.DISPLAY + Build.FINGERPRINT +

                Build.HOST + Build.ID +

                Build.MANUFACTURER + Build.MODEL +

                Build.PRODUCT + Build.TAGS +

                Build.TYPE + Build.USER;


        return md5Hex(buildInfo+tmDevice+handle);
    }
    /**
     * Only WRITE_EXTERNAL_STORAGE is checked. If it is granted, nothing is requested even when
     * other permissions are missing. Otherwise all three are requested together and the answer
     * arrives in onRequestPermissionsResult with permissionRequestCode.
     */
    public void askForPermissions()
    {
        boolean hasPermission = (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        if (!hasPermission) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECEIVE_BOOT_COMPLETED},
                    permissionRequestCode);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up first so the drawer exists behind either the root warning or the chart screen.
        setContentView(R.layout.activity_main);

        // Everything in this branch needs root. Without it, only the warning dialog appears and
        // initialized stays false.
        if(Common.isRooted()) {

            // On API 23+ deviceHash is filled in by onRequestPermissionsResult, which arrives
            // after onCreate returns and writes it to row 1; older versions compute it right away.
            if (android.os.Build.VERSION.SDK_INT >= 23)
                askForPermissions();
            else
                deviceHash=deviceFingerprint();


            // The same mode value is logged here and stored in a newly seeded record.
            int mode = Common.getMode();
            Common.writeLog("M:TODO:"+mode);

            // SQLCipher's native libraries must be loaded before any DatabaseHelper opens the
            // database.
            SQLiteDatabase.loadLibs(this);
            DatabaseHelper databaseHelper= new DatabaseHelper(this);


            int count = databaseHelper.countRecords();

            // Seeds a record only when the table is empty. On API 23+ deviceHash is still null at
            // this point.
            if(count==0){
                StorageRecord record = new StorageRecord("NAME", 4, "4cdde",deviceHash, mode);
                databaseHelper.insertRecord(record);
            }
            databaseHelper.close();

            // Replaces the content again with the chart layout.
            showStorageStats();
            initialized=true;

        }
        else
        {
            showRootWarning();
        }

    }

    /**
     * Shows a custom-image SweetAlertDialog with the launcher icon; the activity stays open behind
     * it.
     */
    public void showRootWarning() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        pDialog.setTitleText("Is this rooted device?!").setCustomImage(R.mipmap.ic_launcher).setContentText("su binary missing! Exiting.").setConfirmText("Please fix to continue.").show();

    }
    @Override
    public void onNothingSelected() {

    }

    /**
     * Selecting any slice opens the system internal storage settings, whatever the entry or
     * highlight.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        startActivityForResult(intent, 0);

    }

    /**
     * Swaps the content to content_main through the overridden setContentView, which rebuilds the
     * drawer around it. It reads total and usable bytes of /data and draws them as two slices.
     * Then it updates row 1: mode 1 writes a size limit of 4 and the internal size, and any other
     * mode writes mode 0.
     */
    public void showStorageStats() {
        setContentView(R.layout.content_main);

        if(Common.getMode()==0)
            ((TextView) findViewById(R.id.textView2)).setText("Removable Internal Space!");


        DecimalFormat formatter = new DecimalFormat();
        formatter.setMaximumFractionDigits(2);
        // Dividing by 1024 three times converts bytes to GiB. For example, 32,000,000,000 bytes
        // gives about 29.80, and the formatter, capped at two fraction digits, shows "Total space
        // 29.8 GB".
        double totalGb=new File("/data").getTotalSpace()/1024.0/1024.0/1024.0;
        double freeGb=new File("/data").getUsableSpace()/1024.0/1024.0/1024.0;

        PieChart pieChart = (PieChart) findViewById(R.id.internal_hdd_chart);
        ArrayList<Entry> entries = new ArrayList<>();
        // The x-indices 0 and 1 line up with the first and second labels added below: free space
        // first, then used.
        entries.add(new Entry((float)freeGb,0));
        entries.add(new Entry((float)(totalGb-freeGb),1));
        PieDataSet dataSet = new PieDataSet(entries, " ");
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        ArrayList<String> labels = new ArrayList<>();
        // Mode 1 labels the slices Free/Used. Any other mode labels the same two slices New/Old.
        if(Common.getMode()==1){
            labels.add("Free");
            labels.add("Used");
        }else{
            labels.add("New");
            labels.add("Old");
        }

        PieData pieData = new PieData(labels, dataSet);
        pieData.setValueTextColor(Color.WHITE);
        // Registers this activity so onValueSelected runs when a slice is tapped.
        pieChart.setOnChartValueSelectedListener(this);

        pieChart.setData(pieData);
        pieChart.setDescription("");
        pieChart.setDescriptionColor(Color.WHITE);
        pieChart.setCenterText("Total space " + formatter.format(totalGb) + " GB");

        if(Common.getMode()==1) {
            DatabaseHelper db = new DatabaseHelper(this);

            StorageRecord sr = new StorageRecord();
            sr.setSizeLimit(4);
            sr.setId(1);
            // Stored as text after a float cast. For example, 29.80232238769531 GB becomes
            // "29.802322".
            sr.setInternalSize("" + (float) totalGb);

            db.updateRecord(sr);
            db.close();
        }
        else
        {
            DatabaseHelper db = new DatabaseHelper(this);

            StorageRecord sr = new StorageRecord();
            sr.setMode(0);//Internal Mode!
            sr.setId(1);

            db.updateRecord(sr);
            db.close();
        }

        Legend l = pieChart.getLegend();
        l.setTextColor(Color.WHITE);
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        pieChart.setDrawSliceText(false);

    }
    @Override
    public void onRestart(){
        super.onRestart();

        // Only a screen that onCreate set up is redrawn: on a device without su the warning stays.
        if(!initialized)
            return;
        setContentView(R.layout.activity_main);
        Common.writeLog("M:RESTART:TODO:"+Common.getMode());
        showStorageStats();
    }

    /**
     * Only grantResults[0] is checked. That is READ_PHONE_STATE, the first entry in the request
     * array and the permission deviceFingerprint needs. On denial a toast appears and deviceHash
     * stays null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case permissionRequestCode: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    permissionState=1;
                    deviceHash=deviceFingerprint();
                    // Row 1 was seeded in onCreate before the hash was known.
                    DatabaseHelper db = new DatabaseHelper(this);
                    // Only deviceHash and the current mode carry data; the other fields are null
                    // or 0, and the id targets the seeded row.
                    StorageRecord sr = new StorageRecord(null, 0, null, deviceHash, Common.getMode());
                    sr.setId(1);
                    db.updateRecord(sr);
                    db.close();

                } else {
                    Toast.makeText(this,"Space Machine cannot function properly, Please consider granting these permissions", Toast.LENGTH_LONG).show();

                }
                return;
            }

        }
    }




    /**
     * Returns true without inflating any menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Passes straight to BaseDrawerActivity, which closes the drawer and records the item id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

}
