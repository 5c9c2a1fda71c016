package in.co.telrato.SpaceMachine;

import android.content.DialogInterface;

class CancelListener implements android.content.DialogInterface.OnClickListener {
    final DeviceNameDialogClickListener owner;

    CancelListener(DeviceNameDialogClickListener paramDeviceNameDialogClickListener) {
        this.owner = paramDeviceNameDialogClickListener;
    }

    /**
     * Calling cancel() instead of dismiss() also runs any cancel listener set on the dialog.
     */
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.cancel();
    }
}
