/*
 * Logs every extra of each received broadcast as "key=value", between start and end marker lines.
 * An intent with no extras logs only the onReceive line, and nothing else is done with the intent.
 */
package in.co.telrato.SpaceMachine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Set;

public class ExternalSDcardRemoved extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	Common.writeLog("ESDR:onReceive");
    	
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Set<String> keys = extras.keySet();
            Iterator<String> it = keys.iterator();
            Common.writeLog("Dumping: Dumping Intent start");
            while (it.hasNext()) {
                String key = it.next();
                Common.writeLog("Dumping:[" + key + "=" + extras.get(key)+"]");
            }
            Common.writeLog("Dumping:Dumping Intent end");
            
        }
    }
}
