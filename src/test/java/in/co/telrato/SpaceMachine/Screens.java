/*
 * Helpers for reading text off a live Robolectric screen: shown searches the decor view
 * depth-first for a TextView whose text contains a given part, and while nothing matches it runs
 * the main looper forward in 100 ms steps, at most 50 times.
 */
package in.co.telrato.SpaceMachine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/** What the tests read off a screen. */
final class Screens {
    private Screens() {
    }

    /** Runs the frames that the endless chart animations leave pending, so broadcasts get through. */
    static void frames() {
        // idleFor moves the main looper's clock forward by 100 ms and runs all work that falls due
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The first text on the screen holding the given part, waiting out an earlier snackbar; or null. */
    static String shown(Activity activity, String part) {
        String found = find(activity.getWindow().getDecorView(), part);
        // At most 50 extra rounds of 100 ms each, so a match can take up to 5 seconds of looper
        // time before null is returned.
        for (int i = 0; i < 50 && found == null; i++) {
            frames();
            found = find(activity.getWindow().getDecorView(), part);
        }
        return found;
    }

    private static String find(View view, String part) {
        // The search goes depth-first with children in index order, so the first TextView in
        // layout order wins, and its whole text is returned, not only the matched part.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = find(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
