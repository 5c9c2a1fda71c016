/*
 * Static helpers that every screen and service calls. There is a root check that looks for an su
 * file, a mode check that reads the mount table, and a log that writes to both a file and the
 * Android log. A command runner serves both sh and su and keeps the last output in one shared
 * static field. searchPath and mountsFile are plain static fields that tests repoint at temporary
 * files and restore afterwards. The native library is loaded when the class is first used, so even
 * the plain Java helpers need it to load.
 */
package in.co.telrato.SpaceMachine;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Shell, log, root, mode and mount helpers shared by every screen and service.
 */
public class Common {
    /**
     * Fixed path inside the app's data folder; writeLog appends every line here.
     */
    static final String LOG_FILE = "/data/data/in.co.telrato.SpaceMachine/Logfile.txt";
    /**
     * Where mountCacheData mounts the card; the same su command creates the folder first.
     */
    static final String MOUNT_POINT = "/cache/data2";

    /** Where isRooted looks for su before /system/xbin and /system/bin. */
    static String searchPath = System.getenv("PATH");
    /** The mount table getMode reads. */
    static String mountsFile = "/proc/mounts";

    /** Output of the last command run through runCommand or runSuCommand. */
    private static String commandOutput = "";

    static {
        // Runs once, before any helper here, so a library that fails to load makes the very first
        // call into Common fail.
        System.loadLibrary("hello-jni");
    }

    /** Hands the clone or port session to the phone-side engine in the hello-jni library. */
    public static native void incrementFromJNI(int port, int pid, String token, String sdcardName, String header);

    /**
     * True when an su binary is found in a folder of PATH, or in /system/xbin or /system/bin.
     */
    public static boolean isRooted() {
        // A null PATH adds only an empty entry, which the loop skips. For example, PATH
        // "/sbin:/vendor/bin" gives /sbin, /vendor/bin, /system/xbin and /system/bin, checked in
        // that order.
        String folders = (searchPath == null ? "" : searchPath) + File.pathSeparator + "/system/xbin" + File.pathSeparator + "/system/bin";
        for (String folder : folders.split(File.pathSeparator)) {
            // Empty entries are skipped because new File("", "su") would resolve to /su at the
            // root. Only a regular file named su counts, and it is not checked for being runnable.
            if (!folder.isEmpty() && new File(folder, "su").isFile()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0 when /proc/mounts shows /data mounted from the SD card, mmcblk1 (the phone already runs
     * from it), else 1.
     */
    public static int getMode() {
        try {
            // Each mount table line holds space-separated fields: device, mount point, type,
            // options. For example, "/dev/block/mmcblk1p2 /data ext4 rw 0 0" has mmcblk1 in
            // fields[0] and /data in fields[1], so the result is 0.
            for (String line : Files.readAllLines(Paths.get(mountsFile))) {
                String[] fields = line.split(" ");
                // Both tests must hold on the same line. The length check skips blank or one-word
                // lines, and a whole-disk or partition name containing mmcblk1 both count.
                if (fields.length > 1 && fields[1].equals("/data") && fields[0].contains("mmcblk1")) {
                    return 0;
                }
            }
        } catch (IOException e) {
            // An unreadable or missing table falls through to 1, the same answer as /data not
            // being on the card.
            Log.w("Space Machine", "mounts unreadable: " + e);
        }
        return 1;
    }

    /** Appends the line to Logfile.txt and the Android log; a log that can't be written is skipped. */
    public static void writeLog(String line) {
        Log.d("Space Machine", line);
        // Opened in append mode and closed after each line, so every call adds exactly one line
        // and no writer is kept open between calls.
        try (FileWriter writer = new FileWriter(LOG_FILE, true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            // No log folder on this device: the Android log still has the line.
        }
    }

    public static void logException(Exception e, String tag) {
        writeLog(tag + ": " + e);
    }

    /** Runs the command with sh -c and returns its output, stdout and stderr together. */
    public static String runCommand(String tag, String name, String command, boolean logOutput) {
        return run(tag, name, logOutput, "sh", "-c", command);
    }

    /** Runs the command as root with su -c and returns its output, stdout and stderr together. */
    public static String runSuCommand(String tag, String name, String command, boolean logOutput) {
        return run(tag, name, logOutput, "su", "-c", command);
    }

    /**
     * Returns whatever run stored last, from sh or su alike. It is one static field for all
     * callers, so any later command replaces it.
     */
    public static String getCommandOutput() {
        return commandOutput;
    }

    /** As root, makes the mount point and mounts the device there as ext4. */
    public static void mountCacheData(String device) {
        // mount runs only if mkdir succeeded, because of &&. The device path is quoted for the
        // shell, while the mount point is a fixed constant.
        runSuCommand("MNT", "mount", "mkdir -p " + MOUNT_POINT + " && mount -t ext4 "
                + StorageEventObserver.shellQuote(device) + " " + MOUNT_POINT, true);
    }

    private static String run(String tag, String name, boolean logOutput, String... command) {
        String output;
        try {
            // stderr is merged into stdout so one read loop drains both. No unread error pipe can
            // fill and stall the child.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // Closing stdin at once gives the command end of input, so a command that reads input
            // does not wait for it.
            process.getOutputStream().close();
            InputStream in = process.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until the child closes its output; waitFor then only collects the exit. The
            // exit code is never read, so a failing command returns its printed text just as a
            // successful one does.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            process.waitFor();
            // Bytes are decoded with the platform's default charset.
            output = bytes.toString();
        } catch (IOException | InterruptedException e) {
            // If the process can't start or the wait is interrupted, the exception text becomes
            // the output, so callers always get a non-null string.
            output = e.toString();
        }
        // Stored before logging, so getCommandOutput matches the return value whether or not
        // logOutput is set.
        commandOutput = output;
        if (logOutput) {
            writeLog(tag + ":" + name + ": " + output);
        }
        return output;
    }
}
