/*
 * Lists languages as one TextView per row and reports the tapped language through
 * onLanguageSelected.
 */
package app.movies.click

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.model.Language
import com.brisatia.pearl.R

class LanguageAdapter(
    var languages: Array<Language> = emptyArray()
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
    var onLanguageSelected: ((Language) -> Unit)? = null

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.textView.setText(languages[position].name)
        holder.textView.setOnClickListener {
            // The array is read at tap time with the position captured at bind time, so the tap
            // reports whatever languages holds at that moment.
            onLanguageSelected?.invoke(languages[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val textView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_language_text_layout, parent, false) as TextView
        return LanguageViewHolder(textView)
    }

    override fun getItemCount() = languages.size

    class LanguageViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
