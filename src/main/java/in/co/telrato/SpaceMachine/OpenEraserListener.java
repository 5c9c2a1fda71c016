/*
 * Card click handler that opens the eraser page on the developers' site.
 */
package in.co.telrato.SpaceMachine;

class OpenEraserListener extends AppPageCardClickListener {

    OpenEraserListener(MyAppsActivity activity) {
        super(activity, "eraser");
    }
}
