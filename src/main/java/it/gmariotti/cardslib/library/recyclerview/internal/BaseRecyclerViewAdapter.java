package it.gmariotti.cardslib.library.recyclerview.internal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.recyclerview.view.CardRecyclerView;
import it.gmariotti.cardslib.library.view.base.CardViewWrapper;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter implements ViewAdapterImpl {
    /**
     * Context
     */
    protected Context a;

    /**
     * RecyclerView
     */
    protected CardRecyclerView e;

    /**
     * Layout used for each card when no layout array is set
     */
    protected int b;

    /**
     * Set by a(int[]) to the array length, or 1 when the array is null.
     */
    protected int c;

    /**
     * Layouts indexed by view type
     */
    protected int[] d;

    /**
     * This method creates a cardViewHolder
     *
     * @param parent parent
     * @return CardViewHolder
     */
    public CardViewHolder a(ViewGroup parent, int viewType) {
        // An empty array falls back to b like null. Otherwise viewType indexes d directly, so
        // every type from getItemViewType must lie in 0..d.length-1.
        if (d == null || d.length == 0) {
            // attachToRoot is false because RecyclerView attaches the view itself.
            View view = LayoutInflater.from(a).inflate(b, parent, false);
            return new CardViewHolder(view);

        } else {
            View view = LayoutInflater.from(a).inflate(d[viewType], parent, false);
            return new CardViewHolder(view);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    /**
     * This method binds the card in the position
     *
     * @param cardViewHolder cardviewholder
     * @param position       position
     */
    public void a(CardViewHolder cardViewHolder, int position) {
        CardViewWrapper card = cardViewHolder.l;
        Card mCard = d(position);

        if (card != null) {
            // Must run before setCard, since it compares the card still on the view with the new
            // one.
            card.setForceReplaceInnerLayout(Card.a(card.getCard(), mCard));

            card.setRecycle(cardViewHolder.m);

            // The card's flag is cleared while it is set on the view, then restored
            boolean initialized = mCard.s();
            mCard.a(false);
            card.setCard(mCard);
            mCard.a(initialized);

            // && binds tighter than ||, so this reads (c() != null && c().d()) || A() != null.
            if (mCard.c() != null && mCard.c().d() || mCard.A() != null) {
                a(card);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        a((CardViewHolder) holder, position);
    }

    /**
     * Card in the specific position
     *
     * @param position position
     * @return Card
     */
    public abstract Card d(int position);

    /**
     * Until this is set, a(CardViewWrapper) passes null as the listener.
     */
    public void a(CardRecyclerView recyclerView) {
        this.e = recyclerView;
    }

    /**
     * Sets the recycler view as the expand animator listener of the card view.
     *
     * @param view
     */

    protected void a(CardViewWrapper view) {
        if (view != null) {
            view.setOnExpandListAnimatorListener(e);
        }
    }

    /**
     * Set the layout used for each card.
     *
     * @param layoutId layoutId
     */
    public void e(int layoutId) {
        this.b = layoutId;
    }

    /**
     * Set the layouts used for each card.
     * <p/>
     * The layout count is 1 when no layouts are given.
     *
     * @param layoutIds layoutIds
     */
    public void a(int[] layoutIds) {
        // The array is kept by reference, so later changes to it affect inflation.
        this.d = layoutIds;

        // An empty array gives c = 0, while inflation still falls back to b.
        if (layoutIds != null)
            c = layoutIds.length;
        else
            c = 1;
    }

    /**
     * Returns the view type of the card at the position
     *
     * @param position position
     * @return card view type
     */
    @Override
    public int getItemViewType(int position) {
        // The type comes from the card. When d is set, it must be a valid index into d.
        return d(position).H();
    }
}
