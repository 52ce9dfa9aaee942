/*
 * Defines the closed set of row holders that the media adapter switches on: two animated holders
 * for movie and TV rows, and one for native ads. Each animated holder loads its own click
 * animation once when it is created. The ad holder registers its child views with the native ad
 * view up front, so binding only has to fill them.
 */
package app.medialist

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.brisatia.pearl.R
import android.widget.TextView

sealed class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /** Called with the row's position by ItemBindAction. */
    @JvmField
    var onItemClick: ((Int) -> Unit)? = null

    class AnimatedItemViewHolder(view: View) : MediaViewHolder(view) {
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.card_view_click_animation)
    }

    class AnimatedCardViewHolder(view: View) : MediaViewHolder(view) {
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.card_view_click_animation)
    }

    class AdViewHolder(view: View) : MediaViewHolder(view) {
        val adView = view.findViewById<UnifiedNativeAdView>(R.id.ad_view).apply {
            headlineView = findViewById<View>(R.id.ad_headline) as TextView
            callToActionView = findViewById(R.id.ad_call_to_action)
            iconView = findViewById(R.id.ad_icon)
            advertiserView = findViewById(R.id.ad_advertiser)
        }
    }
}
