/*
 * Robolectric run that prints a text preview of one screen. start picks the activity from the
 * activity property, runs the launcher first when another screen is asked for, and takes the
 * chosen one through its lifecycle. After letting held frames run, it prints the visible view
 * tree, then any showing dialog, the last toast, the next started activity and every started
 * service. print walks the tree depth-first and prints only text views with text and pie charts
 * with their data.
 */
package in.co.telrato.SpaceMachine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here: launches the manifest's launcher activity (or the activity named by
 * -Dactivity=NAME, after the launcher) under Robolectric through its real lifecycle and prints what the screen shows.
 * Run through tools/start.sh; the ordinary test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "");
        // A simple name is looked up in the app package, e.g. -Dactivity=ConfigureSDcard loads
        // in.co.telrato.SpaceMachine.ConfigureSDcard. An unknown name fails with
        // ClassNotFoundException, and a class that isn't an Activity fails asSubclass with
        // ClassCastException.
        Class<? extends Activity> type = name.isEmpty() ? MainActivity.class
                : Class.forName("in.co.telrato.SpaceMachine." + name).asSubclass(Activity.class);
        // The clone and port screens animate without end: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Skipped when the launcher itself is asked for, so it is never started twice.
        if (type != MainActivity.class) {
            // The launcher runs first, as on the phone, so that row 1 of the settings is seeded.
            shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity();
            // Forgets the launcher's dialogs, so getLatestDialog below can only return one the
            // chosen screen showed.
            ShadowDialog.reset();
        }
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Lets held frames run before printing, since the paused clock otherwise keeps views that
        // fill in on a frame empty.
        Screens.frames();
        System.out.println("=== " + type.getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing is printed; one already dismissed may still be the latest
        // dialog but is skipped.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("--- toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Only the first started activity is printed, while the loop below drains and prints every
        // started service.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("--- started: " + next);
        }
        for (Intent service; (service = shadowOf(activity).getNextStartedService()) != null; ) {
            // getShortClassName drops the package, e.g. ".Bkgrd_SpaceMachineIcon" for a service in
            // the app package.
            System.out.println("--- service: " + service.getComponent().getShortClassName());
        }
    }

    static void print(View view, String indent) {
        // Hidden views are skipped with their whole subtrees, since isShown is false when any
        // ancestor is hidden.
        if (!view.isShown()) {
            return;
        }
        // Buttons count too, being TextViews; a text view with empty text prints nothing but its
        // children are still walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof PieChart) {
            PieChart chart = (PieChart) view;
            PieData data = chart.getData();
            System.out.println(indent + "[chart] " + chart.getCenterText());
            // Labels and values are paired by index from the x values and the single data set's
            // entries. A chart with no data prints only its center text.
            for (int i = 0; data != null && i < data.getXVals().size(); i++) {
                System.out.println(indent + "  " + data.getXVals().get(i) + ": "
                        + data.getDataSet().getEntries().get(i).getVal());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent as their parent, so the printout is flat rather
                // than nested.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
