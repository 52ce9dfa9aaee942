/*
 * Shows the detail screen for one movie or TV show passed in its arguments, and keeps the parts
 * that load later in step with a presenter. onCreate reads the parceled item, then creates the
 * DetailsPresenter and the two click animations that the click handlers borrow. onCreateView fills
 * the fixed fields (title, overview, poster, release date, rating, genres) and wires every button.
 * Between onResume and onPause the fragment is registered as the presenter's callback. Each time
 * onChanged fires, it redraws the watchlist icon, related titles, trailer button, crew and season
 * count from the presenter's state.
 */
package app.mediadetails

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import coil.imageLoader
import coil.request.ImageRequest
import coil.target.ImageViewTarget

import com.google.android.flexbox.FlexboxLayout
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.brisatia.pearl.R
import com.brisatia.pearl.media_details.CrewActivity

import app.analytics.events.Analytics
import app.analytics.events.CrewExpandClick
import app.media.model.MediaItem
import app.movies.card.CircularPosterView

/**
 * Implements DetailsContract.Callback so the presenter can call onChanged while this fragment is
 * registered with it.
 */
class MediaDetailsFragment : Fragment(), DetailsContract.Callback {
    /**
     * Both animations are loaded in onCreate and read by the click handlers, so they must not be
     * touched before onCreate runs.
     */
    lateinit var clickAnimation: Animation
    lateinit var playButtonAnimation: Animation
    /**
     * Assigned only when the arguments carry a MediaItem, so the fragment has to be created with
     * those arguments, as newInstance does; otherwise onResume fails on the uninitialized
     * property.
     */
    lateinit var viewModel: DetailsContract
    /**
     * Null when the arguments had no item; the view code then skips the title, poster and genre
     * filling.
     */
    var media: MediaItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one newInstance writes.
        arguments?.getParcelable<MediaItem>("ARGS_MEDIA_MOVIE")?.let { mediaItem ->
            media = mediaItem
            viewModel = DetailsPresenter(mediaItem)
        }

        clickAnimation = AnimationUtils.loadAnimation(activity, R.anim.card_view_click_animation)
        playButtonAnimation = AnimationUtils.loadAnimation(context, R.anim.search_bar_button_click_animation)
    }

    companion object {
        @JvmStatic
        fun newInstance(media: MediaItem): MediaDetailsFragment {
            val mediaDetailsFragment = MediaDetailsFragment()
            val args = Bundle()
            args.putParcelable("ARGS_MEDIA_MOVIE", media)
            mediaDetailsFragment.arguments = args
            return mediaDetailsFragment
        }

        /** Java's static access to a fragment's click animation. */
        @JvmStatic
        fun getClickAnimation(fragment: MediaDetailsFragment): Animation = fragment.clickAnimation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.media_details_fragment_layout, container, false)

        val mediaImage = view.findViewById<ImageView>(R.id.mediaImage)
        // The poster's transition name comes from the item's transition id, so a shared-element
        // transition keyed on the same id can land on this view.
        mediaImage.transitionName = media?.getTransitionId().toString()

        // Movie and Tv fill the same views but read title versus name; a null media matches
        // neither branch and leaves the layout defaults.
        when (val mediaItem = media) {
            is MediaItem.Movie -> {
                view.findViewById<TextView>(R.id.title).text = mediaItem.title
                view.findViewById<TextView>(R.id.infoText).text = mediaItem.overview
                mediaImage.context.imageLoader.enqueue(
                    ImageRequest.Builder(mediaImage.context)
                        .data(mediaItem.getImageUrl())
                        .bitmapConfig(if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888)
                        .target(ImageViewTarget(mediaImage))
                        .build()
                )
                view.findViewById<TextView>(R.id.releaseDate).text = mediaItem.getReleaseDate()

                val ratingBar = view.findViewById<SimpleRatingBar>(R.id.ratingBar)
                // The average is halved for the bar, e.g. 7.4 shows as 3.7; with no average the
                // bar is hidden instead.
                mediaItem.voteAverage?.let { rating ->
                    ratingBar.rating = rating.toFloat() / 2
                } ?: run {
                    ratingBar.visibility = View.GONE
                }
            }

            is MediaItem.Tv -> {
                view.findViewById<TextView>(R.id.title).text = mediaItem.name
                view.findViewById<TextView>(R.id.infoText).text = mediaItem.overview
                mediaImage.context.imageLoader.enqueue(
                    ImageRequest.Builder(mediaImage.context)
                        .data(mediaItem.getImageUrl())
                        .bitmapConfig(if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888)
                        .target(ImageViewTarget(mediaImage))
                        .build()
                )
                view.findViewById<TextView>(R.id.releaseDate).text = mediaItem.getReleaseDate()

                val ratingBar = view.findViewById<SimpleRatingBar>(R.id.ratingBar)
                mediaItem.voteAverage?.let { rating ->
                    ratingBar.rating = rating.toFloat() / 2
                } ?: run {
                    ratingBar.visibility = View.GONE
                }
            }
        }



        val genresLayout = view.findViewById<FlexboxLayout>(R.id.genresLayoutHolder)
        // Each genre becomes a styled label, added to the flexbox in list order; no genres leaves
        // the holder empty.
        media?.getGenres()?.forEach { genre ->
            val genreLabelTextView = TextView(genresLayout.context)
            genreLabelTextView.text = genre.name
            genreLabelTextView.typeface = ResourcesCompat.getFont(genreLabelTextView.context, R.font.spartan_regular)
            genreLabelTextView.setTextColor(ContextCompat.getColor(genresLayout.context, R.color.white))
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            genreLabelTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, genreLabelTextView.resources.getDimension(
                    R.dimen.genre_text_size
                )
            )
            genreLabelTextView.background = genresLayout.context.getDrawable(R.drawable.genre_background)

            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The 30px right margin spaces neighboring labels apart inside the flexbox.
            layoutParams.setMargins(0, 0, 30, 0)
            genreLabelTextView.layoutParams = layoutParams

            val left: Int = genresLayout.context.resources.getDimensionPixelSize(R.dimen.genre_label_left_padding)
            val top: Int = genresLayout.context.resources.getDimensionPixelSize(R.dimen.genre_label_top_padding)
            val right: Int = genresLayout.context.resources.getDimensionPixelSize(R.dimen.genre_label_right_padding)
            val bottom: Int = genresLayout.context.resources.getDimensionPixelSize(R.dimen.genre_label_bottom_padding)
            genreLabelTextView.setPadding(left, top, right, bottom)
            genresLayout.addView(genreLabelTextView)
        }

        view.findViewById<ImageView>(R.id.backButton)
            .setOnClick {
                it.startAnimation(clickAnimation)
                // The back press runs 100 ms later on the main thread, so the click animation can
                // start before the screen closes.
                Handler(Looper.getMainLooper()).postDelayed(BackPressRunnable(this), 100)
            }

        view.findViewById<ImageView>(R.id.fullCrewButton)
            .setOnClick {
                Analytics.tracker.track(CrewExpandClick.instance)
                it.startAnimation(clickAnimation)
                // Nothing happens if the fragment has no activity.
                activity?.let { activity ->
                    val intent = Intent(activity, CrewActivity::class.java)
                    PersonListIntentHandler(this).invoke(intent)

                    activity.startActivity(intent)
                }
            }

        // These handlers keep a reference to this fragment and read its state only when clicked,
        // not when wired.
        view.findViewById<ImageView>(R.id.navigateToRelatedMoviesIconButton)
            .setOnClick(ActionClickHandler(ActionClickHandler.SHOW_RELATED_ACTION, this))
        view.findViewById<FrameLayout>(R.id.playTrailerButton)
            .setOnClick(ActionClickHandler(ActionClickHandler.TRAILER_ACTION, this))
        view.findViewById<ConstraintLayout>(R.id.watchlistButton)
            .setOnClickListener(ButtonClickListener(ButtonClickListener.WATCHLIST_BUTTON_ACTION, this))
        view.findViewById<ConstraintLayout>(R.id.shareButton)
            .setOnClickListener(ButtonClickListener(ButtonClickListener.SHARE, this))
        view.findViewById<ConstraintLayout>(R.id.homeButton)
            .setOnClickListener(ButtonClickListener(ButtonClickListener.HOME_BUTTON_ACTION, this))

        return view
    }

    override fun onResume() {
        super.onResume()
        // Registering and then calling onChanged at once redraws anything that changed while the
        // fragment was paused.
        viewModel.callback = this
        onChanged()
    }

    override fun onPause() {
        super.onPause()
        // Cleared so the presenter stops calling onChanged, which needs the view, while the
        // fragment is paused.
        viewModel.callback = null
    }

    /**
     * Rebuilds every dynamic section from the whole state on each call, so repeated calls are
     * harmless; requireView means it must only run while the view exists.
     */
    override fun onChanged() {
        val state = viewModel.state

        // Watchlist icon
        requireView().findViewById<ImageView>(R.id.watchlistIcon)
            .setBackgroundResource(if (state.inWatchlist) R.drawable.ic_bookmark_red else R.drawable.ic_bookmark)

        // RELATED MOVIES
        requireView().findViewById<ProgressBar>(R.id.relatedMediasProgressBar)
            .isVisible = state.relatedLoading
        // The spinner and the arrow to the full list swap visibility while related titles load.
        requireView().findViewById<ImageView>(R.id.navigateToRelatedMoviesIconButton)
            .isVisible =
            !state.relatedLoading

        if (!state.relatedLoading) {
            // With no related titles, the whole section, placeholder and heading, is hidden.
            if (state.relatedMedia.isNullOrEmpty()) {
                requireView().findViewById<View>(R.id.relatedMediasPlaceholder).visibility = View.GONE
                requireView().findViewById<View>(R.id.relatedMediasTitle).visibility = View.GONE
            } else {
                val relatedMediaHolder = requireView().findViewById<LinearLayout>(R.id.relatedMediasLayoutHolder)
                // Cleared first so repeated onChanged calls do not stack duplicate cards.
                relatedMediaHolder.removeAllViews()
                requireView().findViewById<View>(R.id.relatedMediasPlaceholder).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.relatedMediasTitle).visibility = View.VISIBLE
                val metrics = requireActivity().resources.displayMetrics
                // How many 100dp cards fit the screen width
                val numberOfViews = (metrics.widthPixels.toFloat() / metrics.density - 100).toInt() / 100

                // The arrow is hidden only when the list size equals the card count exactly;
                // shorter and longer lists both keep it.
                if (numberOfViews == state.relatedMedia.size) {
                    requireView()
                        .findViewById<ImageView>(R.id.navigateToRelatedMoviesIconButton).visibility = View.GONE
                }

                for ((index, item) in state.relatedMedia.withIndex()) {
                    if (index < numberOfViews) {
                        // If the fragment has lost its context, the loop stops and no further
                        // cards are added.
                        val circularPosterView = CircularPosterView(context ?: break)
                        circularPosterView.setMovie(item)
                        circularPosterView.setOnClick(
                            MediaTransitionClickHandler(
                                this,
                                circularPosterView,
                                item
                            )
                        )
                        relatedMediaHolder.addView(circularPosterView)
                    }
                }
            }
        }

        // Trailer
        requireView().findViewById<FrameLayout>(R.id.playTrailerButton).isVisible = !state.trailerLoading &&
                !state.trailerKey.isNullOrEmpty()
        // Together with the line above, a finished load with an empty or missing key leaves
        // neither the spinner nor the play button visible.
        requireView().findViewById<ProgressBar>(R.id.trailerLoading).isVisible = state.trailerLoading

        // Crew
        requireView().findViewById<ProgressBar>(R.id.crewProgressBar)
            .isVisible = state.crewLoading
        // The crew section follows the same loading, placeholder and card rules as related titles.
        requireView().findViewById<ImageView>(R.id.fullCrewButton)
            .isVisible = !state.crewLoading

        if (!state.crewLoading) {
            if (state.crew.isNullOrEmpty()) {
                requireView().findViewById<View>(R.id.crewPlaceholder).visibility = View.GONE
                requireView().findViewById<View>(R.id.crewTitle).visibility = View.GONE
            } else {
                val crewHolder = requireView().findViewById<LinearLayout>(R.id.crewLayoutHolder)
                crewHolder.removeAllViews()
                requireView().findViewById<View>(R.id.crewPlaceholder).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.crewTitle).visibility = View.VISIBLE
                val metrics = requireActivity().resources.displayMetrics
                // How many 100dp cards fit the screen width
                val numberOfViews = (metrics.widthPixels.toFloat() / metrics.density - 100).toInt() / 100

                // As with related titles, the full-crew button hides only when the crew size
                // equals the card count.
                if (numberOfViews == state.crew.size) {
                    requireView().findViewById<ImageView>(R.id.fullCrewButton).visibility = View.GONE
                }

                for ((index, person) in state.crew.withIndex()) {
                    if (index < numberOfViews) {
                        // Crew cards use PersonCardClickHandler rather than the media transition
                        // handler used for related titles.
                        val circularPosterView = CircularPosterView(context ?: break)
                        circularPosterView.setPerson(person)
                        circularPosterView.setOnClick(
                            PersonCardClickHandler(
                                this,
                                circularPosterView,
                                person
                            )
                        )
                        crewHolder.addView(circularPosterView)
                    }
                }
            }
        }

        // When seasons is null the view keeps its layout state; 1 gives the singular "1 Season",
        // and 3 gives "3 Seasons".
        state.seasons?.let { seasonCount ->
            val seasonsView = requireView().findViewById<TextView>(R.id.numOfSeasons)
            val seasonsText = if (seasonCount == 1) "1 Season" else "$seasonCount Seasons"
            seasonsView.text = seasonsText
            seasonsView.visibility = View.VISIBLE
        }
    }
}
