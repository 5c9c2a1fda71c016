package in.co.telrato.SpaceMachine;

class RefreshAlertListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {
    final ConfigureSDcard configure;

    RefreshAlertListener(ConfigureSDcard configure) {
        this.configure = configure;
    }

    /**
     * Runs showFormatWarning before calling dismissWithAnimation() on the dialog that fired this callback.
     */
    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        configure.showFormatWarning();
        dialog.dismissWithAnimation();
    }
}
