/*
 * Card click handler that opens the giis page on the developers' site.
 */
package in.co.telrato.SpaceMachine;

class GiisCardClickListener extends AppPageCardClickListener {

    GiisCardClickListener(MyAppsActivity activity) {
        super(activity, "giis");
    }
}
