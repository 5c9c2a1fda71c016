/*
 * Card click handler that opens the ramcleanup page on the developers' site.
 */
package in.co.telrato.SpaceMachine;

class OpenRamCleanupListener extends AppPageCardClickListener {

    OpenRamCleanupListener(MyAppsActivity activity) {
        super(activity, "ramcleanup");
    }
}
