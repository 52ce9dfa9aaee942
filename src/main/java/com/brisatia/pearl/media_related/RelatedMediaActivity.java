/*
 * Presents related media as a swipeable pager of card fragments and closes on the back button.
 * onCreate takes the list from the ARGS_RELATED_MOVIES_KEY extra and wraps it in
 * MediaPagerAdapter. It sets this activity as the pager's page transformer and adds a
 * PageChangeTracker that shares the same list for swipe analytics. Without the list it shows an
 * error toast instead. The back animation is supplied lazily by the inner provider, and views come
 * from findCachedView.
 */
package com.brisatia.pearl.media_related;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.brisatia.pearl.R;

import app.movies.card.RelatedMediaPageFragment;
import app.media.model.MediaItem;
import app.mediadetails.CoroutineUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.FragmentStatePagerAdapter;

public final class RelatedMediaActivity extends AppCompatActivity implements ViewPager.PageTransformer {
  public final Lazy backAnimation$delegate = CoroutineUtils.lazy(new RelatedClickAnimationProvider());

  public HashMap viewCache;
  /**
   * Assigned in onCreate only when the extra list exists; otherwise it stays null.
   */
  public MediaPagerAdapter adapter;

  /**
   * Creates one RelatedMediaPageFragment per list item and passes the item in the fragment's
   * arguments.
   */
  public static final class MediaPagerAdapter extends FragmentStatePagerAdapter {
    public final List<MediaItem> medias;

    public MediaPagerAdapter(FragmentManager fm,
        List<? extends MediaItem> medias) {
      // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment
      // reaches the resumed state.
      super(fm, 1);
      Intrinsics.checkNotNullParameter(fm, "fm");
      Intrinsics.checkNotNullParameter(medias, "medias");
      // Keeps a reference to the caller's list rather than a copy.
      this.medias = (List<MediaItem>) medias;
    }

    @Override
    public int getCount() {
      return medias.size();
    }

    @Override
    public Fragment getItem(int position) {
      // A fresh fragment is built on each call, with the item stored under ARGS_MOVIE_KEY for the
      // page to read back.
      RelatedMediaPageFragment fragment = new RelatedMediaPageFragment();
      Bundle args = new Bundle();
      args.putParcelable("ARGS_MOVIE_KEY", medias.get(position));
      fragment.setArguments(args);
      return fragment;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_related_movies_layout);
    Intent intent = getIntent();
    Intrinsics.checkNotNullExpressionValue(intent, "intent");
    Bundle extras = intent.getExtras();
    ArrayList relatedMovies =
        extras == null ? null : extras.getParcelableArrayList("ARGS_RELATED_MOVIES_KEY");
    if (!(relatedMovies instanceof List)) {
      relatedMovies = null;
    }
    if (relatedMovies != null) {
      FragmentManager supportFragmentManager = getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
      adapter = new MediaPagerAdapter(supportFragmentManager, relatedMovies);
      ViewPager viewPager = (ViewPager) findCachedView(R.id.viewPager);
      Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
      // Reads the field back; if it were null, Intrinsics would throw
      // UninitializedPropertyAccessException naming adapter.
      MediaPagerAdapter adapter = this.adapter;
      if (adapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
      }
      viewPager.setAdapter(adapter);
      ViewPager viewPager2 = (ViewPager) findCachedView(R.id.viewPager);
      Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager");
      // Leaves a 40 pixel gap between neighboring pages, because setPageMargin takes pixels, not
      // dp.
      viewPager2.setPageMargin(40);
      ((ViewPager) findCachedView(R.id.viewPager)).setPageTransformer(false, this);
      // Registers the tracker directly in the pager's page change listener list.
      ViewPager viewPager3 = (ViewPager) findCachedView(R.id.viewPager);
      // Gets the same list as the adapter, so the tracker and the pager see the same items.
      PageChangeTracker pageChangeTracker = new PageChangeTracker(relatedMovies);
      viewPager3.addOnPageChangeListener(pageChangeTracker);
    } else {
      // Reached when the extras or the list are missing; the pager gets no adapter, but the back
      // button still works.
      Toast.makeText(this, "Error.", Toast.LENGTH_SHORT).show();
    }
    ((ImageView) findCachedView(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        v.startAnimation((Animation) backAnimation$delegate.getValue());
        finish();
      }
    });
  }

  public View findCachedView(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(i);
    // Null lookups are stored yet still retried, since a null get result cannot be told apart from
    // a missing key.
    if (view == null) {
      view = findViewById(i);
      viewCache.put(i, view);
    }
    return view;
  }

  // Scales and fades pages as they move away from the center; off-screen pages are hidden.
  @Override
  public void transformPage(View page, float position) {
    Intrinsics.checkNotNullParameter(page, "page");
    // Worked numbers: position 0.2 gives scale 0.8 and alpha 0.8. Position 0.5 gives scale 0.65
    // (the floor) and alpha 0.5. Position 1 is still in range and gets scale 0.65 and alpha 0.3,
    // while -1 falls outside, gets alpha 0 and keeps its previous scale.
    float f = 0;
    if (position > -1) {
      float f2 = 1;
      if (position <= f2) {
        page.setScaleX(Math.max(0.65F, f2 - Math.abs(position)));
        page.setScaleY(Math.max(0.65F, f2 - Math.abs(position)));
        f = Math.max(0.3F, f2 - Math.abs(position));
      }
    }
    page.setAlpha(f);
  }

  private final class RelatedClickAnimationProvider extends Lambda<Animation>
      implements Function0<Animation> {
    RelatedClickAnimationProvider() {
      super(0);
    }

    @Override
    public final Animation invoke() {
      RelatedMediaActivity context = RelatedMediaActivity.this;
      Intrinsics.checkNotNullParameter(context, "context");
      Animation loadAnimation = AnimationUtils.loadAnimation(context,
          R.anim.card_view_click_animation);
      loadAnimation.setInterpolator(new AccelerateInterpolator());
      return loadAnimation;
    }
  }
}
