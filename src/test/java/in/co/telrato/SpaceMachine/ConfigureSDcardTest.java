/*
 * Robolectric tests of the SD card setup screen, run against the machine's real block devices.
 * openSetup launches MainActivity, opens ConfigureSDcard, and takes the largest device under
 * /sys/class/block as the card. Each test drives the screen's buttons, spinner and dialogs and
 * checks row 1 of the settings, toasts, dialogs and started services. typeDevice goes through the
 * type-in dialog, and column reads one column of row 1 through a new DatabaseHelper.
 */
package in.co.telrato.SpaceMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.NotificationCompat;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigureSDcardTest {
    ConfigureSDcard setup;
    /** The largest block device of this machine, e.g. "vda". */
    String disk;

    @Before
    public void openSetup() throws Exception {
        // MainActivity runs first so row 1 exists for the setup screen to write to.
        Robolectric.buildActivity(MainActivity.class).setup();
        setup = Robolectric.buildActivity(ConfigureSDcard.class).setup().get();
        // Sizes are in 512-byte sectors. Starting from -1 lets even a zero-size device win, so
        // disk is set whenever the folder lists anything.
        long largest = -1;
        // The result of list() is used without a null check, so the machine must have
        // /sys/class/block.
        for (String name : new File("/sys/class/block").list()) {
            long size = Long.parseLong(new String(Files.readAllBytes(new File("/sys/class/block/" + name, "size").toPath())).trim());
            if (size > largest) {
                largest = size;
                disk = name;
            }
        }
    }

    private String column(String name) {
        return new DatabaseHelper(setup).getColumnValue(1, name);
    }

    private void typeDevice(String text) {
        setup.findViewById(R.id.type_device).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // The typed text is in the dialog's EditText before the positive button is clicked, so the
        // save sees it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work queued on the main thread, so the toast and settings write are done before
        // typeDevice returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedDeviceIsSavedWithItsSize() {
        typeDevice("/dev/block/" + disk);
        assertEquals("/dev/block/" + disk, column("sdcardname"));
        // The expected value repeats the screen's conversion: sectors / 2 / 1024 / 1024 as a float
        // gives GiB. For example, 41943040 sectors gives 20.0, stored as the text "20.0".
        float gb = Float.parseFloat(setup.getDeviceSize("/dev/block/" + disk)) / 2 / 1024 / 1024;
        assertEquals("" + gb, column("esize"));
        assertEquals("Configuration Saved : /dev/block/" + disk, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyEntryIsRefused() {
        // An empty name is refused with a toast, and sdcardname keeps the empty value MainActivity
        // seeded.
        typeDevice("");
        assertEquals("Provide valid entry", ShadowToast.getTextOfLatestToast());
        assertEquals("", column("sdcardname"));
    }

    @Test
    public void selectedDeviceShowsItsSizeAndSaves() {
        MaterialSpinner spinner = (MaterialSpinner) setup.findViewById(R.id.device_name);
        // The +1 skips the spinner's hint item at position 0, so the device list index lines up
        // with the spinner position.
        spinner.setSelection(setup.listBlockDevices().indexOf("/dev/block/" + disk) + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/dev/block/" + disk, setup.selectedDevice);
        // Choosing a device sets selectedDevice and shows a message naming it with a size that
        // ends in GB.
        assertTrue(Screens.shown(setup, "/dev/block/" + disk + " has ").endsWith(" GB"));

        // Saving writes the selected device, not a typed one, into row 1.
        setup.findViewById(R.id.save_config).performClick();
        assertEquals("/dev/block/" + disk, column("sdcardname"));
    }

    @Test
    public void reinsertedCardIsDetectedAndSelected() throws Exception {
        // The reinsert button only starts the auto-detect service; the test then plays the vold
        // event and the detect task itself.
        setup.findViewById(R.id.reinsert).performClick();
        assertEquals(BkgrdConfig_AutoDetect.class.getName(),
                shadowOf(setup).getNextStartedService().getComponent().getClassName());
        String majorMinor = null;
        // /sys/dev/block entries are named by major:minor number, and the one whose uevent names
        // the disk gives the event's file name.
        for (String entry : new File("/sys/dev/block").list()) {
            // Matching the whole DEVNAME line, newline included, keeps a name like vda from also
            // matching vda1.
            if (new File("/sys/dev/block/" + entry + "/uevent").exists()
                    && new String(Files.readAllBytes(new File("/sys/dev/block/" + entry + "/uevent").toPath())).contains("DEVNAME=" + disk + "\n")) {
                majorMinor = entry;
            }
        }
        // Cleared so the value checked next can only come from this event.
        System.clearProperty("SpaceMachine");
        // Event 256 is FileObserver.CREATE, given with the major:minor name as the created file's
        // path.
        new StorageEventObserver(setup, "/dev/block/vold").onEvent(256, majorMinor);
        // The observer leaves the disk's DEVNAME line in the SpaceMachine property, and the detect
        // task below works from that.
        assertEquals("DEVNAME=" + disk + "\n", System.getProperty("SpaceMachine"));

        BkgrdConfig_AutoDetect service = Robolectric.buildService(BkgrdConfig_AutoDetect.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The detect task runs on the test thread, and the looper idle then applies the selection
        // it queued for the screen.
        new SdDetectTask(service, manager, new NotificationCompat.Builder(service)).run();
        shadowOf(Looper.getMainLooper()).idle();

        MaterialSpinner spinner = (MaterialSpinner) setup.findViewById(R.id.device_name);
        assertEquals("/dev/block/" + disk, spinner.getSelectedItem());
        assertTrue(spinner.getFloatingLabelText().toString().startsWith("Detected Storage with "));
        // Cleared again so later tests don't pick up this disk's line.
        System.clearProperty("SpaceMachine");
    }

    @Test
    public void cancellingEitherWarningKeepsTheCard() {
        setup.findViewById(R.id.format).performClick();
        SweetAlertDialog first = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the first dialog turns it into the Cancelled! alert.
        first.getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        assertEquals("Cancelled!", first.getTitleText());

        // Confirming the first dialog opens the second, which is then the latest dialog.
        setup.findViewById(R.id.format).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        SweetAlertDialog second = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        second.getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
        assertEquals("Cancelled!", second.getTitleText());
        // No service was queued by either cancel, so the card is never formatted.
        assertNull(shadowOf(setup).getNextStartedService());
    }

    @Test
    public void confirmingBothWarningsStartsTheFormat() {
        // Both confirms are needed before any service starts.
        setup.findViewById(R.id.format).performClick();
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        SweetAlertDialog second = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        second.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
        // The second dialog changes to Format Started! and the formatting service is queued.
        assertEquals("Format Started!", second.getTitleText());
        assertEquals(BkgrdConfig_Formatting.class.getName(),
                shadowOf(setup).getNextStartedService().getComponent().getClassName());
    }
}
