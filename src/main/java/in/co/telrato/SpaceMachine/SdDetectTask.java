/*
 * Waits for the "SpaceMachine" system property to start with "DEVNAME=". It makes up to 60 checks
 * and sleeps 2 s after each miss, about 120 s in all. On a match it updates the notification text
 * and broadcasts statusIntent with the trimmed name as "sdcardname". If no match comes, the loop
 * ends without a broadcast.
 */
package in.co.telrato.SpaceMachine;

import android.app.NotificationManager;
import android.support.v7.app.NotificationCompat;

class SdDetectTask implements Runnable {
    final BkgrdConfig_AutoDetect service;
    final NotificationManager notificationManager;
    final NotificationCompat.Builder notificationBuilder;

    SdDetectTask(BkgrdConfig_AutoDetect service, NotificationManager notificationManager, NotificationCompat.Builder notificationBuilder) {
        this.service = service;
        this.notificationManager = notificationManager;
        this.notificationBuilder = notificationBuilder;
    }

    @Override
    public void run() {
            notificationManager.notify(10, notificationBuilder.build());
            // Poll the "SpaceMachine" system property until it reports the detected device name
            for (int i = 0; i < 60; i++) {
                try {
                    service.sdPath = System.getProperty("SpaceMachine");
                    // A null value and a value without the prefix both count as not yet found.
                    if (service.sdPath == null || !service.sdPath.startsWith("DEVNAME=")) {
                        Thread.sleep(2000);
                        System.out.println("BIS:  @ " + i);
                        Common.writeLog("BIS:  @ " + i);
                    } else {
                        // Example: "DEVNAME=mmcblk1" gives statusText "mmcblk1". For
                        // "DEVNAME=a=b", only "a" is kept, because split[1] is the text between
                        // the first two "=" signs.
                        String[] split = service.sdPath.split("=");
                        service.statusText = split[1];
                        service.waitingText = "Found device SDcard " + service.statusText;
                        notificationBuilder.setContentText(service.waitingText);
                        Common.writeLog("BIS:val1 " + service.sdPath);
                        Common.writeLog("BIS:val2 " + service.statusText);
                        Common.writeLog("BIS:val3 " + i);
                        if (notificationBuilder == null) {
                            Common.writeLog("BIS:val4 null ");
                        }
                        if (service.statusIntent == null) {
                            Common.writeLog("BIS:val5 null ");
                        }
                        notificationBuilder.setProgress(0, 0, false);
                        // Trimming removes spaces or a newline around the name before
                        // SdCardDetectReceiver builds "/dev/block/" plus this value.
                        service.statusIntent.putExtra("sdcardname", service.statusText.trim());
                        Common.writeLog("BIS:Done ");
                        Common.writeLog("mesg " + service.waitingText);
                        service.sendBroadcast(service.statusIntent);
                        break;
                    }
                } catch (Exception e) {
                    Common.logException(e, "BIS: sleep failure ");
                    // An exception, whether from sleep or from a null field, stops polling at once
                    // with no retry.
                    break;
                }
            }
            // Runs whether a device was found, the 60 checks ran out or an exception stopped the
            // loop.
            notificationBuilder.setProgress(0, 0, false);
            notificationManager.notify(10, notificationBuilder.build());
        }
    }
