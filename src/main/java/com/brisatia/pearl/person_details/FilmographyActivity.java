/*
 * Shows a person's media credits, sorted by MediaOrderComparator, as a wrapping grid, and closes
 * on the back button. onCreate reads the ARGS_MEDIAS list from the intent and sorts it into a new
 * list. That list goes to a FilmographyAdapter whose item clicks go to a FilmographyClickLambda
 * bound to this activity. It then sets up the RecyclerView's animation, Flexbox layout and
 * spacing. findCachedView memoizes view lookups, and the inner provider class produces the back
 * animation lazily.
 */
package com.brisatia.pearl.person_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.brisatia.pearl.R;
import com.brisatia.pearl.view.BaseActivity;

import app.mediadetails.CoroutineUtils;
import app.person.FilmographyClickLambda;
import app.ui.filmography.FilmographyAdapter;
import app.ui.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilmographyActivity extends BaseActivity {
  public final Lazy backAnimation$delegate = CoroutineUtils.lazy(new FilmographyClickAnimationProvider());

  public HashMap viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_filmography_layout);
    Intent intent = getIntent();
    // A missing intent, extras or list leaves the grid without an adapter, while the back button
    // is still set up.
    Bundle extras = intent == null ? null : intent.getExtras();
    ArrayList medias = extras == null ? null : extras.getParcelableArrayList("ARGS_MEDIAS");
    if (!(medias instanceof List)) {
      medias = null;
    }
    if (medias != null) {
      // sortedWith returns a new sorted list, so the list from the extras keeps its order; an
      // element that is not a MediaItem makes the comparator throw ClassCastException.
      List sortedMedias = CollectionsKt
          .sortedWith(medias, new MediaOrderComparator());
      FilmographyAdapter adapter = new FilmographyAdapter(sortedMedias);
      adapter.onItemClickListener = new FilmographyClickLambda(this);
      RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
      recyclerView.setAdapter(adapter);
      RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
      recyclerView2.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this,
          R.anim.search_result_layout_fall_down_animation));
      FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
      flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
      flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
      flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_EVENLY);
      recyclerView2.setLayoutManager(flexboxLayoutManager);
      // Turns off nested scrolling, so this list does not pass scroll deltas to a scrolling
      // parent.
      recyclerView2.setNestedScrollingEnabled(false);
      // Uses gallery_item_margin in whole pixels as the decoration's second argument.
      int margin = getResources().getDimensionPixelSize(R.dimen.gallery_item_margin);
      recyclerView2.addItemDecoration(new GridSpacingDecoration(0, margin, 0, 0));
    }
    ((ImageView) findCachedView(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // finish is called without waiting for the click animation to end.
        v.startAnimation((Animation) backAnimation$delegate.getValue());
        finish();
      }
    });
  }

  public View findCachedView(int i) {
    // Creates the id-to-view map lazily on the first lookup.
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(i);
    if (view == null) {
      view = findViewById(i);
      viewCache.put(i, view);
    }
    return view;
  }

  private final class FilmographyClickAnimationProvider extends Lambda<Animation>
      implements Function0<Animation> {
    FilmographyClickAnimationProvider() {
      super(0);
    }

    @Override
    public final Animation invoke() {
      // Loads the card click animation and swaps in an accelerating interpolator, so the animation
      // speeds up toward its end.
      FilmographyActivity context = FilmographyActivity.this;
      Intrinsics.checkNotNullParameter(context, "context");
      Animation loadAnimation = AnimationUtils.loadAnimation(context,
          R.anim.card_view_click_animation);
      loadAnimation.setInterpolator(new AccelerateInterpolator());
      return loadAnimation;
    }
  }
}
