/*
 * Intro screen for the port feature. In mode 0 it says the phone is running from the SD card and
 * hides the button. Otherwise it reads isize, esize, size_limit and sdcardname from row 1, mounts
 * /cache/data2 through Common.mountCacheData up to three times until lost+found appears, and shows
 * total, used and allowed space. spaceAllowed is cleared when data is missing, the device is not
 * found, or used space exceeds the limit. Any exception is logged under "PTI" and skips the
 * remaining steps, including attaching the button's listener.
 */
package in.co.telrato.SpaceMachine;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

public class PortIt_Intro extends BaseDrawerActivity {
    /**
     * Starts true; each failure path and the over-limit check below set it to false.
     */
    boolean spaceAllowed=true;
    String xbinLoc="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            xbinLoc = "/system/xbin/sm/library/armeabi/";
            setContentView(R.layout.portit_intro);
            FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab2);

            TextView tv = (TextView) findViewById(R.id.textView2);
            TextView tvTitle = (TextView) findViewById(R.id.textView3);
            if (Common.getMode() == 0) {
                tvTitle.setText(" MOBILE RUNNING FROM SD CARD!");
                fab.setVisibility(View.INVISIBLE);

            } else {
                SQLiteDatabase.loadLibs(this);
                DatabaseHelper databaseHelper = new DatabaseHelper(this);


                // All values come back as text; the size fields are expected to look like
                // "29.802322".
                String iz = databaseHelper.getColumnValue(1, "isize");
                String fz = databaseHelper.getColumnValue(1, "esize");
                String iiz = databaseHelper.getColumnValue(1, "size_limit");

                String sdCardName = databaseHelper.getColumnValue(1, "sdcardname");
                // An empty or non-numeric size_limit throws here, which lands in the catch with
                // the button's listener never set.
                int allowedSize = Integer.parseInt(iiz);

                Common.writeLog("PTI: isz:" + iz + " esz:" + fz + " limit:" + iiz + " sd:" + sdCardName);

                if (!iz.equals("") && !fz.equals("")) {
                    // Cuts the text at the decimal point, so "29.802322" becomes "29". A value
                    // without a '.' makes indexOf return -1, and substring then throws into the
                    // catch.
                    iz = iz.substring(0, iz.indexOf("."));
                    fz = fz.substring(0, fz.indexOf("."));

                    int isz = Integer.parseInt(iz);
                    int esz = Integer.parseInt(fz);

                    // One mount attempt, then up to two retries, each made only while lost+found
                    // is still missing.
                    Common.mountCacheData(sdCardName);
                    File f1 = new File("/cache/data2/lost+found");
                    if (!f1.exists())
                        Common.mountCacheData(sdCardName);
                    if (!f1.exists())
                        Common.mountCacheData(sdCardName);
                    // Integer division truncates at each step. For example, 31,000,000,000 bytes →
                    // 30,273,437 KiB → 29,563 MiB → 28 GiB.
                    long totalGb = new File("/cache/data2").getTotalSpace() / 1024 / 1024 / 1024;
                    long freeGb = new File("/cache/data2").getUsableSpace() / 1024 / 1024 / 1024;
                    long usedGb = totalGb - freeGb;

                    //if there is actually no storage!?
                    if (!f1.exists()) {
                        Common.writeLog("PTI: iz:" + totalGb + " fz:" + freeGb + " iiz:" + usedGb);
                        spaceAllowed = false;
                        tvTitle.setText("UNABLE TO FIND THE DEVICE.");
                        tv.setVisibility(View.INVISIBLE);
                        fab.setVisibility(View.INVISIBLE);

                    } else {
                        tv.setText("  TOTAL  SPACE   : " + esz + " GB   USED : " + usedGb + " GB ");
                        tvTitle.setText("  ALLOWED  SPACE : " + (isz + allowedSize) + " GB");

                        // Allowed space is isz plus the limit. For example, isz 29 and a limit of
                        // 4 allow 33 GB, so 34 GB used clears spaceAllowed.
                        if (usedGb > isz + allowedSize) {
                            spaceAllowed = false;
                        }

                    }

                } else {/////if something went wrong
                    tvTitle.setText("PLEASE CONFIGURE THE DEVICE!");
                    tv.setVisibility(View.INVISIBLE);
                    spaceAllowed = false;
                    fab.setVisibility(View.INVISIBLE);
                }
            }
            // Attached in every branch that gets this far, even when the button has been made
            // invisible.
            fab.setOnClickListener(new PortLimitClickListener(this));
        }
        catch(Exception e){
            Common.logException(e, "PTI");

        }


    }

}
