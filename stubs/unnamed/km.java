package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for {@code km}, the stub of the obfuscated in-app billing service ({@link kl}):
 * a(IBinder) gives this in-process service whatever the binder is. It answers unpaid: nothing is
 * owned and every buy is refused (no "BUY_INTENT"). Only a test's own call,
 * {@link #markBought(String, String)}, marks a product owned; it then shows up in the owned
 * purchases until consumed. Nothing is ever charged or sent.
 */
public class km implements kl {

    /** BILLING_RESPONSE_RESULT_OK */
    private static final int RESULT_OK = 0;
    /** BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE: this stand-in sells nothing. */
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    /** BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED */
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    private static final km service = new km();
    /** Owned products by sku, each with its developer payload and purchase token. */
    private static final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();
    private static final List<String> buyRequests = new ArrayList<String>();
    private static int tokens = 0;

    private km() {
    }

    /** The service behind a binder: always this stand-in. */
    public static kl a(IBinder binder) {
        return service;
    }

    /** For tests only: marks a product bought with the given developer payload. */
    public static synchronized void markBought(String sku, String developerPayload) {
        tokens++;
        owned.put(sku, new String[] {developerPayload, "stand-in-token-" + tokens});
    }

    /** For tests only: the skus asked for through a buy so far, oldest first. */
    public static synchronized List<String> buyRequests() {
        return new ArrayList<String>(buyRequests);
    }

    /** For tests only: nothing owned, no buy asked. */
    public static synchronized void reset() {
        owned.clear();
        buyRequests.clear();
    }

    @Override
    public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        synchronized (km.class) {
            buyRequests.add(sku);
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
        return answer;
    }

    @Override
    public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> items = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        synchronized (km.class) {
            for (Map.Entry<String, String[]> product : owned.entrySet()) {
                JSONObject purchase = new JSONObject();
                try {
                    purchase.put("packageName", packageName);
                    purchase.put("productId", product.getKey());
                    purchase.put("purchaseState", 0);
                    purchase.put("developerPayload", product.getValue()[0]);
                    purchase.put("purchaseToken", product.getValue()[1]);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                items.add(product.getKey());
                data.add(purchase.toString());
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return answer;
    }

    @Override
    public int b(int apiVersion, String packageName, String purchaseToken) {
        synchronized (km.class) {
            for (Map.Entry<String, String[]> product : owned.entrySet()) {
                if (product.getValue()[1].equals(purchaseToken)) {
                    owned.remove(product.getKey());
                    return RESULT_OK;
                }
            }
        }
        return RESULT_ITEM_NOT_OWNED;
    }
}
