package in.co.telrato.SpaceMachine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class BugReportClickListener implements View.OnClickListener {
    final SendItActivity activity;

    BugReportClickListener(SendItActivity sendItActivity) {
        this.activity = sendItActivity;
    }

    @Override
    public void onClick(View view) {
            Common.runCommand("S", "chmod", "/system/bin/chmod 644 /data/data/in.co.telrato.SpaceMachine/Logfile.txt", true);
            Common.runCommand("S", "chmod", "/system/bin/cat /data/data/in.co.telrato.SpaceMachine/logd.txt >> /data/data/in.co.telrato.SpaceMachine/Logfile.txt", false);
            Uri parse = Uri.fromFile(new File("/data/data/in.co.telrato.SpaceMachine/Logfile.txt"));
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("message/rfc822");
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"hello@devsite.example"});
            intent.putExtra("android.intent.extra.SUBJECT", "Space Machine: Bug Report");
            intent.putExtra("android.intent.extra.TEXT", "By default, Bug Reporters Nickname (No Email-id) will appear on Contributors list, If you prefer to stay anonymous please mention it.");
            intent.putExtra("android.intent.extra.STREAM", parse);
            try {
                activity.startActivityForResult(Intent.createChooser(intent, "Send mail..."), 1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "There are no email clients installed.", 0).show();
            }
        }
    }
