package d.c.a.a;

import android.content.Context;

/** Stand-in for Google Play Billing's BillingBroadcastManager (obfuscated name d.c.a.a.x). */
public final class x {
    public final Context a;
    /** The receiver of purchases-updated broadcasts. */
    public final w b;

    public x(Context context, i_2 listener) {
        this.a = context;
        this.b = new w(this, listener);
    }
}
