/*
 * Click handler that asks Guide_Intro to open the guide. If openGuide throws any exception, it
 * shows a short toast saying no PDF reader is installed; the exception itself is not logged.
 */
package in.co.telrato.SpaceMachine;

import android.view.View;
import android.widget.Toast;

class GuideClickListener implements View.OnClickListener {
    final Guide_Intro guideIntro;

    GuideClickListener(Guide_Intro guideIntro) {
        this.guideIntro = guideIntro;
    }

    @Override
    public void onClick(View arg0) {
        try {
            guideIntro.openGuide();
        }
        catch(Exception e){
            Toast.makeText(guideIntro, "PDF Reader not installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
