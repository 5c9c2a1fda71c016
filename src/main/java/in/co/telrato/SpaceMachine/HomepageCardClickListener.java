/*
 * Opens a fixed web page through ACTION_VIEW when its card in MyAppsActivity is tapped.
 */
package in.co.telrato.SpaceMachine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;

class HomepageCardClickListener implements Card.OnCardClickListener {
    final MyAppsActivity activity;

    HomepageCardClickListener(MyAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Card card, View view) {
            // If no app can handle the URL, the exception is logged and the tap does nothing, so
            // the activity does not crash.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.devsite.example")));
            } catch (ActivityNotFoundException e) {
                Common.logException(e, "No browser for the card's page");
            }
        }
    }
