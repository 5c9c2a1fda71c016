package in.co.telrato.SpaceMachine;

import cn.pedant.SweetAlert.SweetAlertDialog;

class CancelConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final ConfigureSDcard configureActivity;

    CancelConfirmListener(ConfigureSDcard configureSDcard) {
        this.configureActivity = configureSDcard;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
            sDialog.a("Cancelled!").b("External Storage is safe :)").d("OK").b(R.mipmap.ic_launcher).a(false).a((SweetAlertDialog.OnSweetClickListener) null).b((SweetAlertDialog.OnSweetClickListener) null).a(1);
        }
    }
