/*
 * Static hub for in-app purchases through a bound billing service. canConnect checks for the store
 * app and a network, and purchase starts a buy flow. queryPurchases and refreshPurchases fetch
 * owned items on a QueryPurchasesTask, which fills the shared purchaseBundle and uses queryMode to
 * call parseOwnedItems, processOwnedItems or both. parseOwnedItems rebuilds ownedProducts, which
 * isOwned reads; processOwnedItems starts a ConsumeTask for each owned consumable. The constructor
 * must run before the static methods, since they read context, activity and serviceConnection.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.telvorio.pandemic.MainActivity;
import com.telvorio.pandemic.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager {
    /**
     * 1 means consume only and 2 means rebuild the owned list and then consume; QueryPurchasesTask
     * reads this when a task finishes, not when it starts.
     */
    static int queryMode = 0;
    static Bundle purchaseBundle;
    /**
     * Order matters: purchase takes an index into this array, index 2 is the full version, and
     * consumableIds takes indexes 0, 1 and 9.
     */
    public static final String[] productIds = new String[] {"android.test.purchased", "add_money", "full_version", SuperModScreen.latchFaster, SuperModScreen.dullBeam, SuperModScreen.handyFriend, SuperModScreen.futureLatch, SuperModScreen.richMan, SuperModScreen.superiorSupport, "planet_bomb"};
    public static final String[] consumableIds = new String[] {productIds[0], productIds[1], productIds[9]};
    public static int requestCode = 1;
    /**
     * Index into productIds of the purchase in progress, set by purchase together with
     * popupTarget.
     */
    public static int pendingItem;
    public static PopupBase popupTarget;
    public static GameView game;
    /**
     * Sent as the developer payload with each buy request; parseOwnedItems counts an item as owned
     * only if its returned payload contains this key.
     */
    private static String payloadKey = "PAYLOAD_KEY_PLACEHOLDER";
    static Context context;
    static MainActivity activity;
    static BillingServiceConnection serviceConnection;
    /**
     * parseOwnedItems replaces this with a new list rather than changing it in place; isOwned
     * reads it.
     */
    public static volatile ArrayList<String> ownedProducts;
    public BillingManager(Context context, MainActivity act, BillingServiceConnection connection){
        activity = act;
        BillingManager.context = context;
        serviceConnection = connection;
        ownedProducts = new ArrayList<String>();
    }
    public static void queryPurchases(){
        queryMode = 1;
        QueryPurchasesTask queryPurchasesTask = new QueryPurchasesTask();
        queryPurchasesTask.execute(new Bundle());
    }
    private static boolean showErrors;
    /**
     * Sets showErrors so a missing store or network is reported, then queues a consume pass and an
     * owned-list refresh before asking the service for a buy intent for productIds[id];
     * refreshPurchases(false) turns showErrors off again.
     */
    public static void purchase(int id, PopupBase popup){
        Bundle purchaseIntentBundle = null;
        showErrors = true;
        if(canConnect()){
            queryPurchases();
            refreshPurchases(false);
            popupTarget = popup;
            pendingItem = id;
            try {
                purchaseIntentBundle = serviceConnection.service.a(3, context.getPackageName(), productIds[id], "inapp", payloadKey );
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // A failed service call leaves the bundle null, and the purchase ends without a
            // message.
            if (purchaseIntentBundle == null) {
                return;
            }
            PendingIntent pendingIntent = purchaseIntentBundle.getParcelable("BUY_INTENT");
            if (pendingIntent != null) {
                try {
                    // The flow's result comes back to the activity under requestCode; the empty
                    // Intent and the zero flags add nothing to the sender.
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public static void refreshPurchases(boolean showPopup){
        showErrors = showPopup;
        if(canConnect()) {
            queryMode = 2;
            QueryPurchasesTask queryPurchasesTask = new QueryPurchasesTask();
            queryPurchasesTask.execute(new Bundle());
        }
    }
    /**
     * Does an exact string match over ownedProducts; an empty list gives false.
     */
    public static boolean isOwned(String item){
        boolean owned = false;
        for(String product : ownedProducts){
            if(product.equals(item)){
                owned = true;
                break;
            }
        }
        return owned;
    }
    /**
     * The store check comes first, so when both the store and the network are missing only the
     * store message appears; with showErrors false the checks still run but nothing is shown.
     */
    public static boolean canConnect(){
        boolean connect = false;
        if (!GameView.imageCache.isPlayStoreInstalled()) {
            if (showErrors) GameView.inputHandler.show(context.getResources().getString(R.string.No_market), 100L);
        } else if (!AppUtils.isNetworkConnected(context)) {
            if (showErrors) GameView.inputHandler.show(context.getResources().getString(R.string.No_Internet), 100L);
        }else{
            connect = true;
        }
        return connect;
    }
    static void processOwnedItems(){
        // The two lists are parallel: index n in each describes the same purchase.
        final ArrayList<String> purchasedSkus = purchaseBundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        final ArrayList<String> dataList = purchaseBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        JSONObject jsonObject;
        String token;
        for(int n=0; n<purchasedSkus.size(); n++) {
            for(String product : consumableIds) {
                if (purchasedSkus.get(n).equals(product)) {
                    jsonObject = null;
                    try {
                        jsonObject = new JSONObject(dataList.get(n));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {
                        try {
                            token = jsonObject.getString("purchaseToken");
                            // This must be set before the ConsumeTask is created, because the task
                            // copies purchaseToken when it is constructed.
                            purchaseToken = token;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ConsumeTask consumeTask = new ConsumeTask();
                        consumeTask.execute(1);
                    }
                }
            }
        }
    }
    static String purchaseToken;
    /**
     * Runs after ownedProducts is rebuilt: the supermods screen re-reads purchases, the full
     * version unlocks if it is now owned, and the restored message appears only when showErrors is
     * set.
     */
    private static void finishRestore(){
        GameView.overlay.supermodsScreen.refreshPurchases();
        FullVersionDialog.unlockFullVersion();
        if(showErrors) GameView.inputHandler.show(context.getString(R.string.Restored_Purchases), 100L);
    }
    static void parseOwnedItems(){
        int responseCode = purchaseBundle.getInt("RESPONSE_CODE");
        // Any other response leaves ownedProducts and the screens unchanged and shows no message.
        if (responseCode == 0) {
            ArrayList<String> dataList = purchaseBundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ownedProducts = new ArrayList<String>();
            int n = 0;
            for(String purchase : purchaseBundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")){
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(dataList.get(n));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String developerPayload = null;
                if(jsonObject != null){
                    try {
                        developerPayload = jsonObject.get("developerPayload").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if(jsonObject != null) {
                    if (developerPayload != null && developerPayload.contains(payloadKey)){
                        ownedProducts.add(purchase);
                    }
                }
                // n advances for every item, skipped or not, so it stays aligned with dataList.
                n++;
            }
            finishRestore();
        }
    }
}
