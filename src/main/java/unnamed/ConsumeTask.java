/*
 * Consumes one purchase through the billing service on a background thread, then logs any nonzero
 * response back on the main thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.RemoteException;

class ConsumeTask extends AsyncTask<Integer, Void, Integer> {
    // Taken when the task is made: processOwnedItems sets purchaseToken anew for every item.
    private String purchaseToken = BillingManager.purchaseToken;
    @Override
    protected void onPreExecute() {
    }
    protected Integer consumeInBackground(Integer... params) {
        // Stays 99 if the service call throws, so that case is logged as a failure with 99.
        int responseCode = 99;
        try {
            // A response of 0 counts as success and logs nothing.
            responseCode = BillingManager.serviceConnection.service.b(3, BillingManager.context.getPackageName(), purchaseToken);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return responseCode;
    }
    protected void onConsumed(Integer responseCode) {
        if(responseCode != 0){
            DebugLog.log("Consumption failed, responce: " + responseCode);
        }
    }
    @Override
    protected Integer doInBackground(Integer... params) {
        return consumeInBackground(params);
    }
    @Override
    protected void onPostExecute(Integer bundle) {
        onConsumed(bundle);
    }
}
