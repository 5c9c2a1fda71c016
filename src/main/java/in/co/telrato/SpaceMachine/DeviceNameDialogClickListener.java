/*
 * Opens a free-text dialog where the user can type an SD-card block device path by hand. The OK
 * button gets a ConfigSaveListener that holds this listener and the EditText, and Cancel gets a
 * CancelListener.
 */
package in.co.telrato.SpaceMachine;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

class DeviceNameDialogClickListener implements View.OnClickListener {
    final ViewGroup container;
    final ConfigureSDcard configureActivity;

    DeviceNameDialogClickListener(ConfigureSDcard configureSDcard, ViewGroup viewGroup) {
        this.configureActivity = configureSDcard;
        this.container = viewGroup;
    }

    @Override
    public void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(configureActivity);
            builder.setTitle("SD-Card device (ex: /dev/block/mmcblk1)");
            // The EditText itself is passed to ConfigSaveListener, so the OK handler can read
            // whatever text is present when the button is pressed.
            EditText editText = new EditText(configureActivity);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(editText);
            builder.setPositiveButton("OK", new ConfigSaveListener(this, editText));
            builder.setNegativeButton("Cancel", new CancelListener(this));
            builder.show();
        }
    }
