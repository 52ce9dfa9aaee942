/*
 * Failure listener tied to one MediaItemAd. When a load reports an error code, it calls the item's
 * onLoaded with null so the owner can react. The code itself is ignored, and the message string is
 * only null-checked.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdFailedListener extends d.e.b.c.a.c {
    public final MediaItemAd mediaItemAd;

    @Override
    public void s(int errorCode) {
        Intrinsics.checkNotNullParameter("The previous native ad failed to load. Attempting to load another.", "message");
        Function1<? super d.e.b.c.a.u.l_2, Unit> onLoaded = this.mediaItemAd.onLoaded;
        if (onLoaded != null) {
            onLoaded.invoke(null);
        }
    }

    public NativeAdFailedListener(MediaItemAd $outer) {
        this.mediaItemAd = $outer;
    }
}
