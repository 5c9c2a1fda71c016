/*
 * Watches a directory for events, logs each event's path and, when the path is non-null, runs a
 * grep of that block device's uevent for DEVNAME. The command result is stored in the
 * "SpaceMachine" system property, which System.setProperty requires to be non-null.
 */
package in.co.telrato.SpaceMachine;

import android.os.FileObserver;

/**
 * Logs block device events and stores the device name as a system property.
 */
class StorageEventObserver extends FileObserver {
    final ConfigureSDcard configure;

    StorageEventObserver(ConfigureSDcard configure, String paramString) {
        super(paramString);
        this.configure = configure;
    }

    public void onEvent(int paramInt, String paramString) {
        Common.writeLog("Device: [/dev/block/vold/" + paramString + "]");
        if (paramString != null) {
            String str = Common.runCommand("C", "inotify_setup", "grep DEVNAME /sys/dev/block/" + shellQuote(paramString) + "/uevent", false);
            System.setProperty("SpaceMachine", str);
            Common.writeLog("Prop: @ " + str);
            Common.writeLog("isetup DONE.");
        }
    }

    /**
     * Wraps value in single quotes and turns each ' into '\'' to close, escape and reopen the
     * quote, so ab'c becomes 'ab'\''c'.
     */
    static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }
}
