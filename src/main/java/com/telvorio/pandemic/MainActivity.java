/*
 * Android entry point that builds the game's services in a fixed order. Preferences load first
 * because everything later reads them. Then analytics starts, the billing service is bound and
 * handed to BillingManager, and only after that is the GameScreen created and set as the content
 * view. The lifecycle callbacks forward resume, pause and exit to the screen's GameView.
 * onActivityResult routes a finished purchase back to the popup BillingManager has waiting.
 */
package com.telvorio.pandemic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.Analytics;
import unnamed.BillingManager;
import unnamed.BillingServiceConnection;
import unnamed.GameScreen2;
import unnamed.PrefsManager;

/**
 * Starts the game: preferences, analytics and billing first, then the GameScreen.
 */
public class MainActivity extends Activity {

    /** Shows the full-version banner (GameView.tooltip) to a player without the full version. */
    public static boolean tooltipEnabled = true;

    private GameScreen screen;
    private BillingServiceConnection billingConnection;
    private boolean billingBound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every preference is static and read from here on.
        new PrefsManager(this);
        Analytics.getInstance().start(this);
        billingConnection = new BillingServiceConnection();
        Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        billingIntent.setPackage("com.android.vending");
        // The bind result is kept so onDestroy unbinds only a connection that was actually bound;
        // unbinding one that never bound throws.
        billingBound = bindService(billingIntent, billingConnection, Context.BIND_AUTO_CREATE);
        new BillingManager(getApplicationContext(), this, billingConnection);
        screen = new GameScreen(this);
        setContentView(screen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first start the surface's size comes later; GameScreen resumes the game then.
        if (screen.game.sizeKnown)
            screen.game.resume();
        // Back during a started level: it comes back with its pause menu open.
        if (GameScreen2.started)
            screen.game.reloadLevel();
    }

    @Override
    protected void onPause() {
        screen.game.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        screen.game.exit();
        if (billingBound)
            unbindService(billingConnection);
        super.onDestroy();
    }

    /**
     * A finished purchase: credits the product BillingManager asked for to the popup that asked,
     * then lets BillingManager consume what is consumable.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of any other request get the default handling and nothing else.
        if (requestCode != BillingManager.requestCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A purchase is credited only when the result is RESULT_OK, the data carries response code
        // 0 and a popup is waiting. A canceled or failed purchase credits nothing. queryPurchases
        // afterwards refreshes what the account owns.
        if (resultCode == RESULT_OK && data != null && data.getIntExtra("RESPONSE_CODE", 0) == 0
                && BillingManager.popupTarget != null) {
            BillingManager.popupTarget.onResult(BillingManager.pendingItem);
            BillingManager.queryPurchases();
        }
    }
}
