/*
 * On click, prepares the app's log file with two shell commands and then offers it as an email
 * attachment. The chmod runs first and the logd.txt contents are appended next. Only after that is
 * the file's Uri put on an ACTION_SEND intent, which the user sends through a mail app they
 * choose.
 */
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
            // Mode 644 makes the file readable by other apps, which a mail app in another process
            // needs in order to open the attached file Uri.
            Common.runCommand("S", "chmod", "/system/bin/chmod 644 /data/data/in.co.telrato.SpaceMachine/Logfile.txt", true);
            // The >> redirect appends, so every click adds another copy of logd.txt to the end of
            // Logfile.txt.
            Common.runCommand("S", "chmod", "/system/bin/cat /data/data/in.co.telrato.SpaceMachine/logd.txt >> /data/data/in.co.telrato.SpaceMachine/Logfile.txt", false);
            Uri parse = Uri.fromFile(new File("/data/data/in.co.telrato.SpaceMachine/Logfile.txt"));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"hello@devsite.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Space Machine: Bug Report");
            intent.putExtra(Intent.EXTRA_TEXT, "By default, Bug Reporters Nickname (No Email-id) will appear on Contributors list, If you prefer to stay anonymous please mention it.");
            intent.putExtra(Intent.EXTRA_STREAM, parse);
            try {
                // When no app handles message/rfc822, ActivityNotFoundException is turned into a
                // short toast.
                activity.startActivityForResult(Intent.createChooser(intent, "Send mail..."), 1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }
