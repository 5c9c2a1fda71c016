/*
 * Supplies cards from List f: its size is the item count, and d casts the element at a position to
 * Card. f must therefore be non-null and hold only Cards.
 */
package it.gmariotti.cardslib.library.recyclerview.internal;

import it.gmariotti.cardslib.library.internal.Card;

import java.util.List;

public class CardArrayRecyclerViewAdapter extends BaseRecyclerViewAdapter {

    protected List f;

    @Override
    public int getItemCount() {
        return f.size();
    }

    @Override
    public Card d(int position) {
        return  (Card) f.get(position);
    }
}
