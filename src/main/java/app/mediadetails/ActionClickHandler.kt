/*
 * Turns a click on one of two detail-screen controls into its action: opening the related-titles
 * screen, or playing the trailer. The integer given at construction picks the branch in invoke.
 * Each branch reads the fragment's animations and its viewModel state at click time, so the
 * fragment must have run onCreate before any click arrives. An integer other than the two
 * constants throws NullPointerException.
 */
package app.mediadetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import com.brisatia.pearl.media_related.RelatedMediaActivity

import app.analytics.events.Analytics
import app.analytics.events.SimilarMediaExpandClick
import app.analytics.events.WatchTrailerClick
import app.media.model.MediaItem

/**
 * Implemented as a (View) -> Unit function so it can be passed straight to setOnClick.
 */
class ActionClickHandler(private val action: Int, private val fragment: MediaDetailsFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        when (action) {
            SHOW_RELATED_ACTION -> {
                Analytics.tracker.track(SimilarMediaExpandClick.getInstance())
                v.startAnimation(fragment.clickAnimation)

                if (fragment.activity != null) {
                    val intent = Intent(fragment.activity, RelatedMediaActivity::class.java)
                    // The button shows only once relatedMedia holds titles; the extra wants an ArrayList.
                    intent.putParcelableArrayListExtra(
                        "ARGS_RELATED_MOVIES_KEY",
                        ArrayList<MediaItem>(fragment.viewModel.state.relatedMedia)
                    )
                    // The result goes to the activity, not the fragment, under request code 1234.
                    fragment.activity?.startActivityForResult(intent, 1234)
                }
            }
            TRAILER_ACTION -> {
                v.startAnimation(fragment.playButtonAnimation)

                fragment.viewModel.state.let {
                    Analytics.tracker.track(WatchTrailerClick(it.mediaId, it.mediaTitle))
                }

                // With no trailer key nothing opens, although the click was already tracked above.
                fragment.viewModel.state.trailerKey?.let { trailerKey ->
                    val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$trailerKey"))
                    val webIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://www.youtube.com/watch?v=$trailerKey")
                    )
                    // The app-scheme intent is tried first; if nothing installed handles it,
                    // startActivity throws ActivityNotFoundException and the same key opens as a
                    // web page instead.
                    try {
                        // context!! throws if the fragment is no longer attached.
                        fragment.context!!.startActivity(appIntent)
                        Log.d("TAG", "app intent")
                    } catch (ex: ActivityNotFoundException) {
                        Log.d("TAG", "web intent")
                        fragment.context!!.startActivity(webIntent)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }

    companion object {
        const val SHOW_RELATED_ACTION: Int = 0
        const val TRAILER_ACTION: Int = 1
    }

}
