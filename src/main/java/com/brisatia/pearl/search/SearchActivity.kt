/*
 * Runs a search screen that sends the typed query to a SearchContract presenter and draws its
 * state as one horizontal list per result section. A query is sent when the search button is
 * clicked, or when the keyboard action triggers that button. The activity is the presenter's
 * results listener only between onStart and onStop, and it redraws as soon as it starts. The query
 * text is saved in the instance state and sent again on recreation.
 */
package com.brisatia.pearl.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.brisatia.pearl.R
import com.brisatia.pearl.view.BaseActivity

import app.media.model.MediaItem
import app.mediadetails.CoroutineUtils
import app.search.OnItemClick
import app.search.Person
import app.search.SearchContract
import app.search.SearchPresenter
import app.search.SearchResultsAdapter
import app.ui.widget.EditorDoneListener
import app.ui.widget.GridSpacingDecoration

import kotlinx.android.synthetic.main.activity_search_layout.*
import kotlinx.android.synthetic.main.results_view_layout.view.*

class SearchActivity : BaseActivity(), SearchContract.ResultsCallback {
    @Suppress("JoinDeclarationAndAssignment")
    var searchViewModel: SearchContract
    // One animation, with an accelerating interpolator, is shared by the back and search buttons.
    private val clickAnimation: Animation by CoroutineUtils.createLazy {
        val animation = AnimationUtils.loadAnimation(this, R.anim.search_bar_button_click_animation)
        animation.interpolator = AccelerateInterpolator()
        animation
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_layout)
        backButton.setOnClickListener {
            it.startAnimation(clickAnimation)
            finish()
        }
        CoroutineUtils.clickWithDelay(searchButton) {
            it.startAnimation(clickAnimation)
            val inputManager =
                it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden before the current text is handed to the presenter.
            inputManager.hideSoftInputFromWindow(it.windowToken, 0)
            searchViewModel.onQueryChanged(queryEditText.text.toString())
        }

        // The keyboard action calls performClick, so the search button's own handler runs and no
        // second search path exists.
        queryEditText.setOnEditorActionListener(EditorDoneListener { searchButton.performClick() })

        // On recreation the saved query is sent again and onCreate returns early, skipping the
        // keyboard popup below.
        savedInstanceState?.getString(ARGS_SEARCH_QUERY)?.let {
            searchViewModel.onQueryChanged(it)
            return
        }
        // Only on a fresh start does the field take focus and ask for the soft keyboard, 50 ms
        // after posting.
        queryEditText.postDelayed({
            queryEditText.requestFocus()
            val inputManager =
                queryEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(queryEditText, InputMethodManager.SHOW_IMPLICIT)
        }, 50)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARGS_SEARCH_QUERY, queryEditText.text.toString())
    }

    override fun onStart() {
        super.onStart()
        searchViewModel.setResultsListener(this)
        // The screen is drawn from the current state right away, so results that arrived while
        // stopped still appear.
        onResults()
    }

    override fun onStop() {
        super.onStop()
        // The listener is cleared here so presenter callbacks do not reach the views while the
        // activity is stopped.
        searchViewModel.setResultsListener(null)
    }

    // Each call rebuilds the screen, removing every list first so repeated calls never stack
    // sections. Loading is checked before NO_RESULTS, and sections are drawn only when neither
    // applies.
    override fun onResults() {
        listsHolders.removeAllViews()

        if (searchViewModel.state.loading) {
            loadingAnimation.visibility = View.VISIBLE
            noResultsFoundHolder.visibility = View.GONE
            return
        }
        loadingAnimation.visibility = View.GONE

        if (searchViewModel.state.status == SearchContract.SearchState.Status.NO_RESULTS) {
            noResultsFoundHolder.visibility = View.VISIBLE
            return
        }
        noResultsFoundHolder.visibility = View.GONE

        // Each section gets its own inflated view, adapter and horizontal RecyclerView. A null
        // sections list draws nothing.
        searchViewModel.state.sections?.forEach {
            val resultView = LayoutInflater.from(this).inflate(R.layout.results_view_layout, null)
            val searchAdapter = SearchResultsAdapter(it)
            searchAdapter.onItemClick = OnItemClick(this)
            // The section title follows the type of its first result
            resultView.title.text = when (it.first()) {
                is MediaItem.Movie -> "Movies"
                is MediaItem.Tv -> "TV Shows"
                is Person -> "People"
                else -> ""
            }

            resultView.recyclerView.apply {
                adapter = searchAdapter
                layoutManager = LinearLayoutManager(this@SearchActivity, LinearLayoutManager.HORIZONTAL, false)
                layoutAnimation =
                    AnimationUtils.loadLayoutAnimation(this@SearchActivity, R.anim.search_result_layout_fall_down_animation)

                // The decoration goes onto a freshly inflated list each time, so decorations never
                // pile up across redraws.
                addItemDecoration(
                    GridSpacingDecoration(
                        0, 0, CoroutineUtils.dpToPx(10), 0
                    )
                )
            }

            listsHolders.addView(resultView)
        }
    }

    init {
        // The presenter is created with the activity instance. It is therefore new after
        // recreation, which is why the saved query is sent again in onCreate.
        searchViewModel = SearchPresenter()
    }

    companion object {
        const val ARGS_SEARCH_QUERY = "ARGS_SEARCH_QUERY"
    }
}
