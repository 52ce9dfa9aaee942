package app.ui.filmography

import android.view.View

/** A tap on a poster of [FilmographyAdapter]: plays the holder's click animation and hands the item to the adapter's listener. */
class FilmographyItemClickListener(
    private val adapter: FilmographyAdapter,
    private val holder: FilmographyAdapter.FilmographyViewHolder,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemView.startAnimation(holder.animation)
        adapter.onItemClickListener?.invoke(adapter.medias[position])
    }
}
