/*
 * Handles clicks on the detail screen's watchlist, share and home buttons, with the integer given
 * at construction picking the branch. A watchlist click toggles the entry through the fragment's
 * viewModel. For users known not to be premium it also counts down a stored counter that decides
 * when a rewarded ad appears, then tracks the resulting watchlist state. Share builds a deep link
 * from the fragment's media, and home returns to the main activity. Any other integer throws
 * NullPointerException.
 */
package app.mediadetails

import android.content.Intent
import android.view.View

import com.brisatia.pearl.MainActivity

import app.ads.RewardedAdManager
import app.analytics.events.Analytics
import app.analytics.events.HomeClick
import app.analytics.events.ShareClick
import app.analytics.events.WatchlistActionClick
import app.billing.PremiumBilling
import app.cache.WatchlistStorage
import app.media.model.MediaItem
import app.util.AppUtils

/**
 * Holds the fragment and reads its media and viewModel at click time, so the buttons reflect
 * whatever state is current.
 */
class ButtonClickListener(private val buttonStage: Int, private val fragment: MediaDetailsFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (buttonStage) {
            WATCHLIST_BUTTON_ACTION -> {
                v.startAnimation(fragment.playButtonAnimation)
                fragment.viewModel.toggleWatchlist()
                // Skipped while premium status is still loading, so those clicks do not count
                // toward an ad.
                if (!PremiumBilling.premiumState.isPremium && !PremiumBilling.premiumState.loading) {
                    // A rewarded ad is shown once the counter runs out, then the counter starts over
                    val settings = WatchlistStorage.getSettings()
                    // The counter defaults to 4 when nothing is stored: a first click stores 3,
                    // and the fourth click brings it to 0.
                    val newWatchlistCounter = settings.getPreferences().getInt("watchlistCounter", 4) - 1
                    settings.setWatchlistCounter(newWatchlistCounter)

                    // If no ad is loaded yet, the counter is not reset and keeps falling below
                    // zero, so the next click that finds a loaded ad shows it.
                    if (WatchlistStorage.getSettings().getPreferences().getInt("watchlistCounter", 4) <= 0) {
                        if (RewardedAdManager.rewardedAd?.isLoaded() == true) {
                            WatchlistStorage.getSettings().setWatchlistCounter(4)
                            fragment.activity?.let { RewardedAdManager.getInstance().showRewardedAd(it) }
                        }
                    }
                }

                // State is read after toggleWatchlist returns, so the event carries whatever that
                // call left in it.
                fragment.viewModel.state.let { state ->
                    Analytics.tracker.track(
                        WatchlistActionClick(
                            state.mediaId,
                            state.mediaTitle,
                            state.inWatchlist,
                            state.totalInWatchlist
                        )
                    )
                }
            }
            SHARE -> {
                v.startAnimation(fragment.playButtonAnimation)

                fragment.media?.let {
                    Analytics.tracker.track(ShareClick(it))
                    // Without a share URI, onClick returns here, after the share click has already
                    // been tracked.
                    val shareUri = AppUtils.buildShareUri(it) ?: return
                    // Anything that is not a Movie is labeled "tv show".
                    val type = when (fragment.media) {
                        is MediaItem.Movie -> {
                            "movie"
                        }
                        else -> {
                            "tv show"
                        }
                    }
                    fragment.activity?.let { a ->
                        AppUtils.shareDeepLink(
                            a,
                            shareUri,
                            type
                        )
                    }
                }
            }
            HOME_BUTTON_ACTION -> {
                v.startAnimation(fragment.playButtonAnimation)
                Analytics.tracker.track(HomeClick.getInstance())
                if (fragment.activity != null) {
                    val intent = Intent(fragment.activity, MainActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and
                    // closes the activities above it, instead of stacking a new copy.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    fragment.activity?.startActivity(intent)
                }
            }
            else -> throw NullPointerException()
        }
    }


    companion object {
        const val WATCHLIST_BUTTON_ACTION: Int = 0
        const val SHARE: Int = 1
        const val HOME_BUTTON_ACTION: Int = 2
    }
}
