/*
 * Robolectric tests of the clone and port flows. Each test starts from a launched MainActivity
 * under a paused choreographer and writes row 1 of the settings through configure. It then opens
 * an intro, work or result screen and checks its text, the engine arguments left in the
 * SpaceMachine system property, the services started, and how the chart follows broadcasts.
 * Background tasks are run directly on the test thread rather than through their services, and the
 * notification manager's shadow shows what they posted. restore puts back the mount table path and
 * clears the property after every test, since both are static and would leak into the next test.
 */
package in.co.telrato.SpaceMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class CloneAndPortTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    /**
     * Read at construction so restore can undo any test that points Common at a temporary mount
     * table.
     */
    private final String mounts = Common.mountsFile;
    DatabaseHelper db;

    @Before
    public void startApp() {
        // With frames paused, the screens' endless chart animations don't run on their own; tests
        // step them with Screens.frames.
        ShadowChoreographer.setPaused(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the intent MainActivity started, so a later getNextStartedActivity sees only what
        // the test itself caused.
        shadowOf(main).getNextStartedActivity();
        // Opened once MainActivity has seeded row 1, so configure can update that row.
        db = new DatabaseHelper(main);
    }

    @After
    public void restore() {
        Common.mountsFile = mounts;
        System.clearProperty("SpaceMachine");
    }

    /**
     * Writes row 1 with the given internal and external sizes and the card /dev/block/mmcblk1.
     * Screens read these when created, so call it before building one; the last call wins.
     */
    private void configure(String isize, String esize) {
        StorageRecord record = new StorageRecord();
        record.setId(1);
        record.setInternalSize(isize);
        record.setExternalSize(esize);
        record.setSdcardName("/dev/block/mmcblk1");
        db.updateRecord(record);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unconfiguredIntrosAskForConfiguration() {
        // Without configure, row 1 holds only what MainActivity seeded, and both intros hide the
        // start button fab2 and ask for setup.
        for (Class<? extends Activity> intro : new Class[]{DoIt_Intro.class, PortIt_Intro.class}) {
            Activity screen = Robolectric.buildActivity(intro).setup().get();
            assertEquals("PLEASE CONFIGURE THE DEVICE!", text(screen, R.id.textView3));
            assertEquals(View.INVISIBLE, screen.findViewById(R.id.fab2).getVisibility());
        }
    }

    @Test
    public void introsInModeZeroSayThePhoneRunsFromTheCard() throws Exception {
        File table = temp.newFile("mounts");
        // A single line putting /data on mmcblk1 makes Common.getMode return 0. Every intro,
        // including the automatic port, then reports that the phone runs from the card.
        Files.write(table.toPath(), "/dev/block/mmcblk1p2 /data ext4 rw 0 0\n".getBytes());
        Common.mountsFile = table.getPath();
        for (Class<? extends Activity> intro : new Class[]{DoIt_Intro.class, PortIt_Intro.class, Auto_PortIt_Intro.class}) {
            Activity screen = Robolectric.buildActivity(intro).setup().get();
            assertEquals(" MOBILE RUNNING FROM SD CARD!", text(screen, R.id.textView3));
        }
    }

    @Test
    public void cardThatCannotBeMountedBlocksTheClone() {
        // The configured mmcblk1 card can't be mounted on the test machine, so the intro reports
        // the device missing.
        configure("0.0", "7.5");
        DoIt_Intro intro = Robolectric.buildActivity(DoIt_Intro.class).setup().get();
        assertEquals("UNABLE TO FIND THE DEVICE.", text(intro, R.id.textView3));
        // Pressing start then shows the flexible-space limit message, and no next screen is
        // started.
        intro.findViewById(R.id.fab2).performClick();
        assertEquals("Flexible space limit exceeded, please consider upgrade.", Screens.shown(intro, "Flexible"));
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void usedSpaceOverTheAllowanceBlocksTheAutomaticPort() {
        configure("0.0", "7.5");
        Auto_PortIt_Intro intro = Robolectric.buildActivity(Auto_PortIt_Intro.class).setup().get();
        // Used space at the mount point in whole GiB: total minus usable, shifted right by 30. For
        // example, 20 GiB total with 14 GiB usable gives 6, above the allowance of 4.
        long used = (new File("/cache/data2").getTotalSpace() - new File("/cache/data2").getUsableSpace()) >> 30;
        // A precondition on the machine running the test: with 4 GB or less used there, the limit
        // message below would not appear.
        assertTrue("the mount point holds over 4 GB", used > 4);
        assertEquals("  ALLOWED  SPACE : 4 GB", text(intro, R.id.textView3));
        assertEquals("Portable space limit exceed, please consider upgrade.", Screens.shown(intro, "Portable"));
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void cloneRunsTheEngineAndFollowsItsBroadcasts() throws Exception {
        configure("0.0", "7.5");
        ActivityController<DoIt> screen = Robolectric.buildActivity(DoIt.class).setup();
        DoIt clone = screen.get();
        // The clone screen leaves its engine arguments as space-separated fields: 444, one field
        // not checked here, an 18-character token, and mmcblk1 cut from the configured card path.
        String[] property = System.getProperty("SpaceMachine").split(" ");
        assertEquals("444", property[0]);
        assertEquals(18, property[2].length());
        assertEquals("mmcblk1", property[3]);
        // Services start in a fixed order: the rsync worker first, then the status updater.
        assertEquals(BkgrdDoIt_RsyncMagic.class.getName(), shadowOf(clone).getNextStartedService().getComponent().getClassName());
        assertEquals(BkgrdDoIt_UiUpdate.class.getName(), shadowOf(clone).getNextStartedService().getComponent().getClassName());

        // Two stat broadcasts in a row; only the last value, 43, must end up in the chart's center
        // text.
        clone.sendBroadcast(new Intent("in.co.telrato.SpaceMachine_stat").putExtra("key", "42"));
        clone.sendBroadcast(new Intent("in.co.telrato.SpaceMachine_stat").putExtra("key", "43"));
        // The chart text is read only after stepping frames, as the paused clock holds back frame
        // work.
        Screens.frames();
        assertEquals("43 KB Data Cloned.", ((PieChart) clone.findViewById(R.id.internal_hdd_chart)).getCenterText());

        BkgrdDoIt_RsyncMagic service = Robolectric.buildService(BkgrdDoIt_RsyncMagic.class).create().get();
        NotificationManager manager = (NotificationManager) clone.getSystemService(Context.NOTIFICATION_SERVICE);
        // The task runs on the test thread instead of inside the service, so its notification with
        // id 10 is posted before the check below.
        new RsyncTask(service, manager, new NotificationCompat.Builder(service)).run();
        assertEquals("Clone started.", shadowOf(shadowOf(manager).getNotification(10)).getContentText().toString());
        Screens.frames();
        // After the task, the screen's status line has switched to the waiting text.
        assertEquals("PLEASE WAIT.", text(clone, R.id.textView2));
        // The sync broadcast is sent to check that the screen handles it without failing; its
        // effect is not asserted.
        clone.sendBroadcast(new Intent("in.co.telrato.SpaceMachine_sync").putExtra("key", "value"));
        Screens.frames();

        // Leaving the screen stops the status updates: the service's loop ends when it is destroyed.
        screen.destroy();
        // Destroying the screen stops the status updater, which shows up as the next stopped
        // service.
        assertEquals(BkgrdDoIt_UiUpdate.class.getName(), shadowOf(clone).getNextStoppedService().getComponent().getClassName());
        // A fresh updater is driven by hand: its handler runs on its own thread, and the loop
        // below waits until worker is set so destroy arrives while the loop is running.
        ServiceController<BkgrdDoIt_UiUpdate> status = Robolectric.buildService(BkgrdDoIt_UiUpdate.class).create();
        Thread loop = new Thread(() -> status.get().onHandleIntent(null));
        loop.start();
        // Polls every 10 ms. Without this wait, destroy could come before the worker exists, and
        // the join would not show that destroy ends the loop.
        while (status.get().worker == null) {
            Thread.sleep(10);
        }
        status.destroy();
        // Waits at most five seconds, so a loop that does not end fails the assertion rather than
        // hanging the test.
        loop.join(5000);
        assertFalse(loop.isAlive());
    }

    @Test
    public void portRunsTheEngineAndFollowsItsBroadcasts() {
        configure("0.0", "7.5");
        PortIt port = Robolectric.buildActivity(PortIt.class).setup().get();
        // Port arguments: 4444, a number, an 18-character token of capitals and digits, then
        // mmcblk1.
        assertTrue(System.getProperty("SpaceMachine").matches("4444 \\d+ [A-Z0-9]{18} mmcblk1"));
        // The port screen starts a single service, the port worker.
        assertEquals(BkgrdDoIt_PortMagic.class.getName(), shadowOf(port).getNextStartedService().getComponent().getClassName());

        port.sendBroadcast(new Intent("in.co.telrato.SpaceMachine_stat").putExtra("key", "42"));
        port.sendBroadcast(new Intent("in.co.telrato.SpaceMachine_stat").putExtra("key", "43"));
        Screens.frames();
        assertEquals("43 KB Data Cloned.", ((PieChart) port.findViewById(R.id.internal_hdd_chart)).getCenterText());

        BkgrdDoIt_PortMagic service = Robolectric.buildService(BkgrdDoIt_PortMagic.class).create().get();
        NotificationManager manager = (NotificationManager) port.getSystemService(Context.NOTIFICATION_SERVICE);
        // Run on the test thread like the rsync task, so notification 10 exists before it is read.
        new PortMagicTask(service, manager, new NotificationCompat.Builder(service)).run();
        assertEquals("Ported started!", shadowOf(shadowOf(manager).getNotification(10)).getContentText().toString());
        Screens.frames();
        assertEquals("PLEASE WAIT.", text(port, R.id.textView2));
        // As with sync, the port broadcast is only checked to be handled without failing.
        port.sendBroadcast(new Intent("in.co.telrato.SpaceMachine_port").putExtra("key", "value"));
        Screens.frames();
    }

    @Test
    public void resultShowsTheGrowthAndPostsTheIcon() throws Exception {
        // Sizes 10.5 and 25.0 give the 150% growth in the chart's center text. Creating the result
        // screen also starts the notification icon service.
        configure("10.5", "25.0");
        DoIt2 result = Robolectric.buildActivity(DoIt2.class).setup().get();
        assertEquals("Internal Storage increased 150%", ((PieChart) result.findViewById(R.id.internal_hdd_chart)).getCenterText());
        assertEquals(Bkgrd_SpaceMachineIcon.class.getName(), shadowOf(result).getNextStartedService().getComponent().getClassName());
        // No card size yet, and a /data under 1 GB: the screen opens without a percentage.
        configure("", "");
        // Rebuilding the screen after each configure shows that the text is chosen from row 1 at
        // creation.
        assertEquals("CONGRATULATIONS!", text(Robolectric.buildActivity(DoIt2.class).setup().get(), R.id.textView2));
        // A /data under 1 GB with a card size set gives the plain runs-from-card line instead of a
        // percentage.
        configure("0.5", "25.0");
        assertEquals("CONGRATULATIONS, MOBILE RUNS FROM SDCARD! ", text(Robolectric.buildActivity(DoIt2.class).setup().get(), R.id.textView2));

        Bkgrd_SpaceMachineIcon icon = Robolectric.buildService(Bkgrd_SpaceMachineIcon.class).create().get();
        NotificationManager manager = (NotificationManager) icon.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(icon);
        builder.setContentTitle("Space Machine");
        // KeepAliveTask runs on a thread that is interrupted at once. The join returning shows an
        // interrupt ends the task, and notification 10 with the builder's title was posted before
        // it ended.
        Thread keepAlive = new Thread(new KeepAliveTask(icon, manager, builder));
        keepAlive.start();
        keepAlive.interrupt();
        keepAlive.join();
        assertEquals("Space Machine", shadowOf(shadowOf(manager).getNotification(10)).getContentTitle().toString());
    }
}
