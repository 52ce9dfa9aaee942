package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/**
 * Stand-in for Google Play Billing's ProxyBillingActivity: launchBillingFlow starts it with the
 * service's "BUY_INTENT". It opens the Play Store's purchase screen for a result and hands that
 * result (response code and purchases) to the billing client as the
 * "com.android.vending.billing.PURCHASES_UPDATED" broadcast, then closes.
 */
public class ProxyBillingActivity extends Activity {
    private static final int REQUEST_CODE_LAUNCH_ACTIVITY = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_LAUNCH_ACTIVITY, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            d.e.b.c.e.e.a.b("ProxyBillingActivity", "Got exception while trying to start a purchase flow: " + e);
            Intent error = new Intent();
            error.putExtra("RESPONSE_CODE", 6);
            onActivityResult(REQUEST_CODE_LAUNCH_ACTIVITY, RESULT_CANCELED, error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LAUNCH_ACTIVITY) {
            Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
            update.setPackage(getApplicationContext().getPackageName());
            if (data != null && data.getExtras() != null) {
                update.putExtras(data.getExtras());
            } else {
                update.putExtra("RESPONSE_CODE", 6);
            }
            sendBroadcast(update);
        }
        finish();
    }
}
