/*
 * Hosts a MediaDetailsFragment for one MediaItem in fragment_holder and keeps that item in
 * selectedMedia so it survives recreation. On creation the item comes from the saved state if
 * there is one, otherwise from the launching intent's extras, both under ARGS_SELECTED_MOVIE_KEY.
 * A result with request code 1234 and RESULT_OK swaps in a new item through showMedia.
 */
package com.brisatia.pearl.media_details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import com.brisatia.pearl.R
import com.brisatia.pearl.view.BaseActivity

import app.media.model.MediaItem
import app.mediadetails.MediaDetailsFragment

class MediaDetailsActivity : BaseActivity() {
    var selectedMedia: MediaItem? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_media_details_layout)
        // The saved bundle takes priority over the intent, so an item swapped in by showMedia is
        // restored on recreation instead of the one first launched.
        val movie = if (savedInstanceState != null) {
            savedInstanceState.getParcelable<Parcelable>(ARGS_SELECTED_MOVIE_KEY) as? MediaItem
        } else {
            intent.extras?.getParcelable<MediaItem>(ARGS_SELECTED_MOVIE_KEY) as? MediaItem
        }.also {
            selectedMedia = it
        }
        // With no item in either source the container stays empty, and selectedMedia is saved as
        // null.
        if (movie != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_holder, MediaDetailsFragment.newInstance(movie))
                .commit()
        }
    }

    fun showMedia(media: MediaItem) {
        // Updating selectedMedia before replacing the fragment keeps the saved state matching what
        // is displayed.
        this.selectedMedia = media
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_holder, MediaDetailsFragment.newInstance(media))
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            val movie: MediaItem? = if (data != null) {
                data.getParcelableExtra<MediaItem>(ARGS_SELECTED_MOVIE_KEY)
            } else {
                null
            }
            showMedia(movie as MediaItem)

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads this value back first, ahead of the intent extras.
        outState.putParcelable(ARGS_SELECTED_MOVIE_KEY, selectedMedia)
    }

    companion object {
        const val ARGS_SELECTED_MOVIE_KEY = "ARGS_SELECTED_MOVIE_KEY"
    }
}
