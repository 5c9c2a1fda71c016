package in.co.telrato.SpaceMachine;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.AdapterView;

class StorageSelectListener implements AdapterView.OnItemSelectedListener
{
    final ConfigureSDcard owner;

    StorageSelectListener(ConfigureSDcard paramConfigureSDcard)
    {
        this.owner = paramConfigureSDcard;
    }

    public void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        this.owner.selectedDevice = paramAdapterView.getItemAtPosition(paramInt).toString();
        // The "Select" placeholder entry is ignored. A null view leaves the Snackbar nothing to
        // anchor to.
        if ((!this.owner.selectedDevice.equals("Select")) && (paramView != null))
        {
            String size = owner.getDeviceSize(this.owner.selectedDevice);
            float f = Float.parseFloat(size) / 2.0F / 1024.0F / 1024.0F;
            // The threshold is tested on the raw size, not on f. Example: 2097152 passes and shows
            // 1.0 GB. Long.parseLong throws if size is not an integer.
            if (Long.parseLong(size) > 1024000L) {
                Snackbar.make(paramView, this.owner.selectedDevice + " has " + f + " GB", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            } else {
                Snackbar.make(paramView, this.owner.selectedDevice + " has < 1 GB", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        }
    }

    /**
     * Anchors the Snackbar to the spinner itself, because no item view exists here.
     */
    public void onNothingSelected(AdapterView<?> paramAdapterView)
    {
        Snackbar.make(paramAdapterView, "Configure External Storage device", Snackbar.LENGTH_LONG).setAction("Action", null).show();
    }
}
