// Stand-in for the card library's CardThumbnail (not served by any registry here): only the members this app calls.
package it.gmariotti.cardslib.library.internal;

import android.content.Context;

public class CardThumbnail {
    protected Context mContext;
    protected int mDrawableResource;

    public CardThumbnail(Context context) { mContext = context; }

    /** Sets the drawable resource shown as the thumbnail (0 means none). */
    public void setDrawableResource(int drawableResId) { mDrawableResource = drawableResId; }

    public int getDrawableResource() { return mDrawableResource; }
}
