/*
 * Completes auto-detection in ConfigureSDcard. It takes the device name from the "sdcardname"
 * extra and stores its /dev/block path as selectedDevice. It then refills the device spinner,
 * labels it with the size in GB and selects the detected entry. Finally it stops the vold watch
 * and unregisters the activity's receiver.
 */
package in.co.telrato.SpaceMachine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;

class SdCardDetectReceiver extends BroadcastReceiver {
    final ConfigureSDcard configureActivity;

    SdCardDetectReceiver(ConfigureSDcard configureSDcard) {
        this.configureActivity = configureSDcard;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
            Common.writeLog("CSD R TODO:");
            // SdDetectTask fills the same extra with a trimmed name; for example, "mmcblk1"
            // becomes "/dev/block/mmcblk1".
            String sdcardName = intent.getExtras().getString("sdcardname");
            configureActivity.selectedDevice = "/dev/block/" + sdcardName;
            Common.writeLog("Detected SD:" + sdcardName);
            ArrayList listBlockDevices = configureActivity.listBlockDevices();
            ArrayAdapter arrayAdapter = new ArrayAdapter(configureActivity, android.R.layout.simple_spinner_item, listBlockDevices);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            MaterialSpinner materialSpinner = (MaterialSpinner) configureActivity.findViewById(R.id.device_name);
            materialSpinner.setAdapter(arrayAdapter);
            // Uses the same division as SaveConfigClickListener. Example: 62333952 gives a label
            // of about 29.72 GB.
            materialSpinner.setFloatingLabelText("Detected Storage with " + Float.parseFloat(configureActivity.getDeviceSize(configureActivity.selectedDevice)) / 2.0f / 1024.0f / 1024.0f + " GB");
            // The spinner position is the list index plus one, so index 2 selects position 3. A
            // path missing from the list (-1) leaves the selection unchanged.
            int indexOf = listBlockDevices.indexOf("/dev/block/" + sdcardName);
            if (indexOf != -1) {
                materialSpinner.setSelection(indexOf + 1);
            }
            // Both calls undo what ReinsertClickListener started, so detection ends after the
            // first broadcast received.
            configureActivity.stopWatchingVold();
            configureActivity.unregisterReceiver(configureActivity.receiver);
        }
    }
