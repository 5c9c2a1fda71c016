/*
 * Intro screen that checks use of the portable store before opening PortIt. When Common.getMode()
 * is 0 it only shows an SD card message. Otherwise it loads the SQLCipher libraries, reads the
 * sizes, the limit and the card name for entry 1 from DatabaseHelper, and mounts /cache/data2,
 * trying up to three times. It then compares the used gigabytes with the internal size plus the
 * limit, and starts PortIt only when the use is within that. Any exception, including a failed
 * number parse, is logged under APTI and leaves the screen as it is.
 */
package in.co.telrato.SpaceMachine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public class Auto_PortIt_Intro extends BaseDrawerActivity {
    /**
     * Starts true and is cleared by each failing check; in mode 0 it is never read, so nothing is
     * started.
     */
    boolean withinLimit=true;
    String libraryPath="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      try {
        super.onCreate(savedInstanceState);
        libraryPath = "/system/xbin/sm/library/armeabi/";

        setContentView(R.layout.portit_intro);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab2);
        TextView t2= (TextView) findViewById(R.id.textView2);
        TextView t3= (TextView) findViewById(R.id.textView3);

       if(Common.getMode()==0){
           t3.setText(" MOBILE RUNNING FROM SD CARD!");
           fab.setVisibility(View.INVISIBLE);
       }else{
       //intro screen
        ViewGroup placeInActivity = (ViewGroup)((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
        // Must come before DatabaseHelper opens the database, since it loads SQLCipher's native
        // libraries.
        SQLiteDatabase.loadLibs(Auto_PortIt_Intro.this);
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        String isz = dbHelper.getColumnValue(1, "isize");
        String esz = dbHelper.getColumnValue(1, "esize");
        String limit = dbHelper.getColumnValue(1, "size_limit");
        String sdcardname = dbHelper.getColumnValue(1, "sdcardname");
        // An empty or non-integer limit throws here, so the outer catch is reached with no PortIt
        // start and no snackbar.
        int sz_limit=Integer.parseInt(limit);
        Common.writeLog("APTI: isz:"+isz+" esz:"+esz+" limit:"+limit+" sd:"+sdcardname);
        if(!isz.equals("") && !esz.equals("")) {
            // Keeps the whole part before the first '.', e.g. "32.50" gives 32; a value with no
            // '.' makes substring throw to the outer catch.
            String itsize = isz.substring(0, isz.indexOf("."));
            String etsize = esz.substring(0, esz.indexOf("."));
            int itsz = Integer.parseInt(itsize);
            int etsz = Integer.parseInt(etsize);
            Common.mountCacheData(sdcardname);
            // retry mounting while the mount point is not there yet
            if(!new File("/cache/data2/lost+found").exists())
                Common.mountCacheData(sdcardname);
            if(!new File("/cache/data2/lost+found").exists())
                Common.mountCacheData(sdcardname);
            // Integer division gives whole GiB, e.g. 29.8 GiB total and 20.3 free give 29 - 20 = 9
            // used; a missing mount reports 0 total space, which ends in the not-found branch.
            long total = new File("/cache/data2").getTotalSpace() / 1024 / 1024 / 1024;
            long free = new File("/cache/data2").getUsableSpace() / 1024 / 1024 / 1024;
            long used=total-free;
            if(used==0) {
                t3.setText("UNABLE TO FIND THE DEVICE.");
                t2.setVisibility(View.INVISIBLE);
                withinLimit=false;
                fab.setVisibility(View.INVISIBLE);
            }
            else
            {
                t2.setText("  TOTAL  SPACE   : "+etsz+" GB   USED : "+used+" GB ");
                t3.setText("  ALLOWED  SPACE : "+(itsz+sz_limit)+" GB");
                // E.g. itsz 16 and limit 4 allow 20 GB: used 20 passes, used 21 fails.
                if(used>itsz+sz_limit)
                    withinLimit=false;
            }
        }else{
            t3.setText("PLEASE CONFIGURE THE DEVICE!");
            t2.setVisibility(View.INVISIBLE);
            withinLimit=false;
            fab.setVisibility(View.INVISIBLE);

        }
        // The snackbar is anchored to placeInActivity, the first child of the content view.
        if(withinLimit) {
            Intent aptIntent = new Intent(Auto_PortIt_Intro.this, PortIt.class);
            startActivity(aptIntent);
        }else{Snackbar.make(placeInActivity, "Portable space limit exceed, please consider upgrade.", Snackbar.LENGTH_LONG).setAction("Action", null).show(); }
    }

        }catch (Exception e){
            Common.logException(e, "APTI");
        }
    }

}
