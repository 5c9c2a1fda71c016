// Stand-in for the card library's CardArrayAdapter (not served by any registry here): only the members this app calls.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Builds each card's view in code: optional header TextView (tag "card_header"), then a row with
 * an optional thumbnail ImageView (tag "card_thumbnail") and a FrameLayout holding the inner layout.
 */
public class CardArrayAdapter extends ArrayAdapter<Card> {

    public CardArrayAdapter(Context context, List<Card> cards) {
        super(context, 0, cards);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike the library's adapter, this stub never reuses convertView and builds a new view
        // tree on every call.
        final Card card = getItem(position);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        CardHeader header = card.getCardHeader();
        if (header != null) {
            TextView title = new TextView(context);
            title.setTag("card_header");
            title.setText(header.getTitle());
            root.addView(title);
        }

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        CardThumbnail thumbnail = card.getCardThumbnail();
        if (thumbnail != null) {
            ImageView image = new ImageView(context);
            image.setTag("card_thumbnail");
            if (thumbnail.getDrawableResource() != 0) {
                image.setImageResource(thumbnail.getDrawableResource());
            }
            row.addView(image);
        }
        FrameLayout frame = new FrameLayout(context);
        row.addView(frame, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(row);

        View inner = null;
        if (card.getInnerLayout() != 0) {
            inner = LayoutInflater.from(context).inflate(card.getInnerLayout(), frame, false);
            frame.addView(inner);
        }
        card.setupInnerViewElements(frame, inner);

        if (card.getBackgroundResourceId() != 0) {
            root.setBackgroundColor(context.getResources().getColor(card.getBackgroundResourceId()));
        }
        final Card.OnCardClickListener listener = card.getOnClickListener();
        if (listener != null) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(card, v);
                }
            });
        }
        return root;
    }
}
