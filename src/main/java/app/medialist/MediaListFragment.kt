/*
 * Shows the current media selection as a wrapping flexbox grid with endless scrolling, and redraws
 * whenever the view model reports a state change. `onStart` registers the fragment as listener,
 * renders the current state and then handles any deep link on the activity intent; `onStop`
 * unregisters it. `onStateChanged` picks the loading, error or content view and then refreshes the
 * filter bar text. `showMedias` builds the adapter and configures the `RecyclerView` on its first
 * call, and later calls only swap the list.
 */
package app.medialist

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.bold
import androidx.core.text.color
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.Analytics
import app.analytics.events.MediaClick
import app.analytics.events.ScreenContext
import app.mediadetails.CoroutineUtils.filterRepresentation
import app.search.MediaType as ItemType
import app.search.MediaItem
import app.media.model.MediaFilter
import app.media.model.MediaSelection
import app.media.model.MediaType
import app.ui.widget.EndlessScrollListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.brisatia.pearl.MainActivity
import com.brisatia.pearl.R
import com.brisatia.pearl.discover.DiscoverActivity
import com.brisatia.pearl.media_details.MediaDetailsActivity

class MediaListFragment : Fragment(), ListContract.Listener {
    val viewModel: ListContract = MediaListViewModelImpl()
    private var adapter: MediaAdapter? = null
    /**
     * Lazy, because `requireContext()` needs an attached fragment; the animation is loaded on the
     * first click.
     */
    private val cardClickAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.card_view_click_animation).apply {
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View = inflater.inflate(R.layout.media_list_fragment_layout, group, false).also { view ->
        view.findViewById<ConstraintLayout>(R.id.filterBarEdit).setOnClickListener {
            it.startAnimation(cardClickAnimation)
            activity?.run {
                // The launch goes through the activity, so the result with request code 8190 is
                // delivered to the activity rather than to this fragment.
                startActivityForResult(Intent(this, DiscoverActivity::class.java).also { intent ->
                    intent.putExtra("ARGS_SELECTED_DISCOVER_FILTER", viewModel.state.selection)
                }, 8190)
            }
        }
        view.findViewById<ConstraintLayout>(R.id.filterBarCancel).setOnClickListener {
            // A plain `MediaSelection` is not a `MediaFilter`, so the next render hides this
            // button and shows "Trending Movies".
            viewModel.setFilter(MediaSelection(MediaType.MOVIE))
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.setListener(this)
        // Rendering at once picks up any state change that happened while no listener was
        // registered.
        onStateChanged()

        activity?.intent?.data?.let { uri ->
            val path = uri.path
            Log.d("TAG", "deeplink data exists : $path")
            // A link such as /movie/42 maps the first segment to `ItemType.Movie` and the last
            // segment to id 42.
            uri.pathSegments?.firstOrNull()?.let {
                val mediaType = when(it) {
                    "movie" -> ItemType.Movie
                    "tv" -> ItemType.TV
                    "person" -> ItemType.Person
                    else -> return
                }

                try {
                    // A non-numeric or null last segment makes `Integer.valueOf` throw a
                    // `NumberFormatException`, which the catch below logs.
                    viewModel.navigateToMediaItem(mediaType, Integer.valueOf(uri.lastPathSegment))
                }catch (ex: java.lang.Exception) {
                    Log.d("TAG", "error parsing deep-link id")
                } finally {
                    // clean this uri so it don't get reused
                    activity?.intent?.data = null
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with setListener(this) in onStart, so no callbacks reach this fragment after onStop.
        viewModel.setListener(null)
    }

    override fun onStateChanged() {
        when {
            viewModel.state.isLoading -> {
                // Only a first-page load clears the list and shows the loading animation; loading
                // later pages leaves the list visible.
                if (viewModel.state.isFirstPage) {
                    Log.d("TAG", "loading first page")
                    showMedias(ArrayList())
                    requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
                    requireView().findViewById<LottieAnimationView>(R.id.errorAnimation).visibility = View.GONE
                }
            }
            // The error branch falls through to the filter bar update below, as the loading branch
            // does.
            viewModel.state.error != null -> {
                requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                requireView().findViewById<LottieAnimationView>(R.id.errorAnimation).visibility = View.VISIBLE
            }
            else -> {
                requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                requireView().findViewById<LottieAnimationView>(R.id.errorAnimation).visibility = View.GONE
                // A null list returns from `onStateChanged`, so the filter bar is not refreshed in
                // that case.
                showMedias(viewModel.state.medias ?: return)
            }
        }

        val filter = viewModel.state.selection
        requireView().findViewById<ConstraintLayout>(R.id.filterBarCancel).run {
            visibility = if(filter is MediaFilter) View.VISIBLE else View.GONE
        }

        requireView().findViewById<TextView>(R.id.filterRepresentation).text = SpannableStringBuilder()
            .append("Results for ")
            .color(Color.BLACK) {
                bold {
                    // A `MediaFilter` shows its own representation; any other selection shows
                    // "Trending Movies" for the movie type and "Trending TV Shows" for every other
                    // type.
                    append(if(filter is MediaFilter) filter.filterRepresentation() else if(filter.mediaType == MediaType.MOVIE) "Trending Movies" else "Trending TV Shows")
                }
            }
    }

    private fun showMedias(medias: List<MediaListItem>) {
        // The adapter and every `RecyclerView` setting are created once; afterwards only the data
        // changes.
        if (adapter == null) {

            adapter = MediaAdapter(medias).also {
                // Stable ids require the adapter's `getItemId` to return the same id for the same
                // item across updates.
                it.setHasStableIds(true)
                // The item refresh is posted, so it runs after the current `RecyclerView` pass
                // rather than inside it.
                it.onPositionClick = { position ->
                    view?.findViewById<RecyclerView>(R.id.recyclerView)
                        ?.post { it.notifyItemChanged(position) }
                }
                it.onMediaClick = { selectedMedia ->
                    Analytics.tracker.post(MediaClick(selectedMedia, ScreenContext.MAIN))

                    activity?.run {

                        startActivity(Intent(this, MediaDetailsActivity::class.java).also { intent ->
                            intent.putExtra("ARGS_SELECTED_MOVIE_KEY", selectedMedia)
                        })
                    }
                }
            }

            requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
                // The qualifier is needed because inside `run`, a bare `adapter` would be the
                // `RecyclerView`'s own property.
                adapter = this@MediaListFragment.adapter
                layoutAnimation = AnimationUtils.loadLayoutAnimation(
                    activity, R.anim.layout_fall_down_animation
                )

                // FlexboxLayoutManager needs a non-null context; a null activity would fail here.
                layoutManager = FlexboxLayoutManager(activity).apply {
                    // Items wrap onto new rows, stretch to row height and share the spare space
                    // evenly.
                    flexWrap = FlexWrap.WRAP
                    alignItems = AlignItems.STRETCH
                    justifyContent = JustifyContent.SPACE_EVENLY
                }

                itemAnimator = DefaultItemAnimator()

                isNestedScrollingEnabled = true
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    private val topMargin =
                        resources.getDimensionPixelSize(R.dimen.media_list_item_margin)

                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Only the top offset is set, giving each item the same gap above it.
                        outRect.top = topMargin
                    }
                })
                addOnScrollListener(
                    object :
                        EndlessScrollListener(layoutManager as FlexboxLayoutManager) {
                        override fun isLastPage(): Boolean {
                            return viewModel.state.isLastPage
                        }

                        override fun isLoading(): Boolean {
                            return viewModel.state.isLoading
                        }

                        // The listener consults `isLastPage` and `isLoading`, which read live view
                        // model state each time.
                        override fun loadMore() {
                            viewModel.loadNextPage()
                        }
                    })
            }
        } else {
            // The fall-down layout animation is replayed only when a first page arrives.
            if (viewModel.state.isFirstPage) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView)
                    .scheduleLayoutAnimation()
            }
            adapter?.also {
                // The adapter takes the given list itself, and `notifyDataSetChanged` rebinds
                // every visible item.
                it.mediaList = medias as MutableList<MediaListItem>
                it.notifyDataSetChanged()
            }
            if(viewModel.state.isFirstPage) {
                requireView().findViewById<RecyclerView>(R.id.recyclerView).post {
                    // The redraw is posted so it runs after the data change has been laid out.
                    requireView().findViewById<RecyclerView>(R.id.recyclerView).invalidate()
                }
            }
        }
    }

    /**
     * Delegates to the host activity; nothing happens when the host is not a `MainActivity`.
     */
    override fun onItemSelected(response: MediaItem) {
        (activity as? MainActivity)?.openMediaDetails(response)
    }

    /** The adapter, for ItemInsertRunnable (Java). */
    fun getAdapter(): MediaAdapter? = adapter

    companion object {
        val TAG = MediaListFragment::class.java.simpleName
    }
}
