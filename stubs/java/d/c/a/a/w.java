package d.c.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Google Play Billing's BillingBroadcastReceiver (obfuscated name d.c.a.a.w): takes
 * the "com.android.vending.billing.PURCHASES_UPDATED" broadcast (sent by ProxyBillingActivity when
 * the purchase screen closes) to the app's PurchasesUpdatedListener.
 */
public final class w extends BroadcastReceiver {
    /** The app's PurchasesUpdatedListener. */
    public final i_2 a_4;
    /** Registered with the context. */
    public boolean b;
    /** The manager this receiver belongs to. */
    public final x c;

    public w(x manager, i_2 listener) {
        this.c = manager;
        this.a_4 = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        h result = new h();
        result.a = d.e.b.c.e.e.a.d(extras, "BillingBroadcastManager");
        a_4.a(result, d.e.b.c.e.e.a.purchasesFrom(extras, "BillingBroadcastManager"));
    }
}
