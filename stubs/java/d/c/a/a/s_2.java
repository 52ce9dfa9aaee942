package d.c.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import d.e.b.c.e.e.InAppBillingService;

/**
 * Stand-in for Google Play Billing's BillingServiceConnection (obfuscated name d.c.a.a.s_2): once
 * the billing service is bound it asks which API versions the service speaks, marks the client
 * connected and tells the app's BillingClientStateListener.
 */
public final class s_2 implements ServiceConnection {
    private final d_2 client;
    private final f listener;

    public s_2(d_2 client, f listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        d.e.b.c.e.e.a.a("BillingClient", "Billing service connected.");
        client.service = InAppBillingService.Stub.asInterface(binder);
        if (client.d(this::setUp, 30000L, () -> {
            client.a_4 = 0;
            client.service = null;
            finish(t_2.m);
        }) == null) {
            finish(client.b());
        }
    }

    private Void setUp() {
        InAppBillingService service = client.service;
        String packageName = client.packageName();
        int version = 0;
        try {
            for (int v = 15; v >= 3 && version == 0; v--) {
                if (service.isBillingSupported(v, packageName, "inapp") == 0) {
                    version = v;
                }
            }
            client.i = service.isBillingSupported(3, packageName, "subs") == 0;
            client.j = service.isBillingSupported(5, packageName, "subs") == 0;
        } catch (Exception e) {
            d.e.b.c.e.e.a.b("BillingClient", "Exception while checking if billing is supported; try to reconnect");
            client.a_4 = 0;
            client.service = null;
            finish(t_2.l);
            return null;
        }
        client.l = version >= 6;
        client.m = version >= 9;
        client.o = version >= 10;
        client.p = version >= 15;
        if (version >= 3) {
            client.a_4 = 2;
            finish(t_2.k);
        } else {
            client.a_4 = 0;
            client.service = null;
            finish(t_2.c);
        }
        return null;
    }

    private void finish(h result) {
        client.post(() -> listener.a(result));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        d.e.b.c.e.e.a.b("BillingClient", "Billing service disconnected.");
        client.service = null;
        client.a_4 = 0;
        client.post(listener::b);
    }
}
