/*
 * Feeds a RecyclerView a mixed list of movies, TV shows and native ads, giving each row class its
 * own view type and holder. getItemViewType maps Movie to 0, Tv to 1 and anything else to 2.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the row back to that
 * class, so these three mappings must stay in step. Poster size comes from itemSize, which is set
 * once at construction, and taps go to onMediaClick. An ad row whose ad has not loaded yet
 * registers a callback that asks for a rebind once the ad arrives.
 */
package app.medialist

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ads.MediaItemAd
import app.media.model.MediaItem
import app.mediadetails.CoroutineUtils.dpToPx
import app.mediadetails.CoroutineUtils.genres
import app.util.globalContext
import app.mediadetails.CoroutineUtils.onClick
import app.mediadetails.CoroutineUtils.posterUrl
import app.mediadetails.CoroutineUtils.screenWidth
import coil.load
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.brisatia.pearl.R
// Rows are movies, TV shows and ads.
import app.medialist.MediaListItem as Media

class MediaAdapter(medias: List<Media>) : RecyclerView.Adapter<MediaViewHolder>() {
    /**
     * Starts as a private copy of the constructor list. Once mediaList is set, it is the caller's
     * list itself, so changes made there reach this adapter but still need a notify call to be
     * redrawn.
     */
    var medias = ArrayList<Media>()
    /**
     * Receives the bound movie or TV item when its row is tapped; while it is null, a tap only
     * plays the animation.
     */
    var onMediaClick: ((MediaItem) -> Unit)? = null
    var onPositionClick: ((Int) -> Unit)? = null
    /**
     * Poster width in pixels, computed once in init, so a rotation only takes effect in a newly
     * built adapter; the poster height is 1.3 times this.
     */
    private var itemSize: Int

    /** The fragment swaps in the view model's list itself (no copy). */
    var mediaList: MutableList<Media>
        get() = medias
        set(value) {
            // Any value that is not an ArrayList makes this cast throw ClassCastException.
            medias = value as ArrayList<Media>
        }

    init {
        // Item width: fixed in landscape, half the screen minus margins in portrait
        val conf = globalContext.resources.configuration
        itemSize = if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dpToPx(170)
        } else {
            // Portrait example: a screen width of 1080 and a margin of 16 gives 540 - 24.0 = 516.
            val margin = globalContext.resources.getDimensionPixelSize(R.dimen.media_list_item_margin)
            (screenWidth() / 2 - margin * 1.5).toInt()
        }
        // Copies the elements, so the list passed to the constructor is not shared with the
        // adapter.
        this.medias.addAll(medias)
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted or removed before
     * it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // Hardware bitmaps exist only from API 26 (O), so older devices decode to ARGB_8888.
        val bitmapConfig =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888
        when (holder) {
            is MediaViewHolder.AnimatedItemViewHolder -> {
                val media = medias[position]
                // The cast holds because getItemViewType gives this holder only to Movie rows.
                val movie = media as MediaItem.Movie
                holder.itemView.findViewById<ImageView>(R.id.image).let {
                    it.load(movie.posterUrl()) {
                        this.bitmapConfig(bitmapConfig)
                        placeholder(R.drawable.placeholder_media)
                        error(R.drawable.placeholder_media)
                    }
                }
                holder.itemView.findViewById<TextView>(R.id.title).text = movie.title()
                // Vote averages are halved for the rating bar, so 7.4 becomes 3.7.
                movie.voteAverage()?.let {
                    holder.itemView.findViewById<SimpleRatingBar>(R.id.ratingBar).rating =
                        it.toFloat() / 2
                }
                holder.itemView.findViewById<TextView>(R.id.genres).text =
                    movie.genres().joinToString("/") { it.name }

                holder.itemView.findViewById<ImageView>(R.id.image).layoutParams.let {
                    // Posters keep a 1 : 1.3 shape; an itemSize of 516 gives a height of 670
                    // (670.8 truncated).
                    it.height = (itemSize * 1.3).toInt()
                    it.width = itemSize
                }

                // The listener captures the movie from this bind, so a recycled view reports the
                // item most recently bound to it.
                holder.itemView.onClick {
                    holder.itemView.startAnimation(holder.animation)
                    onMediaClick?.invoke(movie)
                }
            }
            is MediaViewHolder.AnimatedCardViewHolder -> {
                val media = medias[position]
                // The cast holds because view type 1 is given only to Tv rows.
                val tv = media as MediaItem.Tv
                holder.itemView.findViewById<ImageView>(R.id.image).let {
                    it.load(tv.posterUrl()) {
                        this.bitmapConfig(bitmapConfig)
                        placeholder(R.drawable.placeholder_media)
                        error(R.drawable.placeholder_media)
                    }
                }

                holder.itemView.findViewById<TextView>(R.id.title).text = tv.name()
                tv.voteAverage()?.let {
                    holder.itemView.findViewById<SimpleRatingBar>(R.id.ratingBar).rating =
                        it.toFloat() / 2
                }
                holder.itemView.findViewById<TextView>(R.id.genres).text =
                    tv.genres().joinToString("/") { it.name }

                holder.itemView.findViewById<ImageView>(R.id.image).layoutParams.let {
                    it.height = (itemSize * 1.3).toInt()
                    it.width = itemSize
                }

                holder.itemView.onClick {
                    holder.itemView.startAnimation(holder.animation)
                    onMediaClick?.invoke(tv)
                }
            }
            is MediaViewHolder.AdViewHolder -> {
                // Rows reaching this branch are neither Movie nor Tv, so they must be MediaItemAd
                // or this cast throws.
                val media = medias[position] as MediaItemAd
                media.nativeAd?.let { ad ->
                    holder.itemView.findViewById<FrameLayout>(R.id.loading).visibility = View.GONE
                    (holder.adView.headlineView as TextView).text = ad.headline
                    (holder.adView.callToActionView as TextView).text = ad.callToAction

                    val icon = ad.icon
                    // Without an icon, the whole icon card is hidden, not just the image view.
                    if (icon == null) holder.adView.findViewById<CardView>(R.id.iconHolder).visibility = View.GONE else {
                        (holder.adView.iconView as ImageView).setImageDrawable(icon.drawable)
                        holder.adView.iconView.visibility = View.VISIBLE
                    }

                    if (ad.advertiser == null) holder.adView.advertiserView.visibility = View.GONE else {
                        (holder.adView.advertiserView as TextView).text = ad.advertiser
                        holder.adView.advertiserView.visibility = View.VISIBLE
                    }
                    // The ad is handed to the native ad view only after its asset views hold the
                    // ad's text and images.
                    holder.adView.setNativeAd(ad)
                } ?: run {
                    holder.itemView.findViewById<FrameLayout>(R.id.loading).visibility = View.VISIBLE
                    media.onLoaded = {
                        if (medias.indexOf(media) == position) {
                            notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount() = medias.size

    /**
     * Any row that is neither Movie nor Tv gets type 2, the ad layout.
     */
    override fun getItemViewType(position: Int) = when (medias[position]) {
        is MediaItem.Movie -> 0
        is MediaItem.Tv -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        // Types 0 and 1 inflate the same layout and differ only in holder class, and that class
        // picks the branch and cast in onBindViewHolder.
        return when (viewType) {
            0 -> {
                MediaViewHolder.AnimatedItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.media_item_recycler_view_layout, parent, false)
                )
            }
            1 -> {
                MediaViewHolder.AnimatedCardViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.media_item_recycler_view_layout, parent, false)
                )
            }
            else -> {
                MediaViewHolder.AdViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.ad_item_recycler_view_layout, parent, false)
                )
            }
        }
    }
}
