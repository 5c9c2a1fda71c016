/*
 * Runs when the confirm button is pressed. It hands the device picked earlier to
 * ConfigureSDcard.onFormatDone, then turns the same dialog into a success notice that points to
 * the notification bar.
 */
package in.co.telrato.SpaceMachine;

import cn.pedant.SweetAlert.SweetAlertDialog;

class FormatConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final ConfigureSDcard configureActivity;

    FormatConfirmListener(ConfigureSDcard configureSDcard) {
        this.configureActivity = configureSDcard;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
            // onFormatDone runs before the dialog text changes, so the success notice appears only
            // if that call returns normally.
            configureActivity.onFormatDone(configureActivity.selectedDevice);
            sweetAlertDialog.setTitleText("Format Started!").setContentText("Please check the above notification bar for status.").setConfirmText("OK").showCancelButton(false).setCancelClickListener(null).setCustomImage(R.mipmap.ic_launcher).setConfirmClickListener(null).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        }
    }
