/*
 * Card click handler that opens one app's web page. Each subclass fixes a page name, and a click
 * builds a view intent from the site's base address plus that name and starts it from the stored
 * activity.
 */
package in.co.telrato.SpaceMachine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;

/**
 * Opens one app's page on the developers' site when its card is clicked.
 */
class AppPageCardClickListener implements Card.OnCardClickListener {
    final MyAppsActivity activity;
    final String page;

    AppPageCardClickListener(MyAppsActivity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onClick(Card card, View view) {
        try {
            // The page name is joined to the base address as given. With no app able to handle the
            // view intent, the click only logs the failure.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.devsite.example/" + page)));
        } catch (ActivityNotFoundException e) {
            Common.logException(e, "No browser for the card's page");
        }
    }
}
