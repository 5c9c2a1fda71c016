/*
 * Begins the format flow. It shows a snackbar, loads the device name saved in settings record 1
 * into selectedDevice, and then asks ConfigureSDcard to show its confirmation.
 */
package in.co.telrato.SpaceMachine;

import android.support.design.widget.Snackbar;
import android.view.View;

class FormatClickListener implements View.OnClickListener {
    final ConfigureSDcard configureActivity;

    FormatClickListener(ConfigureSDcard configureSDcard) {
        this.configureActivity = configureSDcard;
    }

    @Override
    public void onClick(View view) {
            Snackbar.make(view, "Format External Storage", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            // This must come before showFormatConfirm, because FormatConfirmListener later passes
            // selectedDevice on unchanged.
            configureActivity.selectedDevice = configureActivity.settings.getColumnValue(1, "sdcardname");
            configureActivity.showFormatConfirm();
        }
    }
