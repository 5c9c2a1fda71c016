/*
 * Sells storage tiers. onCreate loads the SQLCipher libraries, opens settings, creates
 * billingProcessor and calls it with a BillingSetupListener. Each buy method records its SKU in
 * the static selectedSku, then passes it to billingProcessor with a request code, purchaseListener
 * and a tag. Activity results go through billingProcessor first. savePurchasedCapacity writes the
 * chosen limit to settings row 1 and then queries owned products again.
 */
package in.co.telrato.SpaceMachine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import net.sqlcipher.database.SQLiteDatabase;

public class InAppBillingActivity extends BaseDrawerActivity{

	/**
	 * Static, so the last chosen SKU outlives any single instance of this activity; each buy
	 * method sets it before its call.
	 */
	static String selectedSku="";

	android.a.a.d billingProcessor;

	DatabaseHelper settings;

	/*Callback when a purchase finishes or fails*/
	android.a.a.m purchaseListener = new PurchaseFinishedListener(this); 
	
	/*Callback when the owned products have been queried*/
	android.a.a.o ownedListener = new InventoryFinishedListener(this); 
	
	android.a.a.k stateListener = new ConsumeFinishedListener(this); 
	
	Button buyButton8gb ;

    /* Set the capacity in the local database */
    void savePurchasedCapacity(int capacity) {
        // The record is row 1 with my4cent set to "yes". Only 8, 16, 32, 64 and 128 are kept as
        // the size limit; any other value, e.g. 12, stores 4.
        StorageRecord myStorageRecord = new StorageRecord();
        myStorageRecord.setMy4cent("yes");
        myStorageRecord.setId(1);// row-1

        switch (capacity) {
            case 8:
                myStorageRecord.setSizeLimit(8);
                break;
            case 16:
                myStorageRecord.setSizeLimit(16);
                break;
            case 32:
                myStorageRecord.setSizeLimit(32);
                break;
            case 64:
                myStorageRecord.setSizeLimit(64);
                break;
            case 128:
                myStorageRecord.setSizeLimit(128);
                break;
            default:
                myStorageRecord.setSizeLimit(4);
        }
        settings.updateRecord(myStorageRecord);
        // After the update, owned products are queried again through ownedListener.
        queryOwnedProducts();
    }

    /*Method to buy 16 GB card*/
	public void buyClick16gb(View view) {

		// Each tier uses its own SKU, request code and tag; selectedSku is set before the call.
		selectedSku = "in.co.telrato.spacemachine16gig";
		billingProcessor.a(this, "in.co.telrato.spacemachine16gig",
				444016, purchaseListener,
				"16GBCARD");

	}

	/*Method to buy 32 GB card*/
	public void buyClick32gb(View view) {

		selectedSku = "in.co.telrato.spacemachine32gig";
		billingProcessor.a(this, "in.co.telrato.spacemachine32gig",
				444032, purchaseListener,
				"32GBCARD");

	}

	/*Method to buy 64 GB card*/
	public void buyClick64gb(View view) {

		selectedSku = "in.co.telrato.spacemachine64gig";
		billingProcessor.a(this, "in.co.telrato.spacemachine64gig",
				444064, purchaseListener,
				"64GBCARD");

	}

	/*Method to buy 128 GB card*/
	public void buyClick64plus(View view) {

		selectedSku = "in.co.telrato.spacemachine128gig";
		billingProcessor.a(this, "in.co.telrato.spacemachine128gig",
				4440128, purchaseListener,
				"128GBCARD");

	}

	/*Method to buy 8 GB card*/
	public void buyClick8gb(View view) {

		selectedSku = "in.co.telrato.spacemachine8gig";
		billingProcessor.a(this, "in.co.telrato.spacemachine8gig",
				444008, purchaseListener,
				"8GBCARD");

	}

	/*Method to query owned products*/
	public void queryOwnedProducts() {

		billingProcessor.a( ownedListener);
	}

   
	/*Beginning of onActivityResult*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is passed on to super only when billingProcessor.a returns false.
        if (!billingProcessor.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }/*Ending onActivityResult*/

   
	/*Beginning of onCreate*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_in_app_billing);
            
            SQLiteDatabase.loadLibs(this);
            settings = new DatabaseHelper(this);

            buyButton8gb = (Button)findViewById(R.id.buyButton8gb);

			final String BASE64_INAPP_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

            // Created in each onCreate after settings exists; the setup call below must follow its
            // creation.
            billingProcessor = new android.a.a.d(this, BASE64_INAPP_KEY);

			/*Initialize the billing*/
			billingProcessor.a(new BillingSetupListener(this));

    }/*End of onCreate*/
    
    /*Destroy*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first. billingProcessor.a() is called only if the field was set,
        // and the field is then cleared.
        if (billingProcessor != null) {
        	billingProcessor.a();
        }

        billingProcessor = null ; 
    }/*End of onDestroy*/
}
