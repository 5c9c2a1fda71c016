/*
 * Click handler for DoIt_Intro's button. When intro.canProceed is true it opens the DoIt activity;
 * otherwise it shows a long snackbar saying the flexible space limit is exceeded. The flag is read
 * at click time, so it always reflects the intro screen's latest state.
 */
package in.co.telrato.SpaceMachine;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

class DoItIntroClickListener implements View.OnClickListener {
    final DoIt_Intro intro;

    DoItIntroClickListener(DoIt_Intro intro) {
        this.intro = intro;
    }

    @Override
    public void onClick(View v) {
        if(intro.canProceed){
            intro.startActivity(new Intent(intro, DoIt.class));
        }
        else {

            Snackbar.make(v, "Flexible space limit exceeded, please consider upgrade.", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }

    }
}
