package in.co.telrato.SpaceMachine;

class RefreshAlertListener implements cn.pedant.SweetAlert.r {
    final ConfigureSDcard configure;

    RefreshAlertListener(ConfigureSDcard configure) {
        this.configure = configure;
    }

    /**
     * Runs showFormatWarning before calling a() on the dialog that fired this callback.
     */
    public void a(cn.pedant.SweetAlert.n dialog) {
        configure.showFormatWarning();
        dialog.a();
    }
}
