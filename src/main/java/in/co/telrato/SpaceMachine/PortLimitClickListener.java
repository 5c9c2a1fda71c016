/*
 * Gates entry to PortIt on PortIt_Intro.spaceAllowed. When it is true, PortIt is started and the
 * method returns; otherwise the intro stays open and a snackbar suggests an upgrade.
 */
package in.co.telrato.SpaceMachine;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

class PortLimitClickListener implements View.OnClickListener {
    final PortIt_Intro activity;

    PortLimitClickListener(PortIt_Intro activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
            if (activity.spaceAllowed) {
                activity.startActivity(new Intent(activity, PortIt.class));
                return;
            }
            Snackbar.make(view, "Portable space limit exceeded, please consider upgrade.", Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
    }
