/*
 * Background job for BkgrdDoIt_PortMagic. It shows notification 10 and creates an empty cache temp
 * file, opening it for reading in a static field of BkgrdDoIt_PortMagic. Next it runs a root
 * command that is given the file's name, waits 10 s and reads a header from that stream. It passes
 * the header with fields from the "SpaceMachine" system property to Common.incrementFromJNI, then
 * sets the status text and broadcasts portIntent.
 */
package in.co.telrato.SpaceMachine;

import android.app.NotificationManager;
import android.support.v7.app.NotificationCompat;

import java.io.File;
import java.io.FileInputStream;

class PortMagicTask implements Runnable {
    final BkgrdDoIt_PortMagic portService;
    final NotificationManager notificationManager;
    final NotificationCompat.Builder notificationBuilder;

    PortMagicTask(BkgrdDoIt_PortMagic portService, NotificationManager notificationManager, NotificationCompat.Builder notificationBuilder) {
        this.portService = portService;
        this.notificationManager = notificationManager;
        this.notificationBuilder = notificationBuilder;
    }

    @Override
    public void run() {
            notificationManager.notify(10, notificationBuilder.build());
            try {
                // File.createTempFile with a null suffix gives a name such as "logf123.tmp". The
                // stream is opened before the command runs, and readHeader reads from it only
                // after the wait.
                File tempFile = File.createTempFile("logf", null, BkgrdDoIt_PortMagic.appContext.getCacheDir());
                BkgrdDoIt_PortMagic.inputStream = new FileInputStream(tempFile);
                Thread.sleep(3000);
                Common.runCommand("BIS3", "ls", "ls", true);
                // The property needs at least four space-separated fields. Fields 0 and 1 must
                // parse as ints, and fields 2 and 3 pass through as strings. Example: "5 7 a b"
                // gives port 5, pid 7 and mountPath "7". Fewer fields or non-numeric values throw,
                // and the catch below logs it.
                portService.targetPath = System.getProperty("SpaceMachine");
                String[] split = portService.targetPath.split(" ");
                portService.mountPath = split[1];
                int port = Integer.parseInt(split[0]);
                int pid = Integer.parseInt(split[1]);
                // Example: with libraryPath "/x/", pid 7 and file "logf123.tmp", the command is
                // "/x/giisy s 7 logf123.tmp &". The trailing & makes the shell run it in the
                // background.
                BkgrdDoIt_PortMagic.devicePath = BkgrdDoIt_PortMagic.libraryPath + "giisy s " + pid + " " + tempFile.getName() + " &";
                Common.runSuCommand("G", "datasync", BkgrdDoIt_PortMagic.devicePath, false);
                // This fixed 10 s sleep is the only wait between starting the command and reading
                // the header from the temp file.
                Thread.sleep(10000);
                String header = portService.readHeader(BkgrdDoIt_PortMagic.inputStream);
                Common.incrementFromJNI(port, pid, split[2], split[3], header);
                Common.writeLog("BIS5:  @ " + 0);
                portService.statusText = "Ported started!";
                notificationBuilder.setContentText(portService.statusText);
                if (notificationBuilder == null) {
                    Common.writeLog("BIS5:val4 null ");
                }
                if (portService.portIntent == null) {
                    Common.writeLog("BIS5:val5 null ");
                }
                // The "key" extra matches the name that PortDataReceiver and PortProgressReceiver
                // read.
                portService.portIntent.putExtra("key", "value");
                Common.writeLog("BIS5:Done ");
                portService.sendBroadcast(portService.portIntent);
            } catch (Exception e) {
                Common.logException(e, "BIS5: sleep failure ");
            }
            // Reached after success and after a caught exception, so in both cases the progress
            // bar is removed from notification 10.
            notificationBuilder.setProgress(0, 0, false);
            notificationManager.notify(10, notificationBuilder.build());
        }
    }
