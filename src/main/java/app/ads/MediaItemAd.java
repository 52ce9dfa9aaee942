/*
 * List item that starts loading one native ad as soon as it is constructed and keeps the result in
 * nativeAd. The constructor registers a loaded listener and a failure listener on an ad loader
 * builder, builds the loader and sends a request that includes a test device.
 * NativeAdLoadedListener later stores the ad and passes it to onLoaded, while
 * NativeAdFailedListener passes null. The caller must set onLoaded before a callback arrives, or
 * the result is not passed on. Equality and hash code depend only on nativeAd, so they change once
 * an ad arrives.
 */
package app.ads;

import android.os.RemoteException;

import app.medialist.MediaListItem;
import app.util.AppUtils;

import d.e.b.c.e.a.bk2;
import d.e.b.c.e.a.h5;
import d.e.b.c.e.a.jk2;
import d.e.b.c.e.a.kn2;
import d.e.b.c.e.a.nn2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MediaItemAd implements MediaListItem {
    public d.e.b.c.a.d_2.a adLoaderBuilder;
    public final d.e.b.c.a.c adListener;
    public final d.e.b.c.a.d_2 adLoader;
    public d.e.b.c.a.u.l_2 nativeAd;
    public final d.e.b.c.a.u.l_2.a nativeAdLoadedListener;
    public Function1<? super d.e.b.c.a.u.l_2, Unit> onLoaded;

    public MediaItemAd(d.e.b.c.a.u.l_2 nativeAd2, int mask) {
        // The given ad is not used; a new native ad is always requested.
        this.nativeAd = null;
        this.nativeAdLoadedListener = new NativeAdLoadedListener(this);
        this.adListener = new NativeAdFailedListener(this);
        d.e.b.c.a.d_2.a builder = new d.e.b.c.a.d_2.a(AppUtils.getAppContext(), "YOUR_NATIVE_AD_UNIT_ID");
        this.adLoaderBuilder = builder;
        try {
            // These if (false) blocks never throw; they only make the catch of the checked
            // RemoteException legal around the remote call.
            if (false) {
                throw (RemoteException) null;
            }
            builder.b.C5(new h5(this.nativeAdLoadedListener));
        } catch (RemoteException e) {
            d.e.b.c.a.w.a.a3("Failed to add google native ad listener", e);
        }
        d.e.b.c.a.c listener = this.adListener;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            builder.b.Z4(new bk2(listener));
        } catch (RemoteException e) {
            d.e.b.c.a.w.a.a3("Failed to set AdListener.", e);
        }
        d.e.b.c.a.d_2 loader = builder.a();
        Intrinsics.checkNotNullExpressionValue(loader, "builder.forUnifiedNative\u2026sFailedCallbacks).build()");
        this.adLoader = loader;
        nn2 builder2 = new nn2();
        // The test device id goes into the builder's list before the request is built from that
        // builder.
        builder2.d.add("YOUR_TEST_DEVICE_ID");
        kn2 request = new kn2(builder2);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Loading starts inside the constructor, so a callback may fire at any time after
            // construction. A failure to reach the remote loader is only logged, and onLoaded is
            // not called in that case.
            this.adLoader.b.y5(jk2.a(this.adLoader.a_4, request));
        } catch (RemoteException e) {
            d.e.b.c.a.w.a.U2("Failed to load ad.", e);
        }
    }

    /**
     * The mask value is not read by the main constructor.
     */
    public MediaItemAd() {
        this(null, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MediaItemAd) {
                return Intrinsics.areEqual(this.nativeAd, ((MediaItemAd) other).nativeAd);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        d.e.b.c.a.u.l_2 ad = this.nativeAd;
        // Returns 0 until an ad has loaded, which matches equals: two items that both have no ad
        // compare equal.
        if (ad != null) {
            return ad.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MediaItemAd(nativeAd=");
        sb.append(this.nativeAd);
        sb.append(")");
        return sb.toString();
    }
}
