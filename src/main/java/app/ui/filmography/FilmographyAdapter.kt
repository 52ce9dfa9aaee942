/*
 * Shows media items as poster cards in a RecyclerView, each with a poster, a title and a release
 * year. The card width is worked out once, when the adapter is built, from the screen orientation
 * and width. Each bind then sizes the poster to that width and loads it into the card. Clicks go
 * to a FilmographyItemClickListener, which is given the adapter, the holder and the position.
 */
package app.ui.filmography

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.mediadetails.CoroutineUtils.dpToPx
import app.mediadetails.CoroutineUtils.posterUrl
import app.mediadetails.CoroutineUtils.releaseYear
import app.mediadetails.CoroutineUtils.screenWidth
import app.media.model.MediaItem
import app.util.globalContext
import coil.load
import com.brisatia.pearl.R
import kotlinx.android.synthetic.main.item_filmography_layout.view.*

class FilmographyAdapter(@JvmField var medias: List<MediaItem>) :
    RecyclerView.Adapter<FilmographyAdapter.FilmographyViewHolder>() {

    @JvmField
    var onItemClickListener: ((MediaItem) -> Unit)? = null

    // In portrait this is half the screen width minus 1.5 item margins, so a 1080px screen with a
    // 16px margin gives 540 − 24 = 516px; in landscape it is a fixed 160dp.
    private var itemWidth: Int

    init {
        val resources = globalContext.resources
        itemWidth = if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            (screenWidth / 2 -
                    globalContext.resources.getDimensionPixelSize(R.dimen.watch_list_item_margin) * 1.5).toInt()
        } else {
            160.dpToPx()
        }
    }

    override fun onBindViewHolder(holder: FilmographyViewHolder, position: Int) {
        val item = medias[position]
        val isMovie = item is MediaItem.Movie
        val isTv = item is MediaItem.Tv

        // The poster height is 1.5 times its width, so a 516px width gives a 774px height.
        holder.itemView.image.layoutParams.height = (itemWidth * 1.5).toInt()
        holder.itemView.image.layoutParams.width = itemWidth

        // The same placeholder shows while the poster loads and if loading fails.
        holder.itemView.image.load(medias[position].posterUrl) {
            crossfade(100)
            placeholder(R.drawable.placeholder_media)
            error(R.drawable.placeholder_media)
        }

        // Items must be Movie or Tv, because any other type reaches the Tv cast and throws
        // ClassCastException.
        holder.itemView.title.text = if (medias[position] is MediaItem.Movie)
            (medias[position] as MediaItem.Movie).title
        else
            (medias[position] as MediaItem.Tv).name

        holder.itemView.year.text = medias[position].releaseYear

        // Each bind sets a new listener because the view is recycled, and this replaces the
        // listener bound to the view's earlier position.
        holder.itemView.setOnClickListener(FilmographyItemClickListener(this, holder, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilmographyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_filmography_layout, parent, false)
        return FilmographyViewHolder(itemView)
    }

    override fun getItemCount() = medias.size

    class FilmographyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The animation is loaded once per holder and kept for every later bind.
         */
        val animation = AnimationUtils.loadAnimation(itemView.context, R.anim.card_view_click_animation).apply {
            interpolator = AccelerateInterpolator()
        }
    }
}
