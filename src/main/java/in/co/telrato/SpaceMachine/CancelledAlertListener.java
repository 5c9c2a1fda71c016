package in.co.telrato.SpaceMachine;

class CancelledAlertListener implements cn.pedant.SweetAlert.r {
    final ConfigureSDcard configure;

    CancelledAlertListener(ConfigureSDcard configure) {
        this.configure = configure;
    }

    /**
     * Rewrites the same dialog in place with the cancelled text and OK label, passing null for
     * both listener arguments.
     */
    public void a(cn.pedant.SweetAlert.n dialog) {
        dialog.a("Cancelled!").b("External Storage is safe :)").d("OK").b(R.mipmap.ic_launcher).a(false)
                .a((cn.pedant.SweetAlert.r) null).b((cn.pedant.SweetAlert.r) null).a(1);
    }
}
