package billing;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.ProxyBillingActivity;
import com.brisatia.pearl.MisterGroovyApplication;

import d.e.b.c.e.e.InAppBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host side of the billing stand-in: the Play Store, given to Robolectric's device. {@link #install}
 * makes the package manager list the Play Store's billing service (com.android.vending), answers
 * bindService for it with this service, and plays the Play Store's purchase screen when the
 * billing client starts its ProxyBillingActivity.
 *
 * <p>The service answers unpaid: it speaks billing API 3-9 for in-app products, sells one product
 * ("premium_1"), owns no purchase, and a purchase attempt ends CANCELLED. Only a test's own call
 * changes that: {@link #grantNextPurchase()} makes the next purchase go through (delivered like a
 * real one: purchase screen result, ProxyBillingActivity, PURCHASES_UPDATED broadcast, the app's
 * PurchasesUpdatedListener; the app then acknowledges it here), {@link #grantPremium()} makes
 * premium_1 owned already.
 *
 * <p>The app looks for the service while it starts (MisterGroovyApplication.onCreate), so the
 * start command and tests run with {@code @Config(shadows = PlayStoreStandIn.AtAppStart.class)},
 * which installs the stand-in right before that onCreate. Without it billing stays unavailable.
 */
public final class PlayStoreStandIn extends InAppBillingService.Stub {
    public static final String PACKAGE = "com.android.vending";
    public static final String SERVICE = "com.android.vending.billing.InAppBillingService";
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";
    public static final String PREMIUM = "premium_1";

    private static final String[][] CATALOGUE = {
            {PREMIUM, "inapp", "{\"productId\":\"premium_1\",\"type\":\"inapp\",\"title\":\"Premium\","
                    + "\"price\":\"€1.99\",\"price_amount_micros\":1990000,\"price_currency_code\":\"EUR\"}"}};

    private static volatile PlayStoreStandIn current;
    private static volatile boolean grantNext;
    private static volatile boolean premiumOwnedAtStart;
    private static volatile Consumer<Application> beforeAppStart;

    private final Application app;
    private final List<JSONObject> owned = new ArrayList<>();
    private String pendingSku;
    private int purchaseCount;

    private PlayStoreStandIn(Application app) {
        this.app = app;
    }

    /** Gives this Application's host the Play Store's billing service and purchase screen. */
    public static PlayStoreStandIn install(Application app) {
        PlayStoreStandIn store = new PlayStoreStandIn(app);
        if (premiumOwnedAtStart) {
            store.own(PREMIUM, true);
        }
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = PACKAGE;
        resolveInfo.serviceInfo.name = SERVICE;
        resolveInfo.serviceInfo.applicationInfo = new ApplicationInfo();
        resolveInfo.serviceInfo.applicationInfo.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(BIND_ACTION).setPackage(PACKAGE),
                resolveInfo);
        ComponentName service = new ComponentName(PACKAGE, SERVICE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND_ACTION).setPackage(PACKAGE).setComponent(service), service, store);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                ComponentName target = intent.getComponent();
                if (target != null && ProxyBillingActivity.class.getName().equals(target.getClassName())) {
                    new Handler(Looper.getMainLooper()).post(() -> store.showPurchaseScreen(intent));
                }
                return null;
            }
        });
        current = store;
        return store;
    }

    /** The stand-in installed last. */
    public static PlayStoreStandIn current() {
        return current;
    }

    /** The next purchase attempt goes through instead of being cancelled. */
    public static void grantNextPurchase() {
        grantNext = true;
    }

    /** premium_1 is owned (bought and acknowledged earlier), now and in stand-ins installed later. */
    public static void grantPremium() {
        premiumOwnedAtStart = true;
        PlayStoreStandIn store = current;
        if (store != null && !store.owns(PREMIUM)) {
            store.own(PREMIUM, true);
        }
    }

    /** Runs right before the app's own onCreate under {@link AtAppStart} (e.g. to store app state). */
    public static void beforeAppStart(Consumer<Application> setUp) {
        beforeAppStart = setUp;
    }

    /** The owned purchases' JSON (productId, purchaseToken, acknowledged, ...). */
    public synchronized List<String> ownedPurchases() {
        List<String> purchases = new ArrayList<>();
        for (JSONObject purchase : owned) {
            purchases.add(purchase.toString());
        }
        return purchases;
    }

    /** How many purchase screens were shown. */
    public synchronized int purchaseScreens() {
        return purchaseCount;
    }

    // --- the billing service ---

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && apiVersion <= 9 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> ids = skus.getStringArrayList("ITEM_ID_LIST");
        for (String[] product : CATALOGUE) {
            if (ids != null && ids.contains(product[0]) && product[1].equals(type)) {
                details.add(product[2]);
            }
        }
        Bundle answer = answer(0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public synchronized Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Bundle extraParams) {
        if (!type.equals(typeOf(sku))) {
            return answer(4);
        }
        if (owns(sku)) {
            return answer(7);
        }
        pendingSku = sku;
        Intent screen = new Intent(PURCHASE_ACTION).setPackage(PACKAGE).putExtra("sku", sku)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle answer = answer(0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, screen,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return answer;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (JSONObject purchase : owned) {
            String sku = purchase.optString("productId");
            if (type.equals(typeOf(sku))) {
                skus.add(sku);
                data.add(purchase.toString());
                signatures.add("");
            }
        }
        Bundle answer = answer(0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public synchronized Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken,
            Bundle extraParams) {
        for (JSONObject purchase : owned) {
            if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                put(purchase, "acknowledged", true);
                return answer(0);
            }
        }
        return answer(8);
    }

    // --- the purchase screen ---

    /** Runs the ProxyBillingActivity the app started; the purchase screen it opens answers at once. */
    private void showPurchaseScreen(Intent proxyIntent) {
        ActivityController<ProxyBillingActivity> controller =
                Robolectric.buildActivity(ProxyBillingActivity.class, proxyIntent).setup();
        ShadowActivity proxy = shadowOf(controller.get());
        ShadowActivity.IntentSenderRequest request = proxy.getLastIntentSenderRequest();
        if (request != null) {
            Intent result = new Intent();
            int resultCode;
            synchronized (this) {
                purchaseCount++;
                String sku = pendingSku;
                pendingSku = null;
                if (grantNext && sku != null) {
                    grantNext = false;
                    JSONObject purchase = own(sku, false);
                    result.putExtra("RESPONSE_CODE", 0);
                    result.putExtra("INAPP_PURCHASE_DATA", purchase.toString());
                    result.putExtra("INAPP_DATA_SIGNATURE", "");
                    resultCode = Activity.RESULT_OK;
                } else {
                    result.putExtra("RESPONSE_CODE", 1);
                    resultCode = Activity.RESULT_CANCELED;
                }
            }
            proxy.callOnActivityResult(request.requestCode, resultCode, result);
        }
        controller.pause().stop().destroy();
    }

    private synchronized JSONObject own(String sku, boolean acknowledged) {
        JSONObject purchase = new JSONObject();
        put(purchase, "orderId", "GPA.STANDIN-" + (owned.size() + 1));
        put(purchase, "packageName", app.getPackageName());
        put(purchase, "productId", sku);
        put(purchase, "purchaseTime", System.currentTimeMillis());
        put(purchase, "purchaseState", 0);
        put(purchase, "purchaseToken", "standin-token-" + sku + "-" + (owned.size() + 1));
        put(purchase, "acknowledged", acknowledged);
        owned.add(purchase);
        return purchase;
    }

    private synchronized boolean owns(String sku) {
        for (JSONObject purchase : owned) {
            if (purchase.optString("productId").equals(sku)) {
                return true;
            }
        }
        return false;
    }

    private static String typeOf(String sku) {
        for (String[] product : CATALOGUE) {
            if (product[0].equals(sku)) {
                return product[1];
            }
        }
        return null;
    }

    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }

    private static void put(JSONObject json, String name, Object value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric shadow of the app's Application: installs the Play Store stand-in (and runs the
     * {@link #beforeAppStart} hook) right before the app's own onCreate, which starts billing.
     */
    @Implements(value = MisterGroovyApplication.class, isInAndroidSdk = false)
    public static class AtAppStart extends ShadowApplication {
        @RealObject
        private MisterGroovyApplication realApplication;

        @Implementation
        protected void onCreate() {
            install(realApplication);
            Consumer<Application> setUp = beforeAppStart;
            if (setUp != null) {
                setUp.accept(realApplication);
            }
            reflector(ApplicationReflector.class, realApplication).onCreate();
        }

        @ForType(MisterGroovyApplication.class)
        interface ApplicationReflector {
            @Direct
            void onCreate();
        }
    }
}
