/*
 * Fetches owned in-app items from the billing service in the background and hands the bundle to
 * BillingManager on the main thread, where queryMode picks the follow-up.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;

class QueryPurchasesTask extends AsyncTask<Bundle, Void, Bundle> {
    @Override
    protected void onPreExecute() {
    }
    protected Bundle queryInBackground(Bundle... params) {
        // Stays null when the service call throws.
        Bundle result = null;
            try {
                result = BillingManager.serviceConnection.service.a(3, BillingManager.context.getPackageName(), "inapp", (String) null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        return result;
    }
    protected void onQueried(Bundle result) {
        BillingManager.purchaseBundle = result;
        // Mode 2 rebuilds ownedProducts and then consumes, and mode 1 only consumes; any other
        // mode stores the bundle and stops.
        if(BillingManager.queryMode == 2){
            BillingManager.parseOwnedItems();
            BillingManager.processOwnedItems();
        }else if(BillingManager.queryMode == 1){
            BillingManager.processOwnedItems();
        }
    }
    @Override
    protected Bundle doInBackground(Bundle... params) {
        return queryInBackground(params);
    }
    @Override
    protected void onPostExecute(Bundle bundle) {
        onQueried(bundle);
    }
}
