/*
 * Static screen inside the shared drawer frame; it only sets the contributers layout.
 */
package in.co.telrato.SpaceMachine;

import android.os.Bundle;

public class Contributers extends BaseDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contributers);
    }
}
