/*
 * Card click handler that opens the rootprotector page on the developers' site.
 */
package in.co.telrato.SpaceMachine;

class OpenRootProtectorListener extends AppPageCardClickListener {

    OpenRootProtectorListener(MyAppsActivity activity) {
        super(activity, "rootprotector");
    }
}
