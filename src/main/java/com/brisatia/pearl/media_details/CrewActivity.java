/*
 * Shows the crew list passed in the launching intent as a wrapping grid, and closes on the back
 * button. onCreate reads the person list from the extras and builds a CrewAdapter whose item
 * clicks go to a CrewClickHandler bound to this activity. It then sets up the RecyclerView's
 * layout animation, Flexbox layout and spacing. Views are looked up through findCachedView, and
 * the back button's click animation comes from a Lazy that the inner provider fills on demand.
 */
package com.brisatia.pearl.media_details;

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
import app.mediadetails.CrewAdapter;
import app.mediadetails.CrewClickHandler;
import app.ui.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CrewActivity extends BaseActivity {
  /**
   * Holds the back button's click animation; the provider runs when getValue is called, not when
   * the activity is constructed.
   */
  public final Lazy backAnimation$delegate = CoroutineUtils.lazy(new CrewClickAnimationProvider());
  /**
   * Maps view ids to views found so far; findCachedView creates it on first use.
   */
  public HashMap viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_full_crew_layout);
    Intent intent = getIntent();
    // With no intent or no ARGS_PERSON_LIST entry, no adapter is set, but the back button below is
    // still wired.
    if (intent != null) {
      Bundle extras = intent.getExtras();
      ArrayList persons = null;
      if (extras != null) {
        persons = extras.getParcelableArrayList("ARGS_PERSON_LIST");
      }
      if (persons != null) {
        Intrinsics.checkNotNullExpressionValue(persons, "it");
        CrewAdapter adapter = new CrewAdapter(persons);
        adapter.onItemClick = new CrewClickHandler(this);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setAdapter(adapter);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView2.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this,
            R.anim.search_result_layout_fall_down_animation));
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // Wrap lets items flow onto new rows, STRETCH fills each row's cross size, and
        // SPACE_EVENLY spreads leftover space equally around the items.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_EVENLY);
        recyclerView2.setLayoutManager(flexboxLayoutManager);
        recyclerView2.setNestedScrollingEnabled(false);
        // The dimension is converted from its resource unit to whole pixels before it goes to the
        // spacing decoration as the second argument.
        int margin = getResources().getDimensionPixelSize(R.dimen.crew_item_margin);
        recyclerView2.addItemDecoration(new GridSpacingDecoration(0, margin, 0, 0));
      }
    }
    ((ImageView) findCachedView(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // finish is called right after the animation starts, so the activity begins closing while
        // the animation plays.
        v.startAnimation((Animation) backAnimation$delegate.getValue());
        finish();
      }
    });
  }

  public View findCachedView(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    // A null from findViewById is cached too, but a null get result still triggers a fresh lookup
    // each time.
    View view = (View) viewCache.get(i);
    if (view == null) {
      view = findViewById(i);
      viewCache.put(i, view);
    }
    return view;
  }

  private final class CrewClickAnimationProvider extends Lambda<Animation>
      implements Function0<Animation> {
    CrewClickAnimationProvider() {
      super(0);
    }

    @Override
    public final Animation invoke() {
      CrewActivity context = CrewActivity.this;
      Intrinsics.checkNotNullParameter(context, "context");
      Animation loadAnimation = AnimationUtils.loadAnimation(context,
          R.anim.card_view_click_animation);
      loadAnimation.setInterpolator(new AccelerateInterpolator());
      return loadAnimation;
    }
  }
}
