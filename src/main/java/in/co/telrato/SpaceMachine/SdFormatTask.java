/*
 * Formats the configured SD card with ext4. It reads the device path saved as "sdcardname" in
 * settings record 1, builds a libmke2fs.so command from libraryPath and runs it through
 * Common.runCommand. The result is kept in formatter.path. That result and formatter.isEmulator()
 * then choose the final notification text.
 */
package in.co.telrato.SpaceMachine;

import android.app.NotificationManager;
import android.support.v7.app.NotificationCompat;

class SdFormatTask implements Runnable {
    final BkgrdConfig_Formatting formatter;
    final NotificationManager notificationManager;
    final NotificationCompat.Builder notificationBuilder;

    SdFormatTask(BkgrdConfig_Formatting formatter, NotificationManager notificationManager, NotificationCompat.Builder notificationBuilder) {
        this.formatter = formatter;
        this.notificationManager = notificationManager;
        this.notificationBuilder = notificationBuilder;
    }

    @Override
    public void run() {
            notificationManager.notify(10, notificationBuilder.build());
            String devicePath = "";
            try {
                Common.writeLog("===>from dataB=>" + BkgrdConfig_Formatting.settings.getColumnValue(1, "sdcardname"));
                devicePath = BkgrdConfig_Formatting.settings.getColumnValue(1, "sdcardname");
                // Example: "/dev/block/mmcblk1" becomes "libmke2fs.so -t ext4
                // '/dev/block/mmcblk1'" after libraryPath.
                devicePath = BkgrdConfig_Formatting.libraryPath + "libmke2fs.so -t ext4 " + shellQuote(devicePath);
                formatter.path = Common.runCommand("BIS2", "Format Drive", devicePath, false);
                Common.writeLog("BIS2:fpb2:" + formatter.path);
            } catch (Exception e) {
                Common.logException(e, "BIS2: sleep failure ");
            }
            // The message is chosen after the try block, so a caught exception still ends with a
            // notification. A null path or isEmulator() returning 1 gives the failure text, and
            // any other result counts as completed.
            String mesg = "";
            // path stays null when the format command was never run.
            if (formatter.path == null || formatter.isEmulator() == 1) {
                mesg = "Format Failed: un-mounted device and try again.";
            } else {
                mesg = "SD Card Format completed";
            }
            // setProgress(0, 0, false) removes the progress bar from notification 10.
            notificationBuilder.setContentText(mesg).setProgress(0, 0, false);
            notificationManager.notify(10, notificationBuilder.build());
        }

    /**
     * Wraps the value in single quotes so spaces and shell characters stay inside one argument.
     * Each embedded quote closes the quote, adds an escaped quote and reopens, so it's becomes
     * 'it'\''s'. String.valueOf turns null into the text "null".
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }
    }
