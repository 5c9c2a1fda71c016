/*
 * Card click handler that opens the parted4android page on the developers' site.
 */
package in.co.telrato.SpaceMachine;

class OpenParted4AndroidListener extends AppPageCardClickListener {

    OpenParted4AndroidListener(MyAppsActivity activity) {
        super(activity, "parted4android");
    }
}
