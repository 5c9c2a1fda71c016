/*
 * Clone job for BkgrdDoIt_RsyncMagic. It shows notification 10 and opens an empty cache temp file
 * for reading in a static field. It then runs a root command that is given the file's name, waits
 * 6 s and reads a header from that stream. It passes the header with fields from the
 * "SpaceMachine" property to Common.incrementFromJNI, sets "Clone started." and broadcasts
 * syncIntent. The finally block clears the progress bar on every exit.
 */
package in.co.telrato.SpaceMachine;

import android.app.NotificationManager;
import android.support.v7.app.NotificationCompat;

import java.io.File;
import java.io.FileInputStream;

class RsyncTask implements Runnable {
    final BkgrdDoIt_RsyncMagic rsyncService;
    final NotificationManager notificationManager;
    final NotificationCompat.Builder notificationBuilder;

    RsyncTask(BkgrdDoIt_RsyncMagic rsyncService, NotificationManager notificationManager, NotificationCompat.Builder notificationBuilder) {
        this.rsyncService = rsyncService;
        this.notificationManager = notificationManager;
        this.notificationBuilder = notificationBuilder;
    }

    @Override
    public void run() {
            notificationManager.notify(10, notificationBuilder.build());
            try {
                // The stream is opened before the command runs and read only after the 6 s wait.
                File tempFile = File.createTempFile("logf", null, BkgrdDoIt_RsyncMagic.appContext.getCacheDir());
                BkgrdDoIt_RsyncMagic.inputStream = new FileInputStream(tempFile);
                Thread.sleep(3000);
                Common.runCommand("BIS3", "ls", "ls ", true);
                String property = System.getProperty("SpaceMachine");
                // Without the property there is nothing to parse. The early return still passes
                // through finally, so the progress bar is removed.
                if (property == null) {
                    Common.writeLog("BIS3:  NULL:Exit");
                    return;
                }
                // The property needs at least four space-separated fields. Example: "3 12 x y"
                // gives port 3, pid 12, mountPath "12", and "x" and "y" as strings. Fewer fields
                // or non-numeric first values throw, and the catch below logs it.
                String[] split = property.split(" ");
                rsyncService.mountPath = split[1];
                int port = Integer.parseInt(split[0]);
                int pid = Integer.parseInt(split[1]);
                // Example: with libraryPath "/x/", pid 12 and file "logf9.tmp", the command is
                // "/x/giisy s 12 logf9.tmp &". The trailing & makes the shell run it in the
                // background.
                BkgrdDoIt_RsyncMagic.devicePath = BkgrdDoIt_RsyncMagic.libraryPath + "giisy s " + pid + " " + tempFile.getName() + " &";
                Common.runSuCommand("G", "datasync", BkgrdDoIt_RsyncMagic.devicePath, false);
                Thread.sleep(6000);
                String header = rsyncService.readHeader(BkgrdDoIt_RsyncMagic.inputStream);
                Common.incrementFromJNI(port, pid, split[2], split[3], header);
                Common.writeLog("BIS3:  @ " + 0);
                rsyncService.statusText = "Clone started.";
                notificationBuilder.setContentText(rsyncService.statusText);
                if (notificationBuilder == null) {
                    Common.writeLog("BIS3:val4 null ");
                }
                if (rsyncService.syncIntent == null) {
                    Common.writeLog("BIS3:val5 null ");
                }
                // The "key" extra is set just before the broadcast, so receivers always see it on
                // this intent.
                rsyncService.syncIntent.putExtra("key", "value");
                Common.writeLog("BIS3:Done ");
                rsyncService.sendBroadcast(rsyncService.syncIntent);
            } catch (Exception e) {
                Common.logException(e, "BIS3: sleep failure ");
            } finally {
                // Runs after success, after the early return and after a caught exception, so
                // notification 10 always ends without a progress bar.
                notificationBuilder.setProgress(0, 0, false);
                notificationManager.notify(10, notificationBuilder.build());
            }
        }
    }
