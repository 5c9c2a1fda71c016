/*
 * Shows the sendit_intro layout inside the shared drawer and wires its floating action button to a
 * BugReportClickListener.
 */
package in.co.telrato.SpaceMachine;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;

public class SendItActivity extends BaseDrawerActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendit_intro);

        // The layout must contain fab2, or the setOnClickListener call below throws.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab2);

        fab.setOnClickListener(new BugReportClickListener(this));


    }
}
