/*
 * Activity that shows the about layout, built on the shared drawer activity base.
 */
package in.co.telrato.SpaceMachine;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;

public class About extends BaseDrawerActivity {

    boolean enabled = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires calling super.onCreate before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        // findViewById returns a plain View here, so it must be cast to FloatingActionButton.
        FloatingActionButton cFloatingActionButton = (FloatingActionButton)
                findViewById(R.id.fab2);
    }
}
