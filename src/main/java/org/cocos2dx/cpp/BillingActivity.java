/*
 * Connects to Google Play Billing when the activity is created, starts a purchase for a numbered
 * product whose id is "cn" followed by the number, and processes the purchases that come back.
 * Purchases reach the code two ways: onPurchasesUpdated after a billing flow, and queryPurchases
 * on every resume. Both pass each purchase to handlePurchase. handlePurchase maps the product id
 * back to its number, tells Game, then consumes the purchase. When consumption succeeds, it
 * records a payment event and saves the no_ads preference. The static currentItem is the shared
 * state: buyItem sets it, launchPurchaseFlow reads it, handlePurchase overwrites it, and the
 * consume callback reads it later.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.ArrayList;
import java.util.List;

public class BillingActivity extends IronSourceAdActivity implements PurchasesUpdatedListener
{
	/**
	 * Holds this activity; launchPurchaseFlow casts it back to Activity for launchBillingFlow, and
	 * queryPurchases uses it for its toast.
	 */
	private Context context = this;
	private BillingClient billingClient;
	private BillingFlowParams [] productParams = new BillingFlowParams[59];
	public static final String TAG = "13fff";

	/**
	 * Product ids cn1 through cn59, the same form launchPurchaseFlow builds from currentItem;
	 * handlePurchase compares against them to recover the item number.
	 */
	static final String SKU_1 = "cn1", SKU_2 = "cn2", SKU_3 = "cn3", SKU_4 = "cn4", SKU_5 = "cn5";
	static final String SKU_6 = "cn6", SKU_7 = "cn7", SKU_8 = "cn8", SKU_9 = "cn9", SKU_10 = "cn10";
	static final String SKU_11 = "cn11", SKU_12 = "cn12", SKU_13 = "cn13", SKU_14 = "cn14", SKU_15 = "cn15";
	static final String SKU_16 = "cn16", SKU_17 = "cn17", SKU_18 = "cn18", SKU_19 = "cn19", SKU_20 = "cn20";
	static final String SKU_21 = "cn21", SKU_22 = "cn22", SKU_23 = "cn23", SKU_24 = "cn24", SKU_25 = "cn25";
	static final String SKU_26 = "cn26", SKU_27 = "cn27", SKU_28 = "cn28", SKU_29 = "cn29", SKU_30 = "cn30";
	static final String SKU_31 = "cn31", SKU_32 = "cn32", SKU_33 = "cn33", SKU_34 = "cn34", SKU_35 = "cn35";
	static final String SKU_36 = "cn36", SKU_37 = "cn37", SKU_38 = "cn38", SKU_39 = "cn39", SKU_40 = "cn40";
	static final String SKU_41 = "cn41", SKU_42 = "cn42", SKU_43 = "cn43", SKU_44 = "cn44", SKU_45 = "cn45";
	static final String SKU_46 = "cn46", SKU_47 = "cn47", SKU_48 = "cn48", SKU_49 = "cn49", SKU_50 = "cn50";
	static final String SKU_51 = "cn51", SKU_52 = "cn52", SKU_53 = "cn53", SKU_54 = "cn54", SKU_55 = "cn55";
	static final String SKU_56 = "cn56", SKU_57 = "cn57", SKU_58 = "cn58", SKU_59 = "cn59";

	/**
	 * Item number of the last purchase requested or identified; buyItem keeps it within 1 to 59,
	 * and handlePurchase leaves it unchanged when a product id matches none of the constants.
	 */
	public static int currentItem = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		createBillingClient();
	}

	/**
	 * Starts a purchase for item number itemNum; for example, buyItem(7) sets currentItem to 7 and
	 * launches the flow for "cn7".
	 */
	public void buyItem(int itemNum)
	{
		// The valid range is 1 to 59 inclusive; any other value returns without starting a flow.
		if(itemNum > 59 || itemNum <= 0)
			return;

		currentItem = itemNum;
		launchPurchaseFlow();
	}

	private void createBillingClient()
	{
		// Registering this activity as the listener routes finished billing flows to
		// onPurchasesUpdated; with pending purchases enabled, handlePurchase skips a purchase
		// until its state becomes PURCHASED.
		billingClient = BillingClient.newBuilder(this)
				.setListener(this)
				.enablePendingPurchases().build();

		if (billingClient != null) {
			// The connection is asynchronous, so calls made before setup finishes can find the
			// client not ready.
			billingClient.startConnection(new BillingClientStateListener() {

				@Override
				public void onBillingServiceDisconnected() {
					Log.i(TAG, "onBillingServiceDisconnected");
				}

				@Override
				public void onBillingSetupFinished(BillingResult billingResult) {

					int responseCode = billingResult.getResponseCode();
					String debugMessage = billingResult.getDebugMessage();
				}
			});
		}
	}

	/**
	 * Asks Play for the in-app purchases the account currently owns and passes each one to
	 * handlePurchase, so owned purchases that were never consumed are processed when the activity
	 * resumes.
	 */
	public void queryPurchases() {
		if (billingClient == null) {
			return;
		}

		// This only shows a toast and does not return, so the query below is still issued.
		if(!billingClient.isReady())
		{
			Toast.makeText(context, "BillingClient is not ready", Toast.LENGTH_SHORT).show();
		}

		billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
				new PurchasesResponseListener() {
			@Override
			public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {

				if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
				{
					// An empty result or a non-OK response leaves everything unchanged.
					if(list != null && list.size() > 0)
					{
						for (Purchase purchase : list) {
							handlePurchase(purchase);
						}
					}
				}
			}
		});
	}

	/**
	 * Builds the product id from currentItem, queries its details as a subscription product, and
	 * launches one billing flow for each ProductDetails returned. For example, currentItem 12
	 * queries "cn12"; if the list comes back empty, no flow starts.
	 */
	public void launchPurchaseFlow()
	{
		// Query the product details and launch the billing flow
		String skuItem = "cn"+currentItem;
		ImmutableList productList = ImmutableList.of(
				QueryProductDetailsParams.Product.newBuilder()
						.setProductId(skuItem)
						.setProductType(BillingClient.ProductType.SUBS)
						.build());

		QueryProductDetailsParams queryProductDetailsParams =
				QueryProductDetailsParams.newBuilder()
						.setProductList(productList)
						.build();

		billingClient.queryProductDetailsAsync( queryProductDetailsParams, new ProductDetailsResponseListener() {

			@Override
			public void onProductDetailsResponse(@androidx.annotation.NonNull BillingResult billingResult, @androidx.annotation.NonNull List<ProductDetails> list) {
				if(list != null && list.size() > 0)
				{
					BillingFlowParams billingFlowParams;

					for (ProductDetails details : list) {
						List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
						productDetailsParamsList.add(
								BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
						);
						String productId = details.getProductId();
						billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
						// The outcome of the flow is not returned here; it arrives later in
						// onPurchasesUpdated.
						billingClient.launchBillingFlow((Activity) context, billingFlowParams);
					}
				}
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every return to the foreground, including the first start after onCreate.
		queryPurchases();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The connection is ended only when the client reports it is ready.
		if( billingClient.isReady())
			billingClient.endConnection();
	}

	/**
	 * Writes an int into the private "config" preferences file, the same file SplashActivity reads
	 * at startup; commit writes synchronously.
	 */
	public void savePreference(String key, int value)
	{
		SharedPreferences pref = getSharedPreferences("config", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	@Override
	public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
		// Only an OK response with a non-null list is processed; cancellations and errors are
		// dropped without feedback.
		if (billingResult == null) {
			return;
		}

		int responseCode = billingResult.getResponseCode();
		String debugMessage = billingResult.getDebugMessage();
		if (responseCode == BillingClient.BillingResponseCode.OK) {
			if (purchases != null) {
				for (Purchase purchase : purchases) {
					handlePurchase(purchase);
				}
			}
		}
	}

	/**
	 * Does nothing unless the purchase state is PURCHASED. Otherwise, for each product id it sets
	 * currentItem and notifies Game, then requests consumption. For example, "cn23" sets
	 * currentItem to 23 and calls Game.notifyItemBought(23).
	 */
	private void handlePurchase(@androidx.annotation.NonNull Purchase purchase) {

		if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
			return;
		}

		// The token is captured before the loop; consumption is requested only after Game has been
		// notified for every product.
		ConsumeParams consumeParams =
				ConsumeParams.newBuilder()
						.setPurchaseToken(purchase.getPurchaseToken())
						.build();
		List<String> list = purchase.getProducts();
		if(list != null)
		{
			for(int i = 0; i < list.size(); ++i)
			{
				Log.e(TAG, "######## "+list.get(i));
				String str = list.get(i);
				// Each check is an independent, exact, case-sensitive match; an unmatched id
				// leaves currentItem at its previous value, and that value is what gets passed to
				// notifyItemBought.
				if(SKU_1.equals(str)) currentItem = 1;
				if(SKU_2.equals(str)) currentItem = 2;
				if(SKU_3.equals(str)) currentItem = 3;
				if(SKU_4.equals(str)) currentItem = 4;
				if(SKU_5.equals(str)) currentItem = 5;
				if(SKU_6.equals(str)) currentItem = 6;
				if(SKU_7.equals(str)) currentItem = 7;
				if(SKU_8.equals(str)) currentItem = 8;
				if(SKU_9.equals(str)) currentItem = 9;
				if(SKU_10.equals(str)) currentItem = 10;
				if(SKU_11.equals(str)) currentItem = 11;
				if(SKU_12.equals(str)) currentItem = 12;
				if(SKU_13.equals(str)) currentItem = 13;
				if(SKU_14.equals(str)) currentItem = 14;
				if(SKU_15.equals(str)) currentItem = 15;
				if(SKU_16.equals(str)) currentItem = 16;
				if(SKU_17.equals(str)) currentItem = 17;
				if(SKU_18.equals(str)) currentItem = 18;
				if(SKU_19.equals(str)) currentItem = 19;
				if(SKU_20.equals(str)) currentItem = 20;
				if(SKU_21.equals(str)) currentItem = 21;
				if(SKU_22.equals(str)) currentItem = 22;
				if(SKU_23.equals(str)) currentItem = 23;
				if(SKU_24.equals(str)) currentItem = 24;
				if(SKU_25.equals(str)) currentItem = 25;
				if(SKU_26.equals(str)) currentItem = 26;
				if(SKU_27.equals(str)) currentItem = 27;
				if(SKU_28.equals(str)) currentItem = 28;
				if(SKU_29.equals(str)) currentItem = 29;
				if(SKU_30.equals(str)) currentItem = 30;
				if(SKU_31.equals(str)) currentItem = 31;
				if(SKU_32.equals(str)) currentItem = 32;
				if(SKU_33.equals(str)) currentItem = 33;
				if(SKU_34.equals(str)) currentItem = 34;
				if(SKU_35.equals(str)) currentItem = 35;
				if(SKU_36.equals(str)) currentItem = 36;
				if(SKU_37.equals(str)) currentItem = 37;
				if(SKU_38.equals(str)) currentItem = 38;
				if(SKU_39.equals(str)) currentItem = 39;
				if(SKU_40.equals(str)) currentItem = 40;
				if(SKU_41.equals(str)) currentItem = 41;
				if(SKU_42.equals(str)) currentItem = 42;
				if(SKU_43.equals(str)) currentItem = 43;
				if(SKU_44.equals(str)) currentItem = 44;
				if(SKU_45.equals(str)) currentItem = 45;
				if(SKU_46.equals(str)) currentItem = 46;
				if(SKU_47.equals(str)) currentItem = 47;
				if(SKU_48.equals(str)) currentItem = 48;
				if(SKU_49.equals(str)) currentItem = 49;
				if(SKU_50.equals(str)) currentItem = 50;
				if(SKU_51.equals(str)) currentItem = 51;
				if(SKU_52.equals(str)) currentItem = 52;
				if(SKU_53.equals(str)) currentItem = 53;
				if(SKU_54.equals(str)) currentItem = 54;
				if(SKU_55.equals(str)) currentItem = 55;
				if(SKU_56.equals(str)) currentItem = 56;
				if(SKU_57.equals(str)) currentItem = 57;
				if(SKU_58.equals(str)) currentItem = 58;
				if(SKU_59.equals(str)) currentItem = 59;

				// Game is notified for each product id before consumption has completed.
				Game.notifyItemBought(currentItem);
			}
		}
		// The callback runs asynchronously and reads the static currentItem at that moment, not
		// its value when consumption was requested.
		ConsumeResponseListener listener = new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(@androidx.annotation.NonNull BillingResult billingResult, @androidx.annotation.NonNull String s) {

				if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					Log.e(TAG, "onConsumeResponse currentItem "+ currentItem);
					TalkingDataSDK.onPay("user","order" + currentItem,1, "USD", "google play","coin" + currentItem,1);

					// SplashActivity compares no_ads against 10000 to restore Constants.noAds on
					// the next launch.
					savePreference("no_ads", 10000);
					Constants.noAds = true;
				}
			}
		};
		// Consuming the purchase releases the product so it can be bought again.
		billingClient.consumeAsync(consumeParams, listener);
	}
}
