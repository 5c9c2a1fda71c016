/*
 * Saves the device name typed into a dialog's EditText. Non-empty input becomes
 * configureActivity.selectedDevice. Its size is fetched with getDeviceSize and converted to GB.
 * The name and size go to row id 1 through settings.updateRecord, then settings is closed and a
 * Snackbar and a Toast confirm the save. Empty input only gets a Toast.
 */
package in.co.telrato.SpaceMachine;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.widget.EditText;
import android.widget.Toast;

class ConfigSaveListener implements android.content.DialogInterface.OnClickListener {
    final EditText input;
    final DeviceNameDialogClickListener owner;

    ConfigSaveListener(DeviceNameDialogClickListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.configureActivity.selectedDevice = this.input.getText().toString();
        // Whitespace-only text is not equal to "" and passes this check.
        if ((this.owner.configureActivity.selectedDevice != null) && (!this.owner.configureActivity.selectedDevice.equals(""))) {
            String size = owner.configureActivity.getDeviceSize(owner.configureActivity.selectedDevice);
            // Divides by 2, then by 1024 twice: "4194304" gives 4194304 / 2 / 1024 / 1024 = 2.0.
            // parseFloat throws NumberFormatException on non-numeric text.
            float sizeGb = Float.parseFloat(size) / 2.0F / 1024.0F / 1024.0F;

            // Only id, sdcardname and esize are set. The other Strings stay null and sizeLimit
            // stays 0, so updateRecord leaves those columns as they are, but it still writes mode
            // as 0.
            StorageRecord storageRecord = new StorageRecord();
            storageRecord.setExternalSize("" + sizeGb);
            storageRecord.setSdcardName(this.owner.configureActivity.selectedDevice);
            storageRecord.setId(1);
            this.owner.configureActivity.settings.updateRecord(storageRecord);
            this.owner.configureActivity.settings.close();
            Snackbar.make(this.owner.container, "Configuration Saved.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            Toast.makeText(this.owner.configureActivity, "Configuration Saved : " + this.owner.configureActivity.selectedDevice, Toast.LENGTH_LONG).show();
            return;
        }
        // On this path selectedDevice is the empty string, so the message ends right after
        // "entry".
        Toast.makeText(this.owner.configureActivity, "Provide valid entry" + this.owner.configureActivity.selectedDevice, Toast.LENGTH_LONG).show();
    }
}
