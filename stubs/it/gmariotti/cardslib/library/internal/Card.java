// Stand-in for the card library's Card (not served by any registry here): only the members this app calls.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class Card {

    /** Called when a clickable card is tapped. */
    public interface OnCardClickListener {
        void onClick(Card card, View view);
    }

    protected Context mContext;
    protected int mInnerLayout;
    protected String mTitle;
    protected String mId;
    protected int mBackgroundResourceId;
    protected CardHeader mCardHeader;
    protected CardThumbnail mCardThumbnail;
    protected OnCardClickListener mOnClickListener;
    protected boolean mClickable;

    public Card(Context context, int innerLayout) {
        mContext = context;
        mInnerLayout = innerLayout;
    }

    /**
     * In this stub the title is stored but never shown, because setupInnerViewElements is empty.
     * The library's default setup writes the title into the inner layout's title view.
     */
    public void setTitle(String title) { mTitle = title; }

    /** Sets the card's id. */
    public void setId(String id) { mId = id; }

    /** Sets the background colour resource (0 means none). */
    public void setBackgroundResourceId(int colorResId) { mBackgroundResourceId = colorResId; }

    /** Sets the click listener and makes the card clickable; the area is not used: the whole card is clickable. */
    public void addPartialOnClickListener(int area, OnCardClickListener listener) {
        mOnClickListener = listener;
        mClickable = listener != null;
    }

    public void addCardHeader(CardHeader header) { mCardHeader = header; }

    public void addCardThumbnail(CardThumbnail thumbnail) { mCardThumbnail = thumbnail; }

    /** Called by the adapter after the inner layout is inflated into parent. */
    public void setupInnerViewElements(ViewGroup parent, View view) {
    }

    public Context getContext() { return mContext; }
    public int getInnerLayout() { return mInnerLayout; }
    public String getTitle() { return mTitle; }
    public String getId() { return mId; }
    public int getBackgroundResourceId() { return mBackgroundResourceId; }
    public CardHeader getCardHeader() { return mCardHeader; }
    public CardThumbnail getCardThumbnail() { return mCardThumbnail; }
    public OnCardClickListener getOnClickListener() { return mOnClickListener; }
    public boolean isClickable() { return mClickable; }
}
