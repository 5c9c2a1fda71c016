/*
 * Exercises MainActivity under Robolectric: the one-time seeding of settings row 1 through
 * DatabaseHelper, the internal-storage pie chart and its click, the root check that shows a
 * warning instead of the chart, the phone-state permission callback and the navigation drawer.
 * Results are read back through DatabaseHelper, the chart's getters and Robolectric shadows for
 * started activities, dialogs and toasts. Common.searchPath is static and shared by every test in
 * the JVM, so the test that redirects it puts it back in a finally block.
 */
package in.co.telrato.SpaceMachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OverviewTest {
    /**
     * A new empty folder for each test; pointing Common.searchPath at it gives the activity a
     * search location where nothing can be found.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void overviewSeedsRowOneOnceAndChartsData() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Throws away whatever the first launch started, so later reads of the started-activity
        // queue are not confused by it.
        shadowOf(main).getNextStartedActivity();
        // A second launch of the screen, so that the count of 1 below shows row 1 is seeded only
        // once and not again on every launch.
        Robolectric.buildActivity(MainActivity.class).setup();

        DatabaseHelper db = new DatabaseHelper(main);
        assertEquals(1, db.countRecords());
        // A fresh row 1 holds "4" as size_limit; UpgradeTest expects the same value as long as no
        // purchase is paid.
        assertEquals("4", db.getColumnValue(1, "size_limit"));
        // Only the presence of a decimal point in isize is checked, never its value.
        assertTrue(db.getColumnValue(1, "isize").contains("."));
        PieChart chart = (PieChart) main.findViewById(R.id.internal_hdd_chart);
        assertEquals(Arrays.asList("Free", "Used"), chart.getData().getXVals());
        // The centre text must look like "Total space 12.5 GB": the number may hold digits, dots
        // and commas, so locale grouping still matches.
        assertTrue(chart.getCenterText().matches("Total space [0-9.,]+ GB"));

        // Drains the queue again before the chart call, so the assertion below reads the intent
        // that the selection starts.
        shadowOf(main).getNextStartedActivity();
        // Calls the listener directly with the first data-set entry instead of touching the chart;
        // the selection must open the system's internal-storage settings.
        main.onValueSelected(chart.getData().getDataSet().getEntries().get(0), 0, null);
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutSuOnlyTheRootWarningShows() throws Exception {
        String path = Common.searchPath;
        Common.searchPath = temp.getRoot().getPath();
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            // getLatestDialog returns the dialog shown most recently; the cast to the SweetAlert
            // type is what gives access to its title.
            SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Is this rooted device?!", dialog.getTitleText());
            // With the root check failing, nothing is written to the database, not even row 1.
            assertEquals(0, new DatabaseHelper(main).countRecords());

            // Coming back to the app leaves the warning in place.
            controller.pause().stop().restart().start().resume();
            // The chart id must still resolve to no view after the restart, so the resume path
            // must not swap the warning for the overview layout.
            assertNull(main.findViewById(R.id.internal_hdd_chart));
        } finally {
            // Restored in finally because the field is static and would otherwise carry the empty
            // folder into later tests in the same JVM.
            Common.searchPath = path;
        }
    }

    @Test
    public void grantedPermissionsStoreTheFingerprintRefusedOnesWarn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("", new DatabaseHelper(main).getColumnValue(1, "hashvalue"));
        // Granting on the shadow application and then calling the callback with a matching grant
        // result imitates what the system does when the user accepts.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main.onRequestPermissionsResult(112, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(main.deviceFingerprint(), new DatabaseHelper(main).getColumnValue(1, "hashvalue"));

        // A denial must raise the warning toast; its text is compared in full, so any change of
        // wording fails this test.
        main.onRequestPermissionsResult(112, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Space Machine cannot function properly, Please consider granting these permissions",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyDrawerItemOpensItsScreenAndFinishesTheOldOne() {
        // Holds back frame callbacks, so work that each screen posts for later frames does not run
        // while the drawer is walked.
        ShadowChoreographer.setPaused(true);
        Activity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(current).getNextStartedActivity();
        // items and screens are parallel arrays: the drawer item at index i must open the activity
        // at index i, and nav_overview closes the loop back at MainActivity.
        int[] items = {R.id.nav_setup, R.id.nav_do, R.id.nav_opensettings, R.id.nav_upgrade, R.id.nav_share,
                R.id.nav_tester, R.id.nav_guide, R.id.nav_send, R.id.nav_overview};
        List<Class<? extends Activity>> screens = Arrays.asList(ConfigureSDcard.class, DoIt_Intro.class, PortIt_Intro.class, InAppBillingActivity.class,
                MyAppsActivity.class, Contributers.class, Guide_Intro.class, SendItActivity.class, MainActivity.class);
        for (int i = 0; i < items.length; i++) {
            // The menu is read again every round because each step replaces current with the newly
            // built screen.
            Menu menu = ((NavigationView) current.findViewById(R.id.navigationView)).getMenu();
            ((BaseDrawerActivity) current).onNavigationItemSelected(menu.findItem(items[i]));
            // Selecting an item must finish the screen it was chosen on.
            assertTrue(current.isFinishing());
            Intent next = shadowOf(current).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), next.getComponent().getClassName());
            // The next screen is built from the exact intent that was started, so any extras it
            // carries reach the new activity.
            current = Robolectric.buildActivity(screens.get(i), next).setup().get();
            // On the new screen the same item must be checked, so every drawer screen must mark
            // its own entry.
            assertTrue(((NavigationView) current.findViewById(R.id.navigationView)).getMenu()
                    .findItem(items[i]).isChecked());
        }
    }
}
