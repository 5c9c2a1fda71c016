/*
 * Turns the SweetAlert dialog whose button fired into a "Cancelled!" error notice with only an OK
 * button and the launcher icon. Both click listeners are cleared, so this handler does not run
 * again on that dialog.
 */
package in.co.telrato.SpaceMachine;

class CancelledAlertListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final ConfigureSDcard configure;

    CancelledAlertListener(ConfigureSDcard configure) {
        this.configure = configure;
    }

    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        dialog.setTitleText("Cancelled!").setContentText("External Storage is safe :)").setConfirmText("OK").setCustomImage(R.mipmap.ic_launcher).showCancelButton(false)
                .setCancelClickListener(null).setConfirmClickListener(null).changeAlertType(cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE);
    }
}
