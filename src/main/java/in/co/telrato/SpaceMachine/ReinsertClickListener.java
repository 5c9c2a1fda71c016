/*
 * Starts SD-card auto-detection. It asks the user to reinsert the card, starts ConfigureSDcard's
 * vold watch, registers the activity's receiver for the detection action and then starts
 * BkgrdConfig_AutoDetect.
 */
package in.co.telrato.SpaceMachine;

import android.content.IntentFilter;
import android.support.design.widget.Snackbar;
import android.view.View;

class ReinsertClickListener implements View.OnClickListener {
    final ConfigureSDcard configureActivity;

    ReinsertClickListener(ConfigureSDcard configureSDcard) {
        this.configureActivity = configureSDcard;
    }

    @Override
    public void onClick(View view) {
            Snackbar.make(view, "Now remove and reinsert the SD Card.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            configureActivity.startWatchingVold();
            // Registering before the start call means a receiver is already listening when the
            // detection result is broadcast. SdCardDetectReceiver later calls stopWatchingVold and
            // unregisters receiver.
            configureActivity.registerReceiver(configureActivity.receiver, new IntentFilter("co.in.giis.SpaceMachine"));
            BkgrdConfig_AutoDetect.start(configureActivity.getApplicationContext());
        }
    }
