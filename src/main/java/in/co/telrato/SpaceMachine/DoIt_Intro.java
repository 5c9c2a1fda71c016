package in.co.telrato.SpaceMachine;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Checks whether the move to the SD card can go ahead and shows the figures. In mode 0 it only
 * reports that the phone already runs from the card. Otherwise it reads the sizes, size limit and
 * card name from settings row 1 and calls Common.mountCacheData until /cache/data2/lost+found
 * exists. It then compares the space used under /cache/data2 with the allowed space and sets
 * canProceed. Exceptions inside onCreate are caught and logged under "DTI".
 */
public class DoIt_Intro extends BaseDrawerActivity{
	boolean canProceed=true;
	String libraryPath="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
	 
			super.onCreate(savedInstanceState);
	
			TextView detailView;
			
			libraryPath="/system/xbin/sm/library/armeabi/";
			
			setContentView(R.layout.doit_intro);
			
			FloatingActionButton proceed =(FloatingActionButton)findViewById(R.id.fab2);
			detailView=(TextView) findViewById(R.id.textView2);
			TextView msgView = (TextView) findViewById(R.id.textView3);
			
			
			/*
			 * Mode 0: the mobile already runs from the SD card,
			 * so the proceed button is not shown.
			 */
			if(Common.getMode()==0){
				msgView.setText(" MOBILE RUNNING FROM SD CARD!");
				proceed.setVisibility(View.INVISIBLE);
			}else{
				
				SQLiteDatabase.loadLibs(this);
				
				DatabaseHelper db = new DatabaseHelper(this);
				String internalSize = db.getColumnValue(1, "isize");
				String externalSize = db.getColumnValue(1, "esize");
				String limitSize = db.getColumnValue(1, "size_limit");
				String desiredSDcard = db.getColumnValue(1, "sdcardname");
				
				// size_limit must be an integer string. A parse failure jumps to the catch, so the
				// click listener is never set.
				int limitSizeINT= Integer.parseInt(limitSize);
				
				 Common.writeLog("DTI: isz:" + internalSize + " esz:" + externalSize+" limit:"+limitSize+" sd:"+desiredSDcard);
				if (!internalSize.equals("") && !externalSize.equals("")) {
					  internalSize = internalSize.substring(0, internalSize.indexOf("."));
					  externalSize = externalSize.substring(0, externalSize.indexOf("."));
					  int internalSizeINT = Integer.parseInt(internalSize);
					  int externalSizeINT = Integer.parseInt(externalSize);
					  

					   // Makes up to three calls in all: the second and third are made only while
					   // /cache/data2/lost+found is still missing.
					   Common.mountCacheData(desiredSDcard);
					   File f= new File("/cache/data2/lost+found");
					   if(!f.exists()){
						   Common.mountCacheData(desiredSDcard);
					   }
					   if(!f.exists()){
						   Common.mountCacheData(desiredSDcard);
					   }
					   // Whole GB by integer division, truncated: 31.9 GB reads as 31. For
					   // example, total 29 and free 12 give used 17.
					   long totalGb=new File("/cache/data2").getTotalSpace()/1024/1024/1024;
					   long freeGb=new File("/cache/data2").getUsableSpace()/1024/1024/1024;
					    long usedGb=totalGb-freeGb;
					   // If lost+found is still missing after the retries, the device is reported
					   // as not found and the button is hidden.
					   if(!f.exists()){
					    	 Common.writeLog("DTI: iz:" + totalGb + " fz:" + freeGb+" iiz:"+usedGb);
					    	 msgView.setText("UNABLE TO FIND THE DEVICE.");
					    	 detailView.setVisibility(View.INVISIBLE);
					    	 canProceed=false;
					    	 proceed.setVisibility(View.INVISIBLE);
					    }else{
					    	detailView.setText("  TOTAL  SPACE   : " + externalSizeINT + " GB   USED : " + usedGb+" GB ");
							msgView.setText("  ALLOWED  SPACE : " + (internalSizeINT+limitSizeINT)+" GB");
							
							// Allowed space is internal size plus limit, e.g. 10 + 8 = 18. A used
							// value of 20 GB exceeds it, so canProceed turns false while the
							// button stays visible.
							if(usedGb>internalSizeINT+limitSizeINT){
								canProceed=false;
							}
					    }

					} else {
						msgView.setText("PLEASE CONFIGURE THE DEVICE!");
						detailView.setVisibility(View.INVISIBLE);
						canProceed=false;
						proceed.setVisibility(View.INVISIBLE);

						db.close();
					} 
			}
			// The listener gets this activity, and with it canProceed, whichever branch ran.
			proceed.setOnClickListener(new DoItIntroClickListener(this));
			
		}catch(Exception ex){
			
			Common.logException(ex,"DTI");
		}
	}

	
	
}
