/*
 * Dialog button handler that cancels the dialog it was pressed in, which also fires any cancel
 * listener set on that dialog.
 */
package in.co.telrato.SpaceMachine;

import android.content.DialogInterface;

class CancelListener implements android.content.DialogInterface.OnClickListener {
    final DeviceNameDialogClickListener owner;

    CancelListener(DeviceNameDialogClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
