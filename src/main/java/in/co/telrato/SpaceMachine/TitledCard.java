/*
 * Card subclass that stores a title and a color. When the library sets up the inner views, the
 * title is written into the inner layout's title TextView. The color is stored only and is not
 * applied to any view here.
 */
package in.co.telrato.SpaceMachine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.gmariotti.cardslib.library.internal.Card;

public class TitledCard extends Card {
    protected int color;
    protected String title;

    public TitledCard(Context context) {
        // Uses the default inner layout when no layout is given.
        this(context, R.layout.carddemo_extras_color_inner_base_main);
    }

    @Override
    public void setupInnerViewElements(ViewGroup parent, View view) {
        TextView secondaryTitleTextView = (TextView) parent.findViewById(R.id.carddemo_extras_card_color_inner_simple_title);
        // The null check lets an innerLayout without this TextView still work; the title is simply
        // not shown.
        if (secondaryTitleTextView != null) {
            secondaryTitleTextView.setText(this.title);
        }
    }

    public TitledCard(Context context, int innerLayout) {
        super(context, innerLayout);
    }

    @Override
    public void setTitle(String title) {
        // Keeps the title in this class's own field, which setupInnerViewElements reads when the
        // inner views are set up.
        this.title = title;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
