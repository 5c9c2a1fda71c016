// Stand-in for the card library's CardListView (not served by any registry here): only the members this app calls.
package it.gmariotti.cardslib.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A plain ListView; setAdapter(CardArrayAdapter) is the inherited ListView.setAdapter. */
public class CardListView extends ListView {

    public CardListView(Context context) {
        super(context);
    }

    public CardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
