/*
 * Hosts the app's main screen. It inflates a drawer menu over the root layout, wires the toolbar's
 * search and voice buttons, and shows a single MediaListFragment that later code finds by its tag.
 * Drawer items and the Discover result reach the list only through that tag lookup and its
 * viewModel, so each of those actions does nothing when the fragment is absent. Voice search
 * depends on request code 240 being matched in onRequestPermissionsResult, and Discover on request
 * code 8190 being matched in onActivityResult, which feeds applyDiscoverFilter. PremiumBilling's
 * state decides whether the drawer's premium entry shows and whether the interstitial counter in
 * applyDiscoverFilter runs.
 */
package com.brisatia.pearl

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ads.RewardedAdManager
import app.analytics.events.Analytics
import app.analytics.events.BurgerMenuClick
import app.analytics.events.BurgerMenuItemClick
import app.analytics.events.MenuItem
import app.analytics.events.SearchButtonClick
import app.analytics.events.SpeechButtonClickEvent
import app.billing.PremiumBilling
import app.cache.WatchlistStorage
import app.medialist.MediaListFragment
import app.search.MediaItem
import app.search.Person
import app.media.model.MediaItem as Media
import app.media.model.MediaFilter
import app.media.model.MediaSelection
import app.ui.widget.PremiumPromptDialog
import app.speech.ui.SpeechSheetFragment
import app.mediadetails.CoroutineUtils.setOnDebouncedClick
import com.brisatia.pearl.discover.DiscoverActivity
import com.brisatia.pearl.media_details.MediaDetailsActivity
import com.brisatia.pearl.person_details.PersonDetailsActivity
import com.brisatia.pearl.search.SearchActivity
import com.brisatia.pearl.watchlist.WatchlistActivity
import com.brisatia.pearl.webview.PrivacyPolicyActivity
import d.h.a.a.g
import d.h.a.b.a

class MainActivity : AppCompatActivity() {

    /**
     * Loaded on the first click, then reused by both the search and voice buttons, so they share
     * one Animation instance.
     */
    private val clickAnimation by lazy {
        AnimationUtils.loadAnimation(
            this,
            R.anim.card_view_click_animation
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_layout)

        val layoutInflater = LayoutInflater.from(this)
        // Inflated against the root so the ConstraintLayout supplies its layout params, but not
        // attached yet. It is added below as the root's last child, which draws it above the other
        // content.
        val drawerView = layoutInflater.inflate(
            R.layout.drawer_menu_layout,
            findViewById(R.id.root),
            false
        )

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Clears the action bar title so only the toolbar's own views show.
        supportActionBar?.title = null

        findViewById<ConstraintLayout>(R.id.root).addView(drawerView)

        //Drawer menu open/close animation
        val hamburgerView = drawerView.findViewById<ImageView>(R.id.drawerHamburger)
        val menuButtonView = findViewById<ImageView>(R.id.menuButtonImageview)

        val drawerAnimationBuilder = g.a(
            drawerView, hamburgerView, menuButtonView
        )
        drawerAnimationBuilder.f = 250L
        drawerAnimationBuilder.d = toolbar
        drawerAnimationBuilder.g = true
        // Only a() records an event (BurgerMenuClick). b() is left as a no-op.
        drawerAnimationBuilder.e = object : a {
            override fun a() {
                Analytics.tracker.track(BurgerMenuClick.INSTANCE)
            }

            override fun b() {}
        }
        g(drawerAnimationBuilder, null)

        //Show by default
        showList()

        // Stored on the shared PremiumBilling object and run whenever PremiumBilling invokes it.
        // It recomputes the premium entry's visibility the same way as the initial setup further
        // down, then asks the list to refresh, which happens only while the list fragment can be
        // found.
        PremiumBilling.premiumCallback = {
            val premiumLayout = drawerView.findViewById<LinearLayout>(R.id.drawerPremium)
            premiumLayout.visibility = if (PremiumBilling.premiumState.isPremium) View.GONE else View.VISIBLE
            (supportFragmentManager.findFragmentByTag(MediaListFragment.TAG) as MediaListFragment?)
                ?.viewModel?.refresh()
        }

        findViewById<ImageView>(R.id.search)
            .setOnClickListener {
                Analytics.tracker.track(SearchButtonClick.INSTANCE)

                it.startAnimation(clickAnimation)

                val intent = Intent(this, SearchActivity::class.java)
                startActivity(intent)
            }

        findViewById<ImageView>(R.id.voice)
            .setOnClickListener { view ->
                Analytics.tracker.track(SpeechButtonClickEvent.INSTANCE)

                // The tap animates and opens the speech sheet only if RECORD_AUDIO is already
                // granted. Otherwise the sheet is opened from onRequestPermissionsResult after the
                // user grants it.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECORD_AUDIO
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    // Permission is not granted
                    // No explanation needed; request the permission
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Request code 240 must match the when branch in
                        // onRequestPermissionsResult. Below API 23 no request is made, so the tap
                        // does nothing while the check reports the permission as not granted.
                        requestPermissions(
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            240
                        )
                    }
                } else {
                    view.startAnimation(clickAnimation)

                    SpeechSheetFragment.show(this)
                }
            }

        //Watchlist tab click
        drawerView.findViewById<TextView>(R.id.drawerWatchlistText).setOnDebouncedClick {
            Analytics.tracker.track(BurgerMenuItemClick(MenuItem.WATCHLIST))
            startActivity(Intent(this@MainActivity, WatchlistActivity::class.java))
            // Fires the hamburger view's click handling after the action, as if the user had
            // tapped it. Every drawer item below ends with the same call.
            drawerView.findViewById<ImageView>(R.id.drawerHamburger).performClick()
        }

        //Discover tab click
        drawerView.findViewById<TextView>(R.id.drawerDiscoverText).setOnDebouncedClick {
            Analytics.tracker.track(BurgerMenuItemClick(MenuItem.DISCOVER))
            // Request code 8190 is the value onActivityResult checks before reading the chosen
            // filter.
            startActivityForResult(
                Intent(this@MainActivity, DiscoverActivity::class.java),
                8190
            )

            drawerView.findViewById<ImageView>(R.id.drawerHamburger).performClick()
        }

        //movies tab click
        drawerView.findViewById<TextView>(R.id.drawerMoviesText).setOnDebouncedClick {
            Analytics.tracker.track(BurgerMenuItemClick(MenuItem.TRENDING_MOVIES))
            (supportFragmentManager.findFragmentByTag(MediaListFragment.TAG) as? MediaListFragment)
                ?.viewModel?.showTrendingMovies()

            drawerView.findViewById<ImageView>(R.id.drawerHamburger).performClick()
        }

        //TV tab click
        drawerView.findViewById<TextView>(R.id.drawerTvText).setOnDebouncedClick {
            Analytics.tracker.track(BurgerMenuItemClick(MenuItem.TRENDING_TV))
            (supportFragmentManager.findFragmentByTag(MediaListFragment.TAG) as? MediaListFragment)
                ?.viewModel?.showTrendingTv()

            drawerView.findViewById<ImageView>(R.id.drawerHamburger).performClick()
        }

        //Premium tab click
        val premiumLayout = drawerView.findViewById<LinearLayout>(R.id.drawerPremium)
        // Premium users never see the upgrade entry. After this initial setting, premiumCallback
        // keeps the entry's visibility current.
        premiumLayout.visibility = if (PremiumBilling.premiumState.isPremium) View.GONE else View.VISIBLE

        drawerView.findViewById<TextView>(R.id.drawerPremiumText).setOnDebouncedClick {
            Analytics.tracker.track(BurgerMenuItemClick(MenuItem.PREMIUM))
            val premiumDialog = PremiumPromptDialog().apply {

                // The purchase starts only from the dialog's positive action, with this activity
                // passed as the host for the billing flow.
                positiveCallback = {
                    PremiumBilling.purchase(this@MainActivity)
                }
            }

            //Show dialog
            val transaction = this.supportFragmentManager.beginTransaction()
            // Adding the transaction to the back stack before show() commits it means Back
            // dismisses the dialog by popping the transaction.
            transaction.addToBackStack(MainActivity::class.java.name)
            premiumDialog.show(
                transaction,
                MainActivity::class.java.name
            )

            drawerView.findViewById<ImageView>(R.id.drawerHamburger).performClick()
        }

        //Privacy policy click
        findViewById<TextView>(R.id.privacyPolicy).setOnDebouncedClick {

            val intent = Intent(this@MainActivity, PrivacyPolicyActivity::class.java)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.version).text = "version 1.1.4"
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Record audio permission request
        when (requestCode) {
            240 -> {
                // indexOf returns -1 when no entry is granted, including the empty array of a
                // cancelled request. So the sheet opens only when at least one permission came
                // back granted.
                if (grantResults.indexOf(PackageManager.PERMISSION_GRANTED) >= 0) {
                    SpeechSheetFragment.show(this)
                }
            }
        }
    }

    private fun showList() {
        val fragmentManager = supportFragmentManager
        val fragmentTag = MediaListFragment.TAG
        val fragment = fragmentManager.findFragmentByTag(fragmentTag)

        // Replaces the holder's content only when no fragment with this tag exists. A fragment
        // restored after the activity is recreated is therefore kept rather than duplicated.
        if (fragment == null) {
            fragmentManager.beginTransaction()
                .replace(R.id.fragment_holder, MediaListFragment(), fragmentTag)
                .commit()
        }
    }

    /**
     * Pushes the selection to the list first. The interstitial logic below then applies only to
     * non-premium users, and only once billing has finished loading.
     */
    fun applyDiscoverFilter(filter: MediaSelection) {

        (supportFragmentManager.findFragmentByTag(MediaListFragment.TAG) as? MediaListFragment)
            ?.viewModel?.setFilter(filter)

        //Show ad
        PremiumBilling.premiumState.let { state ->

            if (!state.isPremium && !state.loading) {
                val settings = WatchlistStorage.settings
                // Decrements the count read from preferences, which defaults to 4 when unset. With
                // no saved value, the new count is 3.
                settings.mediaResultsCounter =
                    settings.preferences.getInt("mediaResultsCounter", 4) - 1

                // Rereads preferences rather than using the value just computed. The ad branch
                // needs a stored count of 0 or below.
                if (WatchlistStorage.settings.preferences.getInt("mediaResultsCounter", 4) <= 0) {
                    if (RewardedAdManager.interstitialAd?.a() == true) {
                        // The counter resets to 4 only when a() returns true. Otherwise it stays
                        // at or below 0, and the check repeats on the next filter.
                        WatchlistStorage.settings.mediaResultsCounter = 4

                        RewardedAdManager.interstitialAd?.let {
                            if (it.a()) {
                                RewardedAdManager.interstitialAd?.f()
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled Discover result, is ignored.
        if (requestCode == 8190 && resultCode == Activity.RESULT_OK) {

            // The extra is cast to MediaFilter and passed on as the MediaSelection that
            // applyDiscoverFilter expects.
            applyDiscoverFilter(data?.getSerializableExtra("ARGS_SELECTED_DISCOVER_FILTER") as MediaFilter)
        }
    }


    fun openMediaDetails(media: MediaItem) {
        // Movie and TV items open the same details screen under one extra key, and people open the
        // person screen. Any other MediaItem returns without starting an activity.
        val intent = when (media) {
            is Media.Movie -> {
                Intent(this, MediaDetailsActivity::class.java)
                    .also { it.putExtra("ARGS_SELECTED_MOVIE_KEY", media) }
            }
            is Media.Tv -> {
                Intent(this, MediaDetailsActivity::class.java)
                    .also { it.putExtra("ARGS_SELECTED_MOVIE_KEY", media) }
            }
            is Person -> {
                Intent(this, PersonDetailsActivity::class.java)
                    .also { it.putExtra("ARGS_PERSON", media) }
            }
            else -> return
        }

        startActivity(intent)
    }

}
