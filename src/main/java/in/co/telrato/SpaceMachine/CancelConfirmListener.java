/*
 * Reuses the clicked SweetAlertDialog to show a cancellation notice in error style instead of
 * opening a new dialog.
 */
package in.co.telrato.SpaceMachine;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final ConfigureSDcard configureActivity;

    CancelConfirmListener(ConfigureSDcard configureSDcard) {
        this.configureActivity = configureSDcard;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
            // Both click listeners are set to null, so taps on the rewritten dialog no longer
            // reach the earlier handlers.
            sDialog.setTitleText("Cancelled!").setContentText("External Storage is safe :)").setConfirmText("OK").setCustomImage(R.mipmap.ic_launcher).showCancelButton(false).setCancelClickListener(null).setConfirmClickListener(null).changeAlertType(SweetAlertDialog.ERROR_TYPE);
        }
    }
