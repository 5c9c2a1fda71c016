/*
 * Reacts to a spinner choice on ConfigureSDcard. It records the chosen label as
 * owner.selectedDevice and, for any entry except the "Select" placeholder, reports the device size
 * by Snackbar. Clearing the selection prompts the user to configure an external device.
 */
package in.co.telrato.SpaceMachine;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.AdapterView;

class StorageSelectListener implements AdapterView.OnItemSelectedListener
{
    final ConfigureSDcard owner;

    StorageSelectListener(ConfigureSDcard owner)
    {
        this.owner = owner;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // selectedDevice is set even for the placeholder, so it can hold "Select" afterwards.
        this.owner.selectedDevice = parent.getItemAtPosition(position).toString();
        // The Snackbar is anchored to view, so a null view skips the size lookup and report as
        // well.
        if ((!this.owner.selectedDevice.equals("Select")) && (view != null))
        {
            String size = owner.getDeviceSize(this.owner.selectedDevice);
            float sizeGb = Float.parseFloat(size) / 2.0F / 1024.0F / 1024.0F;
            // The threshold is tested on the raw size, not on sizeGb. Example: 2097152 passes and shows
            // 1.0 GB. Long.parseLong throws if size is not an integer.
            if (Long.parseLong(size) > 1024000L) {
                Snackbar.make(view, this.owner.selectedDevice + " has " + sizeGb + " GB", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            } else {
                // Raw sizes up to 1024000 land here. 1024000 itself converts to about 0.49 GB.
                Snackbar.make(view, this.owner.selectedDevice + " has < 1 GB", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        }
    }

    public void onNothingSelected(AdapterView<?> parent)
    {
        Snackbar.make(parent, "Configure External Storage device", Snackbar.LENGTH_LONG).setAction("Action", null).show();
    }
}
