/*
 * Drives four secondary screens under Robolectric and checks what each one hands to the system
 * rather than what it draws: the intents it starts, a file it writes to private storage and the
 * lines it logs. Each test builds its activity with setup(), fires one click or calls one
 * receiver, then reads the outcome from Robolectric's shadows.
 */
package in.co.telrato.SpaceMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void myAppsShowsSevenCardsThatOpenTheirPages() {
        // setup() takes the activity through create, start and resume, so the list and its adapter
        // exist before they are read.
        MyAppsActivity apps = Robolectric.buildActivity(MyAppsActivity.class).setup().get();
        ListAdapter cards = ((ListView) apps.findViewById(R.id.carddemo_list_colors)).getAdapter();
        assertEquals(7, cards.getCount());
        String[] headers = {"My Projects", "www.webminal.org", "giis", "Parted4Android", "Root Protector", "Eraser", "RAM Cleanup"};
        for (int i = 0; i < 7; i++) {
            // Passing null as convertView and parent makes the adapter build a fresh view for each
            // position; headers are found by the tag card_header, not by id.
            assertEquals(headers[i], ((TextView) cards.getView(i, null, null).findViewWithTag("card_header")).getText());
        }
        assertTrue(((TextView) cards.getView(3, null, null)
                .findViewById(R.id.carddemo_extras_card_color_inner_simple_title)).getText().toString().contains("Partition"));

        // Clicking the first card must start a VIEW intent for a web page; getNextStartedActivity
        // removes and returns the oldest started intent, or null when none is left.
        cards.getView(0, null, null).performClick();
        Intent page = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("http://www.devsite.example"), page.getData());
    }

    @Test
    public void guideCopiesThePdfAndAsksForAViewer() {
        Guide_Intro guide = Robolectric.buildActivity(Guide_Intro.class).setup().get();
        // The click must copy a non-empty Guide.pdf into getFilesDir() before it starts the
        // viewer, and the viewer's data must be the file: URI of that same copy.
        guide.findViewById(R.id.fab2).performClick();
        File copy = new File(guide.getFilesDir(), "Guide.pdf");
        assertTrue(copy.length() > 0);
        Intent viewer = shadowOf(guide).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());
        assertEquals(Uri.fromFile(copy), viewer.getData());
    }

    @Test
    public void bugReportAsksForAMailChooserWithTheLog() {
        SendItActivity send = Robolectric.buildActivity(SendItActivity.class).setup().get();
        send.findViewById(R.id.fab2).performClick();
        Intent chooser = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as EXTRA_INTENT and is unwrapped here so its
        // type and attachment can be checked.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        // The attachment is a fixed absolute path under the package's data folder, not one built
        // from getFilesDir(), so this expectation must follow any change of package name or log
        // location.
        assertEquals(Uri.fromFile(new File("/data/data/in.co.telrato.SpaceMachine/Logfile.txt")),
                mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void mediaRemovalLogsEachExtra() {
        Intent removed = new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///storage/sdcard1")).putExtra("read-only", false);
        // Resolving through the package manager makes the test fail if the manifest stops
        // declaring this receiver for media removal on a file: URI; get(0) throws when nothing
        // matches.
        ResolveInfo declared = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(removed, 0).get(0);
        assertEquals(ExternalSDcardRemoved.class.getName(), declared.activityInfo.name);
        // onReceive is called directly rather than through a broadcast, so nothing waits on the
        // looper; with one extra, the log must hold exactly Dumping:[read-only=false].
        new ExternalSDcardRemoved().onReceive(RuntimeEnvironment.getApplication(), removed);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("Dumping:[read-only=false]")));
    }
}
