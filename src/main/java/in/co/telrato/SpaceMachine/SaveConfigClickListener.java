/*
 * Saves the chosen SD-card device and its converted size into settings record 1, then closes the
 * settings store. Nothing happens while selectedDevice is still the literal "Select".
 */
package in.co.telrato.SpaceMachine;

import android.support.design.widget.Snackbar;
import android.view.View;

class SaveConfigClickListener implements View.OnClickListener {
    final ConfigureSDcard configureActivity;

    SaveConfigClickListener(ConfigureSDcard configureSDcard) {
        this.configureActivity = configureSDcard;
    }

    @Override
    public void onClick(View view) {
            // selectedDevice must be non-null here because equals is called on it.
            if (!configureActivity.selectedDevice.equals("Select")) {
                Snackbar.make(view, "Configuration Saved.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                float parseFloat = Float.parseFloat(configureActivity.getDeviceSize(configureActivity.selectedDevice));
                // getDeviceSize must return a numeric string, and the value is divided by 2, 1024
                // and 1024. Example: 62333952 gives 31166976, then 30436.5, then about 29.72,
                // which is stored as text.
                parseFloat = (parseFloat / 2.0f) / 1024.0f;
                StorageRecord storageRecord = new StorageRecord();
                storageRecord.setExternalSize("" + (parseFloat / 1024.0f));
                storageRecord.setSdcardName(configureActivity.selectedDevice);
                // Id 1 is the same record that FormatClickListener and SdFormatTask read
                // "sdcardname" from.
                storageRecord.setId(1);
                configureActivity.settings.updateRecord(storageRecord);
                configureActivity.settings.close();
            }
        }
    }
