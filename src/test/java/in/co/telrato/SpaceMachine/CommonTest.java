/*
 * Robolectric tests of Common's helpers against the real machine: commands through sh and su, the
 * su search, and mode detection from a written mount table. They also cover the native greeting
 * and the formatting service writing an ext4 file system onto an image file. searchPath and
 * mountsFile are read at construction and put back after each test, since tests repoint these
 * statics.
 */
package in.co.telrato.SpaceMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final String path = Common.searchPath;
    private final String mounts = Common.mountsFile;

    @After
    public void restore() {
        Common.searchPath = path;
        Common.mountsFile = mounts;
    }

    @Test
    public void commandOutputComesBackAndIsKept() {
        // echo's trailing newline is kept, as run returns the raw output untrimmed.
        assertEquals("hello\n", Common.runCommand("T", "echo", "echo hello", false));
        assertEquals("hello\n", Common.getCommandOutput());
    }

    @Test
    public void failingCommandGivesItsErrorText() {
        // ls prints its error on stderr; it reaches the returned text only because stderr is
        // merged into stdout.
        assertTrue(Common.runCommand("T", "ls", "ls /no/such/folder", true).contains("No such file"));
    }

    @Test
    public void suCommandRunsAsRoot() {
        // id -u prints 0 only for root, so this passes only where su can run commands as root.
        assertEquals("0\n", Common.runSuCommand("T", "id", "id -u", false));
    }

    @Test
    public void rootedOnlyWithSuOnThePath() throws Exception {
        File bin = temp.newFolder("bin");
        // PATH is narrowed to one empty folder. isRooted still checks /system/xbin and
        // /system/bin, which must hold no su for the first check to pass.
        Common.searchPath = bin.getPath();
        assertFalse(Common.isRooted());
        new File(bin, "su").createNewFile();
        assertTrue(Common.isRooted());
    }

    @Test
    public void modeIsZeroOnlyWhenDataIsOnTheCard() throws Exception {
        File table = temp.newFile("mounts");
        Common.mountsFile = table.getPath();
        // The first table has /data on mmcblk0 and mmcblk1 only on another mount point, so the
        // mode stays 1: both fields must match on one line.
        Files.write(table.toPath(), ("/dev/block/mmcblk0p20 /data ext4 rw 0 0\n"
                + "/dev/block/mmcblk1p1 /storage/sdcard1 vfat rw 0 0\n").getBytes());
        assertEquals(1, Common.getMode());
        Files.write(table.toPath(), "/dev/block/mmcblk1p2 /data ext4 rw 0 0\n".getBytes());
        assertEquals(0, Common.getMode());
        // A missing table file gives 1 rather than an exception.
        Common.mountsFile = new File(temp.getRoot(), "none").getPath();
        assertEquals(1, Common.getMode());
    }

    @Test
    public void helloJniPrintsTheLibraryGreeting() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The library's greeting goes to standard output, which is captured here and put back in
        // finally even if the activity fails.
        System.setOut(new PrintStream(printed));
        try {
            Robolectric.buildActivity(HelloJni.class).create();
        } finally {
            System.setOut(out);
        }
        assertEquals("Hello from JNI!", printed.toString().trim());
    }

    @Test
    public void formatPutsAnExt4FileSystemOnTheSavedCard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // MainActivity runs first so row 1 exists for the update below.
        Robolectric.buildActivity(MainActivity.class).setup();
        File card = temp.newFile("card.img");
        try (RandomAccessFile image = new RandomAccessFile(card, "rw")) {
            // 8 << 20 makes the image 8388608 bytes, 8 MiB.
            image.setLength(8 << 20);
        }
        StorageRecord record = new StorageRecord();
        // Row 1 names the image file as the card, and the formatting service formats whatever path
        // is saved there.
        record.setSdcardName(card.getPath());
        record.setId(1);
        new DatabaseHelper(context).updateRecord(record);
        // start queues the intent; the handler of a separately created service is then called
        // directly below.
        BkgrdConfig_Formatting.start(context);
        BkgrdConfig_Formatting service = Robolectric.buildService(BkgrdConfig_Formatting.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // The service's work is done when its handler returns, so it is not stopped mid-format.
        service.onHandleIntent(null);

        // The ext4 superblock sits at byte 1024 and is 1024 bytes long.
        byte[] superblock = Arrays.copyOfRange(Files.readAllBytes(card.toPath()), 1024, 2048);
        // The magic is the little-endian 16-bit value at offset 0x38. Masking each byte with 0xff
        // stops a signed byte from filling the high bits with ones.
        assertEquals(0xEF53, (superblock[0x38] & 0xff) | (superblock[0x39] & 0xff) << 8);
        // Bit 0x40 of the incompatible-features field at offset 0x60 marks extents, which ext4
        // sets.
        assertTrue("ext4 extents", (superblock[0x60] & 0x40) != 0);
        Notification shown = shadowOf(manager).getNotification(10);
        assertEquals("SD Card Format completed", shadowOf(shown).getContentText().toString());
    }
}
