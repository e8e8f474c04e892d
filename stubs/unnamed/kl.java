package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Stand-in for {@code kl}, the obfuscated in-app billing service interface (version 3) that
 * BillingManager, QueryPurchasesTask and ConsumeTask call through BillingServiceConnection.
 * {@link km#a(android.os.IBinder)} gives the in-process stand-in that answers it.
 */
public interface kl {

    /** Asks to buy a product; a "BUY_INTENT" PendingIntent in the answer starts the purchase. */
    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    /** The owned purchases: "RESPONSE_CODE", "INAPP_PURCHASE_ITEM_LIST", "INAPP_PURCHASE_DATA_LIST". */
    Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /** Consumes the purchase with the given token; answers a response code (0 = done). */
    int b(int apiVersion, String packageName, String purchaseToken) throws RemoteException;
}
