/*
 * Settings screen for the SD card's block device. onCreate loads the cipher database libraries,
 * opens the settings helper, and wires a spinner of block devices plus four buttons to listener
 * classes that hold this activity and call back into it. selectedDevice is the state those
 * listeners share: choosing a spinner item sets it, and both format dialogs read it for their
 * text. The formatting service starts only after two warning dialogs are confirmed. Card detection
 * uses an observer on the vold folder, kept in a field between startWatchingVold and
 * stopWatchingVold.
 */
package in.co.telrato.SpaceMachine;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * SD card setup: choose or type the card's block device, detect it by removal and reinsertion,
 * save it to row 1, and format it.
 */
public class ConfigureSDcard extends BaseDrawerActivity {
    /**
     * Placeholder until a device is chosen; the format dialogs show whatever this holds when they
     * are built.
     */
    String selectedDevice = "Select";
    DatabaseHelper settings;
    /**
     * Built as the field is initialised, before onCreate runs, so it holds this activity from the
     * start.
     */
    SdCardDetectReceiver receiver = new SdCardDetectReceiver(this);
    private StorageEventObserver voldObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.configure_sdcard);

        // SQLCipher needs its native libraries loaded before any database is opened, so this must
        // come before the settings helper is made.
        SQLiteDatabase.loadLibs(this);
        settings = new DatabaseHelper(this);

        // The device list is read once here; devices that appear later are not added to the
        // spinner.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listBlockDevices());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        MaterialSpinner spinner = (MaterialSpinner) findViewById(R.id.device_name);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new StorageSelectListener(this));

        findViewById(R.id.type_device).setOnClickListener(
                new DeviceNameDialogClickListener(this, (ViewGroup) findViewById(R.id.activity_content)));
        findViewById(R.id.save_config).setOnClickListener(new SaveConfigClickListener(this));
        findViewById(R.id.reinsert).setOnClickListener(new ReinsertClickListener(this));
        findViewById(R.id.format).setOnClickListener(new FormatClickListener(this));
    }

    /** "/dev/block/NAME" for each block device listed in /sys/class/block. */
    ArrayList<String> listBlockDevices() {
        ArrayList<String> devices = new ArrayList<>();
        // list() gives null when the folder is missing or unreadable, which leaves the spinner
        // empty. Sorting gives a stable order, e.g. mmcblk0, mmcblk0p1, mmcblk1.
        String[] names = new File("/sys/class/block").list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                devices.add("/dev/block/" + name);
            }
        }
        return devices;
    }

    /** The device's size in 512-byte sectors, as text; "0" when the system lists no such device. */
    String getDeviceSize(String devicePath) {
        // Only the last path part is used, so "/dev/block/mmcblk1" and a bare "mmcblk1" both read
        // /sys/class/block/mmcblk1/size. The value counts 512-byte sectors, e.g. 15523840 sectors
        // is about 7.4 GiB.
        String name = devicePath.substring(devicePath.lastIndexOf("/") + 1);
        try {
            // trim drops the trailing newline that the size file ends with.
            return new String(Files.readAllBytes(new File("/sys/class/block/" + name, "size").toPath())).trim();
        } catch (IOException e) {
            Common.logException(e, "CSD");
            return "0";
        }
    }

    void startWatchingVold() {
        // The observer is kept in the field so stopWatchingVold can end this same one.
        voldObserver = new StorageEventObserver(this, "/dev/block/vold");
        try {
            voldObserver.startWatching();
        } catch (Exception e) {
            // No vold folder on this device: detection waits for an event that never comes.
            Common.logException(e, "CSD");
        }
    }

    void stopWatchingVold() {
        // Null until startWatchingVold has run, so stopping before starting does nothing.
        if (voldObserver != null) {
            voldObserver.stopWatching();
        }
    }

    void showFormatConfirm() {
        // Confirm goes to RefreshAlertListener and cancel to CancelledAlertListener. The device
        // name is read as the dialog is built, so a later selection does not change its text.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Format " + selectedDevice + "?")
                .setContentText("All data on " + selectedDevice + " will be erased!")
                .setConfirmText("Yes, format it!")
                .setCancelText("No, cancel!")
                .showCancelButton(true)
                .setConfirmClickListener(new RefreshAlertListener(this))
                .setCancelClickListener(new CancelledAlertListener(this))
                .show();
    }

    void showFormatWarning() {
        // Confirm goes to FormatConfirmListener and cancel to CancelConfirmListener, with the same
        // device text as the other warning.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Formatting " + selectedDevice + " can't be undone.")
                .setConfirmText("Format")
                .setCancelText("Cancel")
                .showCancelButton(true)
                .setConfirmClickListener(new FormatConfirmListener(this))
                .setCancelClickListener(new CancelConfirmListener(this))
                .show();
    }

    /**
     * The device argument is only logged. The service is started with the application context,
     * which outlives this screen.
     */
    void onFormatDone(String device) {
        Common.writeLog("CSD: format " + device);
        BkgrdConfig_Formatting.start(getApplicationContext());
    }
}
