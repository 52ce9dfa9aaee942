/*
 * Shows the stored watchlist from WatchlistStorage in a wrapping flexbox grid, reloading it each
 * time the screen resumes, and closes on the back button after starting a click animation. The
 * adapter, layout manager and spacing are set up on the first resume only; later resumes swap in
 * the fresh list and replay the layout animation. Views are looked up through a small cache keyed
 * by id.
 */
package com.brisatia.pearl.watchlist;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.WatchlistStorage;
import app.ui.filmography.FilmographyAdapter;
import app.ui.filmography.MediaClickListener;
import app.media.model.MediaItem;
import app.mediadetails.CoroutineUtils;
import app.ui.widget.GridSpacingDecoration;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brisatia.pearl.R;
import com.brisatia.pearl.view.BaseActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WatchlistActivity extends BaseActivity {

    /**
     * A Kotlin Lazy around ClickAnimationLoader: by the Lazy contract the animation is loaded on
     * the first getValue, at the first back click, and reused after that.
     */
    public final Lazy clickAnimation = CoroutineUtils.lazy(new ClickAnimationLoader());
    /**
     * Null until the first onResume; once set, it marks the list as already set up.
     */
    public FilmographyAdapter adapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watchlist_layout);
        ((ImageView) findCachedView(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                it.startAnimation((Animation) clickAnimation.getValue());
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume so changes to the stored watchlist made while away show up on
        // return.
        final List<MediaItem> medias = WatchlistStorage. INSTANCE.getWatchlist();
        final RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        if(adapter == null) {
            final FilmographyAdapter filmographyAdapter = new FilmographyAdapter(medias);
            filmographyAdapter.onItemClickListener = new MediaClickListener(this);
            adapter = filmographyAdapter;
            // Regular recycler view
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.search_result_layout_fall_down_animation));
            final FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(this);
            flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexLayoutManager.setAlignItems(AlignItems.STRETCH);
            flexLayoutManager.setJustifyContent(JustifyContent.SPACE_EVENLY);
            recyclerView.setLayoutManager(flexLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            final int spacingInDp = getResources().getDimensionPixelSize(R.dimen.watch_list_item_margin);
            // Added only in this first-time branch; adding it on every resume would stack
            // decorations and widen the spacing each time.
            recyclerView.addItemDecoration(new GridSpacingDecoration(0, spacingInDp, 0, 0));
        } else {
            // Scheduled before the data change so the replaced items run the layout animation on
            // the next layout.
            recyclerView.scheduleLayoutAnimation();
            if(adapter != null) {
                adapter.medias = medias;
                adapter.notifyDataSetChanged();
            }
            recyclerView.invalidate();
        }
    }


    final class ClickAnimationLoader extends Lambda<Animation> implements Function0<Animation> {

        ClickAnimationLoader() {
            // Arity 0 for the Kotlin Lambda base, matching Function0.
            super(0);
        }

        @Override
        public final Animation invoke() {
            final WatchlistActivity activity = WatchlistActivity.this;
            final Animation clickAnimation = AnimationUtils.loadAnimation(activity, R.anim.card_view_click_animation);
            clickAnimation.setInterpolator(new AccelerateInterpolator());
            return clickAnimation;
        }

    }

    public HashMap viewCache;

    /**
     * Call only after setContentView. A null result is stored too, but get then returns null and
     * the lookup is simply retried next time; found views are reused.
     */
    public View findCachedView(int i2) {
        if(viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(i2);
        if(view == null) {
            view = findViewById(i2);
            viewCache.put(i2, view);
        }
        return view;
    }
}
