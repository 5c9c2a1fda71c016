// Stand-in for the card library's CardHeader (not served by any registry here): only the members this app calls.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

public class CardHeader {
    protected Context mContext;
    protected String mTitle;

    public CardHeader(Context context) { mContext = context; }

    /** Sets the header title. */
    public void setTitle(String title) { mTitle = title; }

    public String getTitle() { return mTitle; }
}
