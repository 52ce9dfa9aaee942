/*
 * Lets the user build a media filter (movies or TV, a set of genres, one language) and hands it
 * back as the activity result. onCreate fills the screen from saved state, then the launching
 * intent, then defaults, through setMediaType, setGenres and setLanguage. The language chip holder
 * always holds exactly one chip, which setLanguage or the adapter callback replaces. collectFilter
 * reads the current selection back out of the views; it runs when Next is pressed and when state
 * is saved.
 */
package com.brisatia.pearl.discover

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.Analytics
import app.analytics.events.DiscoverSearch
import app.media.model.Genre
import app.media.model.Genres
import app.media.model.Language
import app.media.model.MediaFilter
import app.media.model.MediaSelection
import app.media.model.MediaType
import app.movies.click.LanguageAdapter
import com.google.android.flexbox.FlexboxLayout
import com.brisatia.pearl.R
import com.brisatia.pearl.view.SelectableButton

class DiscoverActivity : AppCompatActivity() {
  /**
   * Loaded lazily, on first use, and shared by the Next and back buttons.
   */
  val backAnimation by lazy {
    AnimationUtils.loadAnimation(
      this@DiscoverActivity,
      R.anim.card_view_click_animation
    ).apply {
      interpolator = DecelerateInterpolator()
    }
  }

  val languageAnimation by lazy {
    AnimationUtils.loadAnimation(
      this@DiscoverActivity,
      R.anim.discover_language_selection_animation
    ).apply {
      interpolator = DecelerateInterpolator()
    }
  }

  /**
   * The callback runs only after a language row is picked, so the layout views it looks up already
   * exist.
   */
  val languageAdapter = LanguageAdapter().apply {
    // Replaces the single language chip rather than adding a second one, because collectFilter
    // reads only the first child of the holder.
    this.onLanguageSelected = { language ->
      val languageLayoutHolder = findViewById<FlexboxLayout>(R.id.languageLayoutHolder)
      languageLayoutHolder.removeAllViews()

      languageLayoutHolder.addView(
        SelectableButton(this@DiscoverActivity, null).apply {
          isSelection = true
          text = language.name
          tag = language
          // The chip is disabled, so the language can only be changed through the search list.
          isEnabled = false

          startAnimation(languageAnimation)
        }
      )

      val editText = findViewById<EditText>(R.id.addLanguageEditText)
      editText.text.clear()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val DEFAULT_GENRES = emptyList<Genre>()
    val DEFAULT_LANGUAGE = Language.English

    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_discover_layout)

    val nextButton = findViewById<FrameLayout>(R.id.nextButton)
    // collectFilter runs twice here, once for analytics and once for the result, reading the same
    // view state both times.
    nextButton.setOnClickListener {
      it.startAnimation(backAnimation)

      Analytics.tracker.track(DiscoverSearch(collectFilter()))

      val resultIntent = Intent()
      // The same key names the incoming extra in onCreate and the returned result, so a caller can
      // pass the result back in to reopen this screen with the same selection.
      resultIntent.putExtra(ARGS_SELECTED_DISCOVER_FILTER, collectFilter())
      setResult(Activity.RESULT_OK, resultIntent)
      finish()
    }

    val backButton = findViewById<ImageView>(R.id.backButton)
    backButton.setOnClickListener {
      it.startAnimation(backAnimation)
      finish()
    }

    val addLanguageEditText = findViewById<EditText>(R.id.addLanguageEditText)
    // Returning false leaves the touch unconsumed, so the field still gets its normal focus and
    // cursor handling.
    addLanguageEditText.setOnTouchListener { v, event ->
      if (event.action == MotionEvent.ACTION_DOWN) {
        // Scroll to the end of the content shortly after the field is touched
        findViewById<ScrollView>(R.id.scrollView).postDelayed({
          // The 300 ms delay gives the layout time to change, for example when the keyboard opens,
          // before the scroll is measured.
          findViewById<ScrollView>(R.id.scrollView).let {
            val lastChild = it.getChildAt(it.childCount - 1)
            val bottom = lastChild.bottom + it.paddingBottom
            val sy = it.scrollY
            val sh = it.height
            // delta is the distance from the visible bottom to the content bottom: with
            // lastChild.bottom 1500, paddingBottom 20, scrollY 400 and height 900, delta = 1520 -
            // 1300 = 220, so the view scrolls down 220 px.
            val delta = bottom - (sy + sh)

            it.smoothScrollBy(0, delta)
          }
        }, 300)
      }
      false
    }

    addLanguageEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {}

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The list is filtered for non-empty text, except when one character was deleted at
        // position 0. For example, deleting the "d" from "de" leaves "e" with start 0, before 1
        // and count 0, and the list is cleared.
        if (s.toString().isNotEmpty() && (start == 0 && before == 1 && count == 0).not()) {
          // Names are matched as case-insensitive substrings, so "EN" matches any language whose
          // name contains "en".
          languageAdapter.languages = Language.values().filter { language ->
            language.name.contains(s.toString(), true)
          }.toTypedArray()
        } else {
          languageAdapter.languages = emptyArray()
        }

        languageAdapter.notifyDataSetChanged()
      }
    })

    // State saved by onSaveInstanceState takes priority over the intent, so a recreated screen
    // keeps the user's edits.
    var currentFilter: MediaSelection? = savedInstanceState?.getSerializable(ARGS_FILTER) as? MediaFilter

    if (currentFilter == null) {
      // The intent extra may be any MediaSelection; only a MediaFilter also carries genres and a
      // language.
      currentFilter = intent.extras?.getSerializable(ARGS_SELECTED_DISCOVER_FILTER) as? MediaSelection
    }

    if (currentFilter != null) {
      setMediaType(currentFilter.mediaType)

      if (currentFilter is MediaFilter) {
        setGenres(currentFilter.genres)
        setLanguage(currentFilter.language)
      } else {
        // A plain MediaSelection supplies only the media type, so genres and language fall back to
        // the defaults.
        setGenres(DEFAULT_GENRES)
        setLanguage(DEFAULT_LANGUAGE)
      }
    } else {
      setMediaType(MediaType.MOVIE)
      setGenres(DEFAULT_GENRES)
      setLanguage(DEFAULT_LANGUAGE)
    }

    findViewById<RecyclerView>(R.id.languageRecyclerView).let {
      val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

      it.layoutManager = layoutManager
      it.adapter = languageAdapter
    }
  }

  /**
   * The media type is MOVIE if the movies button is selected, otherwise TV. Genres are the tags of
   * the selected chips, in layout order. The language is the tag of the first language chip, so
   * the holder must not be empty when this is called.
   */
  fun collectFilter(): MediaFilter {
    val mediaType = findViewById<SelectableButton>(R.id.moviesButton).isSelected.let {
      if (it) MediaType.MOVIE else MediaType.TV
    }
    val genres = findViewById<FlexboxLayout>(R.id.genresLayoutHolder)
        .children
        .filter { v -> v.isSelected }
        .map { v -> v.tag as Genre }
        .toList()
    val language = findViewById<FlexboxLayout>(R.id.languageLayoutHolder)[NO_INDEX].let {
      it.tag as Language
    }

    return MediaFilter(
        mediaType,
        genres,
        language
    )
  }

  /**
   * Appends eighteen genre chips in a fixed order without clearing the holder first. A chip starts
   * selected when any entry in selectedGenres has the same id, so the match works on id and not on
   * object equality.
   */
  fun setGenres(selectedGenres: List<Genre>) {
    val genresLayoutHolder = findViewById<FlexboxLayout>(R.id.genresLayoutHolder)

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
          it.id == Genres.ActionGenre.id
        }) {
          isSelection = true
        }

        text = Genres.ActionGenre.name
        tag = Genres.ActionGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.AdventureGenre.id
          }) {
          isSelection = true
        }

        text = Genres.AdventureGenre.name
        tag = Genres.AdventureGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.AnimationGenre.id
          }) {
          isSelection = true
        }

        text = Genres.AnimationGenre.name
        tag = Genres.AnimationGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.ComedyGenre.id
          }) {
          isSelection = true
        }

        text = Genres.ComedyGenre.name
        tag = Genres.ComedyGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.CrimeGenre.id
          }) {
          isSelection = true
        }

        text = Genres.CrimeGenre.name
        tag = Genres.CrimeGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.DocumentaryGenre.id
          }) {
          isSelection = true
        }

        text = Genres.DocumentaryGenre.name
        tag = Genres.DocumentaryGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.DramaGenre.id
          }) {
          isSelection = true
        }

        text = Genres.DramaGenre.name
        tag = Genres.DramaGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.FamilyGenre.id
          }) {
          isSelection = true
        }

        text = Genres.FamilyGenre.name
        tag = Genres.FamilyGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.FantasyGenre.id
          }) {
          isSelection = true
        }

        text = Genres.FantasyGenre.name
        tag = Genres.FantasyGenre
      }
    )

    genresLayoutHolder.addView(
        SelectableButton(this@DiscoverActivity).apply {
          if (selectedGenres.any {
              it.id == Genres.HistoryGenre.id
            }) {
            isSelection = true
          }

          text = Genres.HistoryGenre.name
          tag = Genres.HistoryGenre
        }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.HorrorGenre.id
          }) {
          isSelection = true
        }

        text = Genres.HorrorGenre.name
        tag = Genres.HorrorGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.MusicGenre.id
          }) {
          isSelection = true
        }

        text = Genres.MusicGenre.name
        tag = Genres.MusicGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.MysteryGenre.id
          }) {
          isSelection = true
        }

        text = Genres.MysteryGenre.name
        tag = Genres.MysteryGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.RomanceGenre.id
          }) {
          isSelection = true
        }

        text = Genres.RomanceGenre.name
        tag = Genres.RomanceGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.SciFiGenre.id
          }) {
          isSelection = true
        }

        text = Genres.SciFiGenre.name
        tag = Genres.SciFiGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.ThrillerGenre.id
          }) {
          isSelection = true
        }

        text = Genres.ThrillerGenre.name
        tag = Genres.ThrillerGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.WarGenre.id
          }) {
          isSelection = true
        }

        text = Genres.WarGenre.name
        tag = Genres.WarGenre
      }
    )

    genresLayoutHolder.addView(
      SelectableButton(this@DiscoverActivity).apply {
        if (selectedGenres.any {
            it.id == Genres.WesternGenre.id
          }) {
          isSelection = true
        }

        text = Genres.WesternGenre.name
        tag = Genres.WesternGenre
      }
    )
  }

  /**
   * Clears the holder before adding a chip, which keeps the one-chip rule that collectFilter
   * relies on.
   */
  fun setLanguage(language: Language) {
    findViewById<FlexboxLayout>(R.id.languageLayoutHolder).removeAllViews()

    findViewById<FlexboxLayout>(R.id.languageLayoutHolder).addView(
      SelectableButton(this@DiscoverActivity, null).apply {
        isSelection = true
        text = language.name
        tag = language
        // The chip is disabled, matching the chips the adapter callback creates.
        isEnabled = false
      }
    )
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // The filter is read from the live views, so it reflects any changes made since the screen was
    // opened.
    outState.putSerializable(ARGS_FILTER, collectFilter())
  }

  /**
   * Installs the two click handlers before performClick, so the initial choice goes through the
   * same path as a user tap. Any mediaType other than MOVIE selects the TV button.
   */
  fun setMediaType(mediaType: MediaType) {
    findViewById<SelectableButton>(R.id.moviesButton).setOnClickListener {
      // A tap on the button that is already selected does nothing; a tap on the other button
      // selects it and deselects this one.
      if (!findViewById<SelectableButton>(R.id.moviesButton).isSelected) {
        findViewById<SelectableButton>(R.id.moviesButton).isSelection = true
        findViewById<SelectableButton>(R.id.tvButton).isSelection = false
      }
    }

    findViewById<SelectableButton>(R.id.tvButton).setOnClickListener {
      if (!findViewById<SelectableButton>(R.id.tvButton).isSelected) {
        findViewById<SelectableButton>(R.id.tvButton).isSelection = true
        findViewById<SelectableButton>(R.id.moviesButton).isSelection = false
      }
    }

    when (mediaType) {
      MediaType.MOVIE -> findViewById<SelectableButton>(R.id.moviesButton)
      else -> findViewById<SelectableButton>(R.id.tvButton)
    }.performClick()
  }

  companion object {
    /**
     * Public because callers use it both to pass a starting selection in and to read the chosen
     * filter back.
     */
    const val ARGS_SELECTED_DISCOVER_FILTER = "ARGS_SELECTED_DISCOVER_FILTER"
    private const val ARGS_FILTER = "ARGS_FILTER"
    /**
     * Index of the only chip in the language holder, as read by collectFilter.
     */
    private const val NO_INDEX = 0
  }
}
