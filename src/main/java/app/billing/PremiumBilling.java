/*
 * Keeps the app's premium status and drives the one-time "premium_1" in-app purchase through a
 * billing client built when the class loads. The static block reads the stored "isPremium"
 * preference. When that flag is false, it marks loading, binds to the Play Store billing service,
 * and launches UpdatePremiumCoroutine on the main-dispatcher scope once setup reports code 0.
 * querySkuDetails asks for the product's details, and SkuDetailsListener stores them in
 * premiumSku. launchBillingFlow needs that stored value and turns it into a buy intent opened
 * through ProxyBillingActivity. The static loading and isPremium flags are shared with both
 * listeners, and updatePremiumState must run after each change to copy them into premiumState.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import d.c.a.a.f;
import d.c.a.a.f0;
import d.c.a.a.g;
import d.c.a.a.g0;
import d.c.a.a.l_2;
import d.c.a.a.o_2;
import d.c.a.a.s_2;
import d.c.a.a.t_2;
import d.c.a.a.v;
import d.c.a.a.w;
import d.c.a.a.x;

import app.ads.RewardedAdManager;
import app.cache.WatchlistStorage;
import app.mediadetails.CoroutineUtils;
import app.util.AppUtils;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * All state is static, so instance, INSTANCE and every static caller share one billing client, one
 * cached product and one pair of flags.
 */
public final class PremiumBilling {
    /**
     * Created from the main dispatcher in the static block; the setup listener and
     * PurchaseListener launch their coroutines on it.
     */
    public static final CoroutineScope scope;
    /**
     * Shared object that updatePremiumState writes loading and isPremium into; readers see a
     * change only after that method runs.
     */
    public static final PremiumState premiumState;
    /**
     * Created as d_2 in the static block; launchBillingFlow and querySkuDetails both cast it to
     * d_2, so any replacement must be that type too.
     */
    public static d.c.a.a.c billingClient;
    /**
     * Set by SkuDetailsListener to the "premium_1" entry, or to null when a successful query has
     * no match. While it is null, launchBillingFlow requests nothing and PurchaseListener's null
     * check throws on a successful purchase.
     */
    public static SkuDetails premiumSku;
    /**
     * Set true when no premium flag is stored; cleared by the connection's b callback and by
     * SkuDetailsListener after every details query.
     */
    public static boolean loading;
    /**
     * Starts from the stored "isPremium" preference; the b callback in the static block sets it
     * false.
     */
    public static boolean isPremium;
    /**
     * Called by PurchaseListener after an already-owned result has been stored; while it is null
     * nothing is called.
     */
    public static Function0<Unit> premiumCallback;
    public static final PremiumBilling instance = new PremiumBilling();
    /**
     * Same object as instance, for callers that use this name.
     */
    public static final PremiumBilling INSTANCE = instance;

    /** The drawer's premium row starts the purchase through this name. */
    public static void purchase(Activity activity) {
        instance.launchBillingFlow(activity);
    }

    /** Closing the premium prompt offers the rewarded ad instead. */
    public static void dismiss(Activity host) {
        RewardedAdManager.instance.showRewardedAd(host);
    }

    /** The form the coroutines call. */
    public static void querySkuDetails() {
        querySkuDetails(instance);
    }

    /**
     * Builds one-item purchase params from premiumSku, checks the client's feature flags, asks the
     * service for a buy intent and starts ProxyBillingActivity with it. A failed check, a timeout
     * or an exception hands a result constant to the listener reached through d_5. A non-zero
     * service code is handed over as a new result carrying that code. On success nothing is handed
     * over.
     */
    public final void launchBillingFlow(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // premiumSku is read once into a local, so a listener replacing it during the flow does
        // not change the item being bought.
        SkuDetails skuDetails = premiumSku;
        String message;
        if (skuDetails != null) {
            ArrayList<SkuDetails> arrayList = new ArrayList<>();
            arrayList.add(skuDetails);
            if (arrayList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (arrayList.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            if (arrayList.size() > 1) {
                SkuDetails first = arrayList.get(0);
                String firstType = first.b();
                int typeCount = arrayList.size();
                for (int i = 0; i < typeCount; i++) {
                    if (!firstType.equals(arrayList.get(i).b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackage = first.c();
                int packageCount = arrayList.size();
                for (int i = 0; i < packageCount; i++) {
                    if (!firstPackage.equals(arrayList.get(i).c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            g paramsBuilder = new g();
            // a becomes true whenever the item's c() value is non-empty. That counts as an extra
            // param below, so such an item needs clientImpl.l, or the flow ends with t_2.g.
            paramsBuilder.a = !arrayList.get(0).c().isEmpty();
            paramsBuilder.g = arrayList;
            // Every other option is cleared, so only a can make the extra-param check apply for
            // this item.
            paramsBuilder.b = null;
            paramsBuilder.e = null;
            paramsBuilder.c = null;
            paramsBuilder.d = null;
            paramsBuilder.f = 0;
            paramsBuilder.h = false;
            Intrinsics.checkNotNullExpressionValue(paramsBuilder, "BillingFlowParams\n      …\n                .build()");
            d.c.a.a.d_2 clientImpl = (d.c.a.a.d_2) billingClient;
            d.c.a.a.h billingResult;
            // When clientImpl.a() is false, t_2.l goes to the listener straight away and no
            // request is made.
            if (!clientImpl.a()) {
                billingResult = t_2.l;
                clientImpl.d_5.b.a_4.a(billingResult, null);
            } else {
                ArrayList<SkuDetails> skuList = new ArrayList<>();
                skuList.addAll(paramsBuilder.g);
                SkuDetails details = skuList.get(0);
                String type = details.b();
                // An item whose b() value is "subs" needs clientImpl.i; without it t_2.n is
                // reported and nothing is requested.
                if (type.equals("subs") && !clientImpl.i) {
                    d.e.b.c.e.e.a.b("BillingClient", "Current client doesn't support subscriptions.");
                    billingResult = t_2.n;
                    clientImpl.d_5.b.a_4.a(billingResult, null);
                } else {
                    String oldSku = paramsBuilder.c;
                    // Each check in this chain reports its own constant and stops: an old sku
                    // needs j, any extra param needs l, and more than one item needs o.
                    if (oldSku != null && !clientImpl.j) {
                        d.e.b.c.e.e.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                        billingResult = t_2.o;
                        clientImpl.d_5.b.a_4.a(billingResult, null);
                    } else if ((paramsBuilder.h || paramsBuilder.b != null || paramsBuilder.e != null
                            || paramsBuilder.f != 0 || paramsBuilder.a) && !clientImpl.l) {
                        d.e.b.c.e.e.a.b("BillingClient",
                                "Current client doesn't support extra params for buy intent.");
                        billingResult = t_2.g;
                        clientImpl.d_5.b.a_4.a(billingResult, null);
                    } else if (skuList.size() <= 1 || clientImpl.o) {
                        // Joins the items' string forms with ", " between them. For example, items
                        // A and B give "A, B", and a single item gives just "A". The result is
                        // used only in log lines.
                        String skuNames = "";
                        for (int i = 0; i < skuList.size(); i++) {
                            String prefix = String.valueOf(skuNames);
                            String item = String.valueOf(skuList.get(i));
                            int prefixLength = prefix.length();
                            int itemLength = item.length();
                            skuNames = new StringBuilder(prefixLength + itemLength).append(prefix).append(item)
                                    .toString();
                            if (i < skuList.size() - 1) {
                                skuNames = String.valueOf(skuNames).concat(", ");
                            }
                        }
                        int namesLength = String.valueOf(skuNames).length();
                        int typeLength = type.length();
                        // Capacity 41 is the fixed text length: 28 for "Constructing buy intent
                        // for " plus 13 for ", item type: ".
                        d.e.b.c.e.e.a.a("BillingClient",
                                new StringBuilder(namesLength + 41 + typeLength).append("Constructing buy intent for ")
                                .append(skuNames).append(", item type: ").append(type).toString());
                        // Breaking out of launch falls through to the single report below with the
                        // current billingResult. Breaking out of done skips that report, which is
                        // how the service-code and success paths avoid a second one.
                        done: {
                            launch: {
                                Callable callable;
                                // With l set, the request goes through f0 with an option bundle;
                                // otherwise g0 is used when an old sku is present and l_2 when it
                                // is not.
                                if (clientImpl.l) {
                                    boolean supportsPending = clientImpl.m;
                                    boolean pendingEnabled = clientImpl.q;
                                    String libraryVersion = clientImpl.b;
                                    Bundle bundle = new Bundle();
                                    // The library version from clientImpl.b is always put in the
                                    // bundle; each later key is added only when its value is set.
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    int prorationMode = paramsBuilder.f;
                                    if (prorationMode != 0) {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(paramsBuilder.b)) {
                                        bundle.putString("accountId", paramsBuilder.b);
                                    }
                                    if (!TextUtils.isEmpty(paramsBuilder.e)) {
                                        bundle.putString("obfuscatedProfileId", paramsBuilder.e);
                                    }
                                    if (paramsBuilder.h) {
                                        bundle.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(paramsBuilder.c)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{paramsBuilder.c})));
                                    }
                                    if (!TextUtils.isEmpty(paramsBuilder.d)) {
                                        bundle.putString("oldSkuPurchaseToken", paramsBuilder.d);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsSessionData", null);
                                    }
                                    // Pending purchases are enabled only when both m and q are
                                    // true on the client.
                                    if (supportsPending && pendingEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    // The three offer lists get one entry per item, empty or zero
                                    // included, so index i in each list matches item i in skuList.
                                    // The has flags record whether any entry is non-empty or
                                    // non-zero, and a list goes into the bundle only when its flag
                                    // is set.
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    int count = skuList.size();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    for (int i = 0; i < count; i++) {
                                        SkuDetails item = skuList.get(i);
                                        if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(item.b.optString("skuDetailsToken"));
                                        }
                                        String json = item.a;
                                        String offerIdToken = "";
                                        // offer_id_token is read by parsing item.a afresh, while
                                        // the other offer values come from item.b. A JSON parse
                                        // failure leaves the token empty instead of stopping the
                                        // flow.
                                        try {
                                            offerIdToken = new JSONObject(json).optString("offer_id_token");
                                        } catch (JSONException e) {
                                            // the offer id token stays empty
                                        }
                                        String offerId = item.b.optString("offer_id");
                                        int offerType = item.b.optInt("offer_type");
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        hasOfferType |= offerType != 0;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (hasOfferIdToken) {
                                        // Any non-empty offer id token needs clientImpl.o; without
                                        // it the flow breaks out of launch and reports t_2.h
                                        // without sending a request.
                                        if (!clientImpl.o) {
                                            billingResult = t_2.h;
                                            break launch;
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    if (hasOfferId) {
                                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType) {
                                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    boolean hasSkuPackage;
                                    // A non-empty c() on the first item both adds skuPackageName
                                    // and makes version 15 possible below.
                                    if (!TextUtils.isEmpty(details.c())) {
                                        bundle.putString("skuPackageName", details.c());
                                        hasSkuPackage = true;
                                    } else {
                                        hasSkuPackage = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // Items after the first are listed in additionalSkus by their
                                    // a() values, in order; the first item goes to f0 directly as
                                    // details.
                                    if (skuList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                        for (int i = 1; i < skuList.size(); i++) {
                                            additionalSkus.add(skuList.get(i).a());
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                    }
                                    // PROXY_PACKAGE is read from the intent that started the given
                                    // activity. When it is set, the package name and its installed
                                    // versionName are sent, or "package not found" if the package
                                    // manager cannot resolve it.
                                    if (!TextUtils.isEmpty(context.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = context.getIntent().getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0)
                                                    .versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // API version requested from the billing service
                                    int apiVersion = clientImpl.p && hasSkuPackage ? 15
                                            : clientImpl.m ? 9 : paramsBuilder.h ? 7 : 6;
                                    // apiVersion is 15 when p is set and hasSkuPackage is true,
                                    // else 9 when m is set, else 7 when h is set, else 6. For
                                    // example, with p, m and h all false, 6 is passed to f0.
                                    callable = new f0(clientImpl, apiVersion, details, type, paramsBuilder, bundle);
                                } else {
                                    callable = oldSku != null ? new g0(clientImpl, paramsBuilder, details)
                                            : new l_2(clientImpl, details, type);
                                }
                                // The callable runs through clientImpl.d, and get waits at most
                                // 5000 ms for its bundle, so this method blocks its caller for up
                                // to that long.
                                Future future = clientImpl.d(callable, 5000L, null);
                                try {
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    // The code is read from the response bundle. Any non-zero code
                                    // is reported as a new result carrying that code, then break
                                    // done skips the shared report.
                                    int responseCode = d.e.b.c.e.e.a.d(response, "BillingClient");
                                    d.e.b.c.e.e.a.e(response, "BillingClient");
                                    if (responseCode != 0) {
                                        d.e.b.c.e.e.a.b("BillingClient",
                                                new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                                .append(responseCode).toString());
                                        billingResult = new d.c.a.a.h();
                                        billingResult.a = responseCode;
                                        clientImpl.d_5.b.a_4.a(billingResult, null);
                                        break done;
                                    }
                                    // On code 0 the BUY_INTENT pending intent is passed to
                                    // ProxyBillingActivity, which the given activity starts.
                                    // billingResult becomes t_2.k, but break done skips the
                                    // listener call for it.
                                    Intent intent = new Intent(context, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    context.startActivity(intent);
                                } catch (TimeoutException | CancellationException e) {
                                    // A timeout or a cancelled wait ends with t_2.m through the
                                    // shared report; capacity 68 is the fixed text, 50 characters
                                    // before the sku names plus 18 after.
                                    int skuNamesLength = String.valueOf(skuNames).length();
                                    d.e.b.c.e.e.a.b("BillingClient",
                                            new StringBuilder(skuNamesLength + 68)
                                            .append("Time out while launching billing flow: ; for sku: ").append(skuNames)
                                            .append("; try to reconnect").toString());
                                    billingResult = t_2.m;
                                    break launch;
                                } catch (Exception e) {
                                    // Any other failure ends with t_2.l through the shared report;
                                    // capacity 69 is one more than the timeout message because
                                    // "Exception" is one character longer than "Time out".
                                    int skuNamesLength = String.valueOf(skuNames).length();
                                    d.e.b.c.e.e.a.b("BillingClient",
                                            new StringBuilder(skuNamesLength + 69)
                                            .append("Exception while launching billing flow: ; for sku: ").append(skuNames)
                                            .append("; try to reconnect").toString());
                                    billingResult = t_2.l;
                                    break launch;
                                }
                                billingResult = t_2.k;
                                break done;
                            }
                            // Single report point for each break out of launch: the t_2.h offer
                            // check, the timeout and the exception results.
                            clientImpl.d_5.b.a_4.a(billingResult, null);
                        }
                    } else {
                        d.e.b.c.e.e.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                        billingResult = t_2.p;
                        clientImpl.d_5.b.a_4.a(billingResult, null);
                    }
                }
            }
            Intrinsics.checkNotNullExpressionValue(billingResult, "billingClient.launchBill…ntext, billingFlowParams)");
            message = "launch billing flow - response code : " + billingResult.a;
        } else {
            message = "Could not start purchase flow because skuDetails is null";
        }
        Intrinsics.checkNotNullParameter(message, "message");
    }

    /**
     * Callers must set loading and isPremium before calling this; nothing else moves those flags
     * into the shared object.
     */
    public final void updatePremiumState() {
        PremiumState state = premiumState;
        state.loading = loading;
        state.isPremium = isPremium;
    }

    /**
     * Requests details for the single sku "premium_1" of type "inapp". SkuDetailsListener is
     * handed to o_2 and y, and it is also called directly with any result decided here.
     */
    public static final void querySkuDetails(PremiumBilling premiumBilling) {
        List<String> skus = CoroutineUtils.listOf("premium_1");
        ArrayList<String> skuList = new ArrayList<>(skus);
        d.c.a.a.c client = billingClient;
        String skuType = "inapp";
        SkuDetailsListener listener = SkuDetailsListener.instance;
        d.c.a.a.d_2 clientImpl = (d.c.a.a.d_2) client;
        d.c.a.a.h result;
        // When clientImpl.a() is false, the listener gets t_2.l with a null list straight away.
        if (!clientImpl.a()) {
            result = t_2.l;
        } else if (TextUtils.isEmpty(skuType)) {
            d.e.b.c.e.e.a.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
            result = t_2.f;
        } else {
            ArrayList<v> skuParams = new ArrayList<>();
            for (String sku : skuList) {
                // A blank sku throws IllegalArgumentException before anything is queued; each
                // valid sku is wrapped in v.
                if (TextUtils.isEmpty(sku)) {
                    throw new IllegalArgumentException("SKU must be set.");
                }
                skuParams.add(new v(sku));
            }
            // clientImpl.d queues the o_2 request with a 30000 limit and y as the extra handler.
            Future future = clientImpl.d(new o_2(clientImpl, skuType, skuParams, listener), 30000L,
                    new d.c.a.a.y(listener));
            // A null future means nothing was queued, so the result from clientImpl.b() is passed
            // to the listener below. A non-null future returns at once and leaves reporting to the
            // queued o_2 request.
            if (future == null) {
                result = clientImpl.b();
            } else {
                return;
            }
        }
        listener.a(result, null);
    }

    static {
        PurchaseListener purchaseListener = PurchaseListener.instance;
        // Runs once, on first use of the class. It throws IllegalArgumentException when AppUtils
        // has no application context, so nothing may touch this class before that context exists.
        Context appContext = AppUtils.getAppContext();
        if (appContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The client is built with the application context, and PurchaseListener is passed in
        // here.
        d.c.a.a.d_2 build = new d.c.a.a.d_2(null, appContext, purchaseListener);
        Intrinsics.checkNotNullExpressionValue(build, "BillingClient.newBuilder…chases()\n        .build()");
        billingClient = build;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        scope = CoroutineUtils.createScope(Dispatchers.getMain());
        premiumState = new PremiumState();
        // A stored "isPremium" of true skips billing setup entirely: the state is published as
        // premium and not loading, and no connection is started.
        if (WatchlistStorage.INSTANCE.getSettings().getPreferences().getBoolean("isPremium", false)) {
            isPremium = true;
            loading = false;
            instance.updatePremiumState();
        } else {
            // Otherwise loading is published first, so readers see a loading state until the setup
            // callbacks or the details query clear it.
            loading = true;
            instance.updatePremiumState();
            d.c.a.a.c client = billingClient;
            // a receives the setup result, and only code 0 launches UpdatePremiumCoroutine. Any
            // other code leaves loading and isPremium as they are.
            f startListener = new f() {
                @Override
                public void a(d.c.a.a.h billingSetupResult) {
                    Intrinsics.checkNotNullParameter(billingSetupResult, "billingResult");
                    if (billingSetupResult.a == 0) {
                        PremiumBilling.instance.getClass();
                        CoroutineUtils.launch(PremiumBilling.scope, null, null, new UpdatePremiumCoroutine(null), 3,
                                null);
                    }
                }

                // b marks the user as not premium and not loading, then publishes that state.
                @Override
                public void b() {
                    isPremium = false;
                    loading = false;
                    PremiumBilling.instance.updatePremiumState();
                }
            };
            d.c.a.a.d_2 billingClientImpl = (d.c.a.a.d_2) client;
            setup: {
                d.c.a.a.h result;
                // An already valid client reports t_2.k to startListener without binding again.
                if (billingClientImpl.a()) {
                    d.e.b.c.e.e.a.a("BillingClient", "Service connection is valid. No need to re-initialize.");
                    result = t_2.k;
                } else {
                    // a_4 holds the connection state. The log lines treat 1 as connecting, which
                    // yields t_2.d, and 3 as closed, which yields t_2.l; any other value starts a
                    // new bind.
                    int state = billingClientImpl.a_4;
                    if (state != 1) {
                        if (state != 3) {
                            // The state is set to 1 before binding, so a second start during this
                            // bind gets t_2.d instead of binding twice.
                            billingClientImpl.a_4 = 1;
                            x receiverManager = billingClientImpl.d_5;
                            w receiver = receiverManager.b;
                            Context context = receiverManager.a;
                            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                            // receiver.b guards registration, so the PURCHASES_UPDATED receiver is
                            // registered on receiverManager.a only once.
                            if (!receiver.b) {
                                context.registerReceiver(receiver.c.b, intentFilter);
                                receiver.b = true;
                            }
                            d.e.b.c.e.e.a.a("BillingClient", "Starting in-app billing setup.");
                            // s_2 is given startListener and kept in clientImpl.h, which is the
                            // connection object passed to bindService below.
                            billingClientImpl.h = new s_2(billingClientImpl, startListener);
                            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                            intent.setPackage("com.android.vending");
                            // Only the first resolved service is tried, and it must belong to
                            // com.android.vending with a non-null class name; anything else falls
                            // to the unavailable path.
                            List<ResolveInfo> queryIntentServices = billingClientImpl.f.getPackageManager()
                                    .queryIntentServices(intent, 0);
                            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                                if (serviceInfo != null) {
                                    String packageName = serviceInfo.packageName;
                                    String serviceName = serviceInfo.name;
                                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                                        ComponentName componentName = new ComponentName(packageName, serviceName);
                                        Intent intent2 = new Intent(intent);
                                        intent2.setComponent(componentName);
                                        intent2.putExtra("playBillingLibraryVersion", billingClientImpl.b);
                                        // Flag 1 is Context.BIND_AUTO_CREATE. A false return means
                                        // binding was refused, and setup falls to the unavailable
                                        // path.
                                        if (billingClientImpl.f.bindService(intent2, billingClientImpl.h, 1)) {
                                            d.e.b.c.e.e.a.a("BillingClient", "Service was bonded successfully.");
                                            // the service connection reports the setup result
                                            break setup;
                                        }
                                        d.e.b.c.e.e.a.b("BillingClient", "Connection to Billing service is blocked.");
                                    } else {
                                        d.e.b.c.e.e.a.b("BillingClient", "The device doesn't have valid Play Store.");
                                    }
                                }
                            }
                            // Each failed bind path resets the state to 0 so a later start can try
                            // again, then reports t_2.c.
                            billingClientImpl.a_4 = 0;
                            d.e.b.c.e.e.a.a("BillingClient", "Billing service unavailable on device.");
                            result = t_2.c;
                        } else {
                            d.e.b.c.e.e.a.b("BillingClient",
                                    "Client was already closed and can't be reused. Please create another instance.");
                            result = t_2.l;
                        }
                    } else {
                        d.e.b.c.e.e.a.b("BillingClient",
                                "Client is already in the process of connecting to billing service.");
                        result = t_2.d;
                    }
                }
                // Reached for every result decided without a successful bind; startListener acts
                // only when the result's code is 0.
                startListener.a(result);
            }
        }
    }
}
