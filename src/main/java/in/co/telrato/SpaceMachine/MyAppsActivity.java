/*
 * Screen that shows seven cards in a CardListView inside the shared drawer. Each card gets a
 * header, a title text, a background colour and a click listener on partial area 0; all but the
 * first also get a thumbnail. The cards are built in one loop over indices 0 to 6, and a switch
 * fills in each card's content before it is added to a CardArrayAdapter.
 */
package in.co.telrato.SpaceMachine;

import android.content.Context;
import android.os.Bundle;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.internal.CardThumbnail;
import it.gmariotti.cardslib.library.view.CardListView;

import java.util.ArrayList;

public class MyAppsActivity extends BaseDrawerActivity {

    /**
     * Builds every card first and only then attaches the adapter, so the list is filled in one
     * step.
     */
    private void buildCards(Context context) {

        //Init an array of Cards
        ArrayList<Card> cards = new ArrayList<Card>();

        // The bound must match the switch cases. An index with no case keeps the placeholder title
        // and gets no header, thumbnail or listener.
        for (int i = 0; i < 7; i++) {

            //Create a Card
            TitledCard card = new TitledCard(context);

            //Create a CardHeader
            CardHeader header = new CardHeader(this);

            //Set the title and the color
            card.setTitle("A simple colored card " + i);
            // Passes the loop index as the colour value; what it does with that depends on
            // TitledCard.
            card.setColor(i);
            // Stays null for case 0, so the first card is the only one without a thumbnail.
            CardThumbnail thumb= null;

            switch(i) {

                case 0:
                    header.setTitle("My Projects");
                    card.addCardHeader(header);
                    card.setTitle("Stay update to date with all my apps, webapps and tools developments on Google Plus.");
                    card.setId("mine");
                    // Each card registers its listener for partial-click area 0, paired with a
                    // distinct card id set just above.
                    card.addPartialOnClickListener(0, new HomepageCardClickListener(this));
                    card.setBackgroundResourceId(R.color.demo_card_background_color1);
                    break;

                case 1:
                    card.setBackgroundResourceId(R.color.demo_card_background_color1);
                    header.setTitle("www.webminal.org");
                    card.addCardHeader(header);
                    // The leading blank lines push the text down inside the card.
                    card.setTitle("\n\n Learn and Practise GNU/Linux online.");
                    card.setId("webminal");
                    thumb = new CardThumbnail(context);
                    // Cases 1, 2 and 4 share this same drawable; cases 3, 5 and 6 each use their
                    // own.
                    thumb.setDrawableResource(R.drawable.rootprotector);
                    card.addCardThumbnail(thumb);
                    card.addPartialOnClickListener(0, new OnlineTerminalCardClickListener(this));
                    break;
                case 2:
                    header.setTitle("giis");
                    card.addCardHeader(header);
                    card.setTitle("\n\n Linux file system tools.");
                    card.setId("giis");
                    thumb = new CardThumbnail(context);
                    thumb.setDrawableResource(R.drawable.rootprotector);
                    card.addCardThumbnail(thumb);
                    card.addPartialOnClickListener(0, new GiisCardClickListener(this));
                    card.setBackgroundResourceId(R.color.demo_card_background_color1);
                    break;


                case 3:
                    header.setTitle("Parted4Android");
                    card.addCardHeader(header);
                    card.setTitle("\n\n An android app for SD Card Partition Management.");
                    card.setId("P4A");
                    thumb = new CardThumbnail(context);
                    thumb.setDrawableResource(R.drawable.p4a);
                    card.addCardThumbnail(thumb);
                    card.addPartialOnClickListener(0, new OpenParted4AndroidListener(this));
                    card.setBackgroundResourceId(R.color.demo_card_background_color1);
                    break;
                case 4:
                    header.setTitle("Root Protector");
                    card.addCardHeader(header);
                    card.setTitle("\n\n An android app to unleash the Root power to protect critical data.");
                    card.setId("Protect");
                    thumb = new CardThumbnail(context);
                    thumb.setDrawableResource(R.drawable.rootprotector);
                    card.addCardThumbnail(thumb);
                    card.addPartialOnClickListener(0, new OpenRootProtectorListener(this));
                    card.setBackgroundResourceId(R.color.demo_card_background_color1);
                    break;

                case 5:
                    header.setTitle("Eraser");
                    card.addCardHeader(header);
                    card.setTitle("\n\n  An android app to erase SD Card Partitions and Data.");
                    card.setId("Eraser");
                    thumb = new CardThumbnail(context);
                    thumb.setDrawableResource(R.drawable.eraser);
                    card.addCardThumbnail(thumb);
                    card.addPartialOnClickListener(0, new OpenEraserListener(this));
                    card.setBackgroundResourceId(R.color.demo_card_background_color1);
                    break;

                case 6:
                    header.setTitle("RAM Cleanup");
                    card.addCardHeader(header);
                    card.setTitle("\n\n An android app to cleanup un-used RAM caches.");
                    card.setId("RAMCLEANUP");
                    thumb = new CardThumbnail(context);
                    thumb.setDrawableResource(R.drawable.ramcleaner);
                    card.addCardThumbnail(thumb);
                    card.addPartialOnClickListener(0, new OpenRamCleanupListener(this));
                    card.setBackgroundResourceId(R.color.demo_card_background_color1);
                    break;


            }
            //Add card

            cards.add(card);
        }

        //Set the adapter

        CardArrayAdapter mCardArrayAdapter = new CardArrayAdapter(context, cards);
        CardListView listView = (CardListView) findViewById(R.id.carddemo_list_colors);
        // If the current layout has no such list, the cards are built but never shown.
        if (listView != null) {
            listView.setAdapter(mCardArrayAdapter);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before buildCards, because buildCards looks up the list view in this layout.
        setContentView(R.layout.myapps);

        // BaseDrawerActivity.setContentView has just set AppState.appContext to this activity, so
        // the cards are built with this activity as their context.
        buildCards(AppState.appContext);


    }






}
