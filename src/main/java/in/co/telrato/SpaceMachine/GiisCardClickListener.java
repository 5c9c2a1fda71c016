package in.co.telrato.SpaceMachine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import it.gmariotti.cardslib.library.internal.Card;

class GiisCardClickListener implements Card.OnCardClickListener {
    final MyAppsActivity activity;

    GiisCardClickListener(MyAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(Card card, View view) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.devsite.example/giis")));
    }
}
