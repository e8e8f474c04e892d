/*
 * Talks to the Google Play in-app billing service (API version 3) through a shared service
 * connection to buy, restore and consume products, keeping all state in static fields.
 * purchaseItem checks for the store and a network connection, starts the consume and restore
 * queries, then launches the buy intent through MainActivity. Queries run in getInAppPurchases;
 * each result is kept in mBundleRequester and, depending on mCurrentResultType, rebuilt into
 * mCurrentActivePurchases and passed to onResultRestoreItems. Consumable products are then
 * consumed one token at a time by ComsumePurchases. The constructor must run before any static
 * method, which rely on the context, connection and list it sets.
 */
package com.telvorio.pandemic.billing;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

import com.telvorio.pandemic.MainActivity;
import com.telvorio.pandemic.R;
import com.telvorio.pandemic.engine.MainEngine;
import com.telvorio.pandemic.functions.Fn;
import com.telvorio.pandemic.functions.Functions;
import com.telvorio.pandemic.mainmenu.SuperModScreen;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchasingEngine {
	//================================================================================
	//Variable declarations
	//================================================================================
	private static Context mContext;
	private static ServiceConnectionToBilling mServiceConnection;
	
	public static IntentService mIntentPurchase;
	/**
	 * Sent with every buy request; getListOfActivePurchases only counts a purchase whose
	 * developerPayload contains this string.
	 */
	private static String mDeveloperPayload = "w23wweviviwpfivk3";
	static MainActivity mMainActivity;
	public static int InAppPurchase = 1;
	/**
	 * Set by purchaseItem (always true) and by restoreItems (caller's choice) before doChecks;
	 * doChecks and onResultRestoreItems read it to decide whether to raise alerts.
	 */
	private static boolean mDisplayMessage;		//What messages do we actually want to display to the user
	
	/**
	 * Read in getInAppPurchases.onPostExecute when a query finishes, not when it starts, so the
	 * value from the latest request decides how every pending result is handled.
	 */
	private static int mCurrentResultType = 0;			//Contains whether the bundle query is consume or restore,see final variables
	private static final int RESULT_TYPE_CONSUME = 1;
	private static final int RESULT_TYPE_RESTORE = 2;
	public static MainEngine mMainEngine;
	
	//================================================================================
	//The current purchase we are trying to get
	//================================================================================
	public static int mCurrentPuchase;
	/**
	 * Set just before the buy intent is launched, recording which product is being bought and
	 * which object it is for.
	 */
	public static Purchasable mCurrentPuchaseObject;
	
	//================================================================================
	//Purchasable items IDs
	//================================================================================
	public final static int TEST_PURCHASE = 0;
	public final static int PURCHASE_MONEY = 1;
	public final static int PURCHASE_FULL_VERSION = 2;
	public final static int LATCH_FASTER = 3;
	public final static int DULL_BEAM = 4;
	public final static int HANDY_FRIEND = 5;
	public final static int FUTURE_LATCH = 6;
	public final static int RICH_MAN = 7;
	public final static int SUPERIOR_SUPPORT = 8;
	public final static int PLANET_BOMB = 9;
	
	/**
	 * Indexed by the purchase ID constants above, so TEST_PURCHASE (0) maps to the first entry and
	 * PLANET_BOMB (9) to the last; the order must stay in step with those constants.
	 */
	public final static String[] mPurchaseCodesAsStrings = {

			"android.test.purchased"																		//1.Test 
			,"add_money"																					//2.Money
			,"full_version"																				    //3.Full Version
			,SuperModScreen.LATCH_FASTER																	//4.Faster Latch
			,SuperModScreen.DULL_BEAM																		//5.Dull beam
			,SuperModScreen.HANDY_FREIND																	//6.Handyfinder
			,SuperModScreen.FUTURE_LATCH																	//7.FutureLatch
			,SuperModScreen.RICH_MAN																		//8.Rich man
			,SuperModScreen.SUPERIOR_SUPPORT																//9.Superior support	
			,"planet_bomb"		//10.The Planet bomb

	};
	
	/**
	 * Products consumed whenever they show up as owned, so they can be bought again; all other
	 * products stay owned and are restored.
	 */
	public final static String[] mConsumerableItems = {
		mPurchaseCodesAsStrings[TEST_PURCHASE],
		mPurchaseCodesAsStrings[PURCHASE_MONEY],
		mPurchaseCodesAsStrings[PLANET_BOMB]
	};
	
	//================================================================================
	//Products that are currently active from InAppBilling
	//================================================================================
	public volatile static ArrayList<String> mCurrentActivePurchases;
	/**
	 * Holds the token that the next ComsumePurchases task sends; it is overwritten for each
	 * consumable found.
	 */
	private static String mPurchaseTokenToConsume;
	/**
	 * Result of the latest getPurchases query, or null when the remote call threw.
	 */
	private static Bundle mBundleRequester;
	
	//================================================================================
	//Constructor
	//================================================================================
	public InAppPurchasingEngine(Context context, MainActivity mainActivity, ServiceConnectionToBilling service) {
		mMainActivity = mainActivity;
		mContext = context;
		mServiceConnection = service;
		// Starts empty, so checkPurchaseIsActive returns false until a restore query succeeds.
		mCurrentActivePurchases = new ArrayList<String>();
		}
	
	//================================================================================
	//This will consume the money purchases
	//================================================================================
	public static void consumeItems(){
		// The type is stored before the task starts because onPostExecute reads it to choose
		// consume-only handling.
		mCurrentResultType = RESULT_TYPE_CONSUME;
		new getInAppPurchases().execute(new Bundle());
	}
	
	//================================================================================
	//Consumes any outstanding money purchases
	//================================================================================
	private static void consumePurchases(){
		
        //Populating the arraylist's
        ArrayList<String> ownedSkus = mBundleRequester.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        // Owned products and their purchase JSON come as parallel lists, so the same index gives a
        // product and its data.
        ArrayList<String> purchaseDataList = mBundleRequester.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        
        int EachPurchaseInt;
        JSONObject JO;				//This holds the purchase data
        
        // For each owned product that matches a consumable, its JSON is parsed for purchaseToken
        // and one ComsumePurchases task is started; a product whose JSON fails to parse is
        // skipped.
        for(EachPurchaseInt = 0; EachPurchaseInt < ownedSkus.size(); EachPurchaseInt++){	//For each purchase
        	for(String EachConsumerable : mConsumerableItems){								//Check that it is in the list of consumables 
        		if(ownedSkus.get(EachPurchaseInt).equals(EachConsumerable)){
        			
        			//Consume the purchase if it is in the consumerable list
                    JO = null;
                    
                    try {
						JO = new JSONObject(purchaseDataList.get(EachPurchaseInt));
					} catch (JSONException e) {
						e.printStackTrace();
					}
                    
                    //If we have a list
                    if(JO != null){
                    	
                    	//Getting the token
                    	try {
							mPurchaseTokenToConsume = JO.getString("purchaseToken");
						} catch (JSONException e) {
							e.printStackTrace();
						}
                    	
                        //Now we have the token and the purchase so lets  consume it
                    	new ComsumePurchases().execute(1);
                    	
                    }
        		}//Endif the purchase was found in the consumables list
        	}//End of check for valid consumer in list
        }//End of loop of each purchase
	}
	
	//================================================================================
	//Before we purchase an item
	//================================================================================
	public static boolean doChecks(){

		// Returns true only when the store is installed and a network connection exists; the store
		// check comes first, so with neither available only the No_market alert is raised.
		if(!MainEngine.mFunctions.checkGooglePlayExists()){
			
			//Check that the user has installed the google play store
			if(mDisplayMessage){
				MainEngine.mAlertBox.setAlertWithDelay(mContext.getResources().getString(R.string.No_market), 100);
			}
			
			}else if(!Functions.checkInternetConnection(mContext)){
				if(mDisplayMessage){
					MainEngine.mAlertBox.setAlertWithDelay(mContext.getResources().getString(R.string.No_Internet), 100);
				}
			}else{
			return true;
		}
		
		return false;
		
	}

	//================================================================================
	//To purcahse
	//================================================================================
	public static void purchaseItem(int PurchaseType, Purchasable ObjectWithApp){
		
		// Purchases always report problems to the user, unlike restoreItems, which takes the
		// choice from its caller.
		mDisplayMessage = true;
		
		// The consume and restore queries both run as background tasks, so they may still be
		// running when the buy intent below is launched.
		if(doChecks()){
			
			//Consuming TEST_PURCHASES and any other consumablie items
			consumeItems();
			
			//Restoring
			restoreItems(false);
			
			//Assigning the type of purchase and who it applies to(e.g. full version applies to BuyFullVersionBox)
			mCurrentPuchaseObject = ObjectWithApp;
			// The buy flow finishes asynchronously, so the product and target object are kept in
			// static fields rather than passed along.
			mCurrentPuchase = PurchaseType;
			
			//Making the intent
			Bundle buyIntentBundle = null;
			try {
				// Asks the service for a buy intent for the product's SKU string, of type inapp,
				// carrying the fixed payload.
				buyIntentBundle = mServiceConnection.mBillingService
						.getBuyIntent(3, mContext.getPackageName(),
								mPurchaseCodesAsStrings[PurchaseType], "inapp", mDeveloperPayload);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			
			//The pending intent is not null we can send
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			// The intent is started with request code InAppPurchase, so its result reaches
			// MainActivity's activity-result handling with that code; nothing is launched when the
			// bundle has no BUY_INTENT.
			if(pendingIntent != null){
				
				try {
					mMainActivity.startIntentSenderForResult(pendingIntent.getIntentSender(),
							InAppPurchase, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
							Integer.valueOf(0));
				} catch (IntentSender.SendIntentException e) {
					e.printStackTrace();
				}
			}

		}

	}
	
	//================================================================================
	//It will get all the purchases made, to see which are active and which are not
	//================================================================================
	public static void restoreItems(boolean DisplayMessage){

		// Stored before doChecks, so the checks and the later success alert follow the same
		// choice.
		mDisplayMessage = DisplayMessage;
		
		if(doChecks()){
			// Nothing is queried, and no restore callback happens, when the store or the network
			// is missing.
			mCurrentResultType = RESULT_TYPE_RESTORE;
			new getInAppPurchases().execute(new Bundle());
		}
		
	}
	
	//================================================================================
	//This is what happens when we have restored items, call backs can be called here
	//================================================================================
	private static void onResultRestoreItems(){
		
		//Restoring preferences upgrades
		MainEngine.mMainMenu.mSuperModScreen.restorePurchases();
		
		//Restoring full version purchase
		if(checkPurchaseIsActive(mPurchaseCodesAsStrings[PURCHASE_FULL_VERSION])){
			// Unlocks the full version only when the restored list contains its SKU; a missing SKU
			// never takes an earlier unlock away.
			BuyFullVersionBox.restoreFullVersion();
		}
		
		//Displaying message that it was success
		if(mDisplayMessage){
			MainEngine.mAlertBox.setAlertWithDelay(MainEngine.mMainMenu.mMainEngine.mContext.getString(R.string.Restored_Purchases), 100);
			}
		
		}

	//================================================================================
	//Check the purchase is active or not
	//================================================================================
	public static boolean checkPurchaseIsActive(String PurchaseName){
	 
		// Linear search by exact string match over the list from the latest successful restore; an
		// empty list gives false.
		for(String EachActivePurchase : mCurrentActivePurchases){										//For every current active purchase
			if(EachActivePurchase.equals(PurchaseName)) return true;									//Check if it is the purchase we are looking for, if it is then return true
			}
		
		return false;
		
	}
	//================================================================================
	//Getting the list of purcahses that are active
	//================================================================================
	private static void getListOfActivePurchases(){
		
		// Only response code 0 rebuilds the list; any other code leaves the previous list in place
		// and skips onResultRestoreItems.
		int response = mBundleRequester.getInt("RESPONSE_CODE");
		if(response == 0){ //If the response was a sucess

			//Getting the purchase items
			ArrayList<String> mTempArrayList = mBundleRequester.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			
			//Each individual purchase item
			int InArrayList = 0;
			
			JSONObject JsonObj = null;
			String developerPayload = null;
			
			//Clearing out the current active purchases
			mCurrentActivePurchases = new ArrayList<String>();
			
			//Get each individual purchase in the Array List, but as this is string  data we must get the current item the user is looking for from the Bundle
			ArrayList<String> mCurrentBundle = mBundleRequester.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
			
			// A fresh list has replaced the old one, and each SKU is matched by position with its
			// JSON in the data list, tracked by InArrayList.
			for(String EachPurchase : mCurrentBundle){
				
				JsonObj = null;
				developerPayload = null;
				
				//Getting the descendents
				try {
					JsonObj = new JSONObject(mTempArrayList.get(InArrayList));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				if(JsonObj!=null){	//Some error may have happened
					try {
						// A record with unparseable JSON or without developerPayload leaves
						// developerPayload null and is not counted.
						developerPayload = JsonObj.get("developerPayload").toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				//Check the response is okay and the developer payload matches
				if(JsonObj != null && developerPayload != null){

					// Uses contains rather than equals, so a payload that merely includes the
					// fixed string also passes.
					if(developerPayload.contains(mDeveloperPayload)){
						
						//Adding the SKU to the list of owned SKU's
						mCurrentActivePurchases.add(EachPurchase);
						
					}
				}
				
				//Increasing the list of items in the bundle
				InArrayList += 1;
			}//End of for

			// Restore callbacks run only after the list is fully rebuilt, so they see every
			// matching SKU.
			onResultRestoreItems();
		}//Endif
	}
	
	//=============================================================================================
	// Asyn task to get the amount of purchases the user has made
	//=============================================================================================
	private static class getInAppPurchases extends AsyncTask<Bundle, Void, Bundle>{

		@Override
		protected Bundle doInBackground(Bundle... params) {
			
			Bundle skuDetails = null;
			
			try {
				
				// Asks for owned inapp products with a null continuation token, which starts from
				// the first page; a RemoteException leaves the result null.
				skuDetails = mServiceConnection.mBillingService.getPurchases(3, mContext.getPackageName(), "inapp", null);

			} catch (RemoteException e) {
				e.printStackTrace();
			}
			
			return skuDetails;
		}
		
		protected void onPreExecute(){
			
		}
		
		protected void onPostExecute(Bundle result){
			// Stored statically because getListOfActivePurchases and consumePurchases read it from
			// the field, not from a parameter.
			mBundleRequester = result;
			
			// A restore rebuilds the active list before consuming, so consumables still count as
			// active for this restore's callbacks while they are being consumed.
			if(mCurrentResultType == RESULT_TYPE_RESTORE){
				getListOfActivePurchases();
				consumePurchases();
			}else if(mCurrentResultType == RESULT_TYPE_CONSUME){
				consumePurchases();
			}
			}
		
	}
	
	//=============================================================================================
	// Asyn task to Consume "money in game" purchases
	//=============================================================================================
	static class ComsumePurchases extends AsyncTask<Integer, Void, Integer>{

		private ComsumePurchases(){
			
		}
		
		@Override
		protected Integer doInBackground(Integer... params) {
			
			// 99 remains the result when the remote call throws, so onPostExecute treats it as a
			// failure; 0 is the service's success code.
			int responce = 99;
			
			try {
				responce = mServiceConnection.mBillingService.consumePurchase(3, mContext.getPackageName(), mPurchaseTokenToConsume);
			} catch (RemoteException e) {e.printStackTrace();}
			
			return responce;
		}
		
		protected void onPreExecute(){
			
		}
		
		protected void onPostExecute(Integer result){
			
			// A failure is only logged; the product stays owned and shows up again in the next
			// consume or restore query.
			if(result != 0){
				Fn.Out("Consumption failed, responce: " + result);
			}
			
		}
	}

}
