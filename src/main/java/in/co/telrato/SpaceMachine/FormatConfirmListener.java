package in.co.telrato.SpaceMachine;

import cn.pedant.SweetAlert.SweetAlertDialog;

class FormatConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final ConfigureSDcard configureActivity;

    FormatConfirmListener(ConfigureSDcard configureSDcard) {
        this.configureActivity = configureSDcard;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
            configureActivity.onFormatDone(configureActivity.selectedDevice);
            sweetAlertDialog.a("Format Started!").b("Please check the above notification bar for status.").d("OK").a(false).a((SweetAlertDialog.OnSweetClickListener) null).b(R.mipmap.ic_launcher).b((SweetAlertDialog.OnSweetClickListener) null).a(2);
        }
    }
