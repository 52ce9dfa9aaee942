package d.e.b.c.a.u;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAd (obfuscated d.e.b.c.a.u.l_2): the house ad's
 * assets. d() and getHeadline() = headline; icon and advertiser may be null.
 */
public final class l_2 {
    private final String headline;
    private final String callToAction;
    private final Image icon;
    private final String advertiser;

    public l_2(String headline, String callToAction, Drawable icon, String advertiser) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image(icon);
        this.advertiser = advertiser;
    }

    public String d() {
        return headline;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    @Override
    public String toString() {
        return "UnifiedNativeAd(" + headline + ")";
    }

    /** Stand-in for NativeAd.Image: the icon's drawable. */
    public static final class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    /** Stand-in for UnifiedNativeAd.OnUnifiedNativeAdLoadedListener: d(ad) = onUnifiedNativeAdLoaded. */
    public interface a {
        void d(l_2 unifiedNativeAd);
    }
}
