/*
 * Stores the billing service interface when the service binds and clears it on disconnect; service
 * is null while unbound.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BillingServiceConnection implements ServiceConnection {
    public kl service;
    @Override public void onServiceConnected(ComponentName name, IBinder object) {
        service = km.a(object);
    }

    @Override public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
