/*
 * Shows a person's photos in a wrapping grid, reading the gender index and the photo URL list from
 * the intent that PersonDetailsActivity builds. The gender is read first, because the photo
 * adapter is given it when it is created. Without a photo list extra, no adapter or layout manager
 * is set and only the back button is wired. A lazily built click animation is played by the back
 * button before the screen finishes, and views are looked up through a small id cache.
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

import app.ui.widget.GridSpacingDecoration;
import app.search.Gender;
import app.person.PersonPhotoAdapter;
import app.mediadetails.CoroutineUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PhotoGalleryActivity extends BaseActivity {

	private final class ClickAnimationInitializer extends Lambda<Animation> implements Function0<Animation> {

		ClickAnimationInitializer() {
			super(0);
		}

		@Override
		public Animation invoke() {
			PhotoGalleryActivity context = PhotoGalleryActivity.this;
			Intrinsics.checkNotNullParameter(context, "context");
			Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.card_view_click_animation);
			loadAnimation.setInterpolator(new AccelerateInterpolator());
			return loadAnimation;
		}
	}

	static final String ARGS_GENDER = "ARGS_GENDER";
	static final String ARGS_PHOTOS_LIST = "ARGS_PHOTOS_LIST";

	public final Lazy clickAnimation = CoroutineUtils.lazy(new PhotoGalleryActivity.ClickAnimationInitializer());
	public Gender gender;
	public HashMap viewCache;

	public PhotoGalleryActivity() {
		// Gender.UNKNOWN stays in place when the intent or its extras are absent.
		gender = Gender.UNKNOWN;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_person_gallery_layout);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// The int is used as an index into Gender.values(); Bundle.getInt returns 0 when
				// the key is missing.
				int i = extras.getInt(ARGS_GENDER);
				Gender[] values = Gender.values();
				gender = values[i];
			}
		}
		Intent intent2 = getIntent();
		if (intent2 != null) {
			Bundle extras2 = intent2.getExtras();
			if (extras2 != null) {
				// Only a present list builds the grid; a null list leaves the RecyclerView without
				// an adapter.
				ArrayList<String> stringArrayList = extras2.getStringArrayList(ARGS_PHOTOS_LIST);
				if (stringArrayList != null) {
					Intrinsics.checkNotNullExpressionValue(stringArrayList, "it");
					PersonPhotoAdapter adapter = new PersonPhotoAdapter(stringArrayList, gender);
					RecyclerView view = (RecyclerView) findViewCached(R.id.recyclerView);
					Intrinsics.checkNotNullExpressionValue(view, "recyclerView");
					view.setAdapter(adapter);
					RecyclerView view2 = (RecyclerView) findViewCached(R.id.recyclerView);
					view2.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.search_result_layout_fall_down_animation));
					// Flexbox wraps items onto new rows, stretches them to the row height and
					// spreads the free space evenly around them.
					FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
					flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
					flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
					flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_EVENLY);
					view2.setLayoutManager(flexboxLayoutManager);
					view2.setNestedScrollingEnabled(false);
					// Only the second of the four spacing values is set, using the
					// gallery_item_margin dimension, and the other three stay 0.
					int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.gallery_item_margin);
					view2.addItemDecoration(new GridSpacingDecoration(0, dimensionPixelSize, 0, 0));
				}
			}
		}
		((ImageView) findViewCached(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view3) {
				// The shared lazy animation is started on the pressed view just before the
				// activity finishes.
				view3.startAnimation((Animation) PhotoGalleryActivity.this.clickAnimation.getValue());
				PhotoGalleryActivity.this.finish();
			}
		});
	}

	/**
	 * Keeps one map from id to view; a missing view is stored as null and so is searched again on
	 * later calls.
	 */
	public View findViewCached(int i) {
		if (viewCache == null) {
			viewCache = new java.util.HashMap();
		}
		View view = (View) viewCache.get(i);
		if (view == null) {
			view = findViewById(i);
			viewCache.put(i, view);
		}
		return view;
	}
}
