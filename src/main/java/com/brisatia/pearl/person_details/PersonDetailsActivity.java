/*
 * Shows one person's details: name, background photo, biography, a horizontal photo strip and a
 * horizontal filmography strip. The Person comes from the launching intent and is handed to a
 * PhotosPresenter, which loads the rest and calls back through onStateChanged. Each callback
 * re-runs render, which reads only the presenter's state to toggle progress bars and sections and
 * to build each list adapter once. The listener is attached in onStart and cleared in onStop, so
 * state changes arrive only while the screen is visible. Buttons open the full filmography or
 * gallery with data copied from that state, share the person, or navigate back and home.
 */
package com.brisatia.pearl.person_details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import com.brisatia.pearl.R;
import com.brisatia.pearl.view.BaseActivity;
import com.brisatia.pearl.view.ExpandableTextView;

import app.ui.widget.GridSpacingDecoration;
import app.search.Gender;
import app.search.Person;
import app.search.SearchResultsAdapter;
import app.analytics.events.Analytics;
import app.analytics.events.FilmographyExpandClick;
import app.analytics.events.GalleryExpandClick;
import app.analytics.events.ShareClick;
import app.mediadetails.CoroutineUtils;
import app.person.PersonMediaClickLambda;
import app.person.PhotoGalleryAdapter;
import app.person.PhotosContract;
import app.person.PhotosPresenter;
import app.util.AppUtils;
import coil.Coil;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PersonDetailsActivity extends BaseActivity implements PhotosContract.PhotosListener {

	/** Puts the loaded filmography into the intent that opens the full filmography. */
	private final class FilmographyIntentInitializer extends Lambda<Unit> implements Function1<Intent, Unit> {

		FilmographyIntentInitializer() {
			super(1);
		}

		/**
		 * Only an ArrayList can be stored as a parcelable list extra, so any other list type is
		 * replaced by a null extra.
		 */
		@Override
		public Unit invoke(Intent intent) {
			Intrinsics.checkNotNullParameter(intent, "$receiver");
			List filmography = PersonDetailsActivity.getViewModel(PersonDetailsActivity.this).getState().filmography;
			intent.putParcelableArrayListExtra("ARGS_MEDIAS", (ArrayList) (!(filmography instanceof ArrayList) ? null : filmography));
			return Unit.INSTANCE;
		}
	}

	/** Puts the photos and the person's gender into the intent that opens the full gallery. */
	private final class PhotoIntentInitializer extends Lambda<Unit> implements Function1<Intent, Unit> {

		PhotoIntentInitializer() {
			super(1);
		}

		@Override
		public Unit invoke(Intent intent) {
			Intrinsics.checkNotNullParameter(intent, "$receiver");
			intent.putStringArrayListExtra("ARGS_PHOTOS_LIST", (ArrayList<String>) PersonDetailsActivity.getViewModel(PersonDetailsActivity.this).getState().photos);
			Person statePerson = PersonDetailsActivity.getViewModel(PersonDetailsActivity.this).getState().person;
			Integer integer;
			int intValue = 0;
			// A missing person or missing gender both fall back to 0, so the gallery always
			// receives an int for ARGS_GENDER.
			if (statePerson != null && (integer = statePerson.getGender()) != null) {
				intValue = integer;
			}
			intent.putExtra(PhotoGalleryActivity.ARGS_GENDER, intValue);
			return Unit.INSTANCE;
		}
	}

	/**
	 * Builds the card click animation on first use; the lazy field keeps one instance, which every
	 * button on this screen replays.
	 */
	private final class ClickAnimationInitializer extends Lambda<Animation> implements Function0<Animation> {

		ClickAnimationInitializer() {
			super(0);
		}

		@Override
		public Animation invoke() {
			PersonDetailsActivity context = PersonDetailsActivity.this;
			Intrinsics.checkNotNullParameter(context, "context");
			Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.card_view_click_animation);
			loadAnimation.setInterpolator(new AccelerateInterpolator());
			return loadAnimation;
		}
	}

	private static final String ARGS_PERSON = "ARGS_PERSON";

	/**
	 * Spacing decoration of 10 dp on each of its four sides, added to both the photo and the
	 * filmography lists.
	 */
	public final GridSpacingDecoration itemSpacing = new GridSpacingDecoration(CoroutineUtils.dpToPx(10), CoroutineUtils.dpToPx(10), CoroutineUtils.dpToPx(10), CoroutineUtils.dpToPx(10));
	public final Lazy clickAnimation = CoroutineUtils.lazy(new PersonDetailsActivity.ClickAnimationInitializer());
	/**
	 * Both adapters stay null until render first sees loaded data, and a non-null adapter stops
	 * render from building that list again.
	 */
	public PhotoGalleryAdapter galleryAdapter;
	public SearchResultsAdapter filmographyAdapter;
	public PhotosContract viewModel;
	/**
	 * Lazily created map from view id to the view found for it, filled by findViewCached.
	 */
	public HashMap viewCache;

	/**
	 * Static accessors let the nested lambdas and NavigationClickListener reach the lazy animation
	 * and the presenter.
	 */
	public static final Animation getClickAnimation(PersonDetailsActivity activity) {
		return (Animation) activity.clickAnimation.getValue();
	}

	/**
	 * Fails with an uninitialized-property error if called before onCreate has created the
	 * presenter.
	 */
	public static final PhotosContract getViewModel(PersonDetailsActivity activity) {
		PhotosContract vm = activity.viewModel;
		if (vm == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}
		return vm;
	}

	@Override
	public void onStateChanged() {
		render();
	}

	/**
	 * The progress bars track the loading flags directly; 0 is View.VISIBLE and 8 is View.GONE.
	 */
	@Override
	public void render() {
		View view = (ProgressBar) findViewCached(R.id.galleryProgressBar);
		Intrinsics.checkNotNullExpressionValue(view, "galleryProgressBar");
		PhotosContract vm = viewModel;
		List list = null;
		if (vm == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}
		boolean photosLoading = vm.getState().photosLoading;
		int gone = 8;
		view.setVisibility(photosLoading ? 0 : 8);
		View view1 = (ProgressBar) findViewCached(R.id.filmographyProgressBar);
		Intrinsics.checkNotNullExpressionValue(view1, "filmographyProgressBar");
		PhotosContract vm1 = viewModel;
		if (vm1 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}
		view1.setVisibility(vm1.getState().filmographyLoading ? 0 : 8);
		PhotosContract vm2 = viewModel;
		if (vm2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}
		boolean personLoading = vm2.getState().personLoading;
		int hasMore = 1;
		l1: {
			// While the person is still loading, the biography views keep whatever visibility they
			// already had.
			if (!personLoading) {
				PhotosContract vm3 = viewModel;
				if (vm3 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("viewModel");
					throw null;
				}
				Person person = vm3.getState().person;
				if (person != null) {
					String biography = person.getBiography();
					// The biography section shows only for a non-null, non-empty text, limited to
					// 5 lines with accent-coloured more and less links.
					if ((biography != null && biography.length() != 0 ? 0 : 1) == 0) {
						View view2 = (TextView) findViewCached(R.id.biographyTitle);
						Intrinsics.checkNotNullExpressionValue(view2, "biographyTitle");
						view2.setVisibility(0);
						View view3 = (ExpandableTextView) findViewCached(R.id.biography);
						Intrinsics.checkNotNullExpressionValue(view3, "biography");
						view3.setVisibility(0);
						TextView view4 = (ExpandableTextView) findViewCached(R.id.biography);
						Intrinsics.checkNotNullExpressionValue(view4, "biography");
						view4.setText(person.getBiography());
						((ExpandableTextView) findViewCached(R.id.biography)).setShowingLine(5);
						((ExpandableTextView) findViewCached(R.id.biography)).setShowMoreTextColor(ContextCompat.getColor(this, R.color.colorAccent));
						((ExpandableTextView) findViewCached(R.id.biography)).setShowLessTextColor(ContextCompat.getColor(this, R.color.colorAccent));
						break l1;
					}
				}
				// Reached for a missing person or an empty biography, and this hides both the
				// title and the text.
				View view2 = (TextView) findViewCached(R.id.biographyTitle);
				Intrinsics.checkNotNullExpressionValue(view2, "biographyTitle");
				view2.setVisibility(8);
				View view3 = (ExpandableTextView) findViewCached(R.id.biography);
				Intrinsics.checkNotNullExpressionValue(view3, "biography");
				view3.setVisibility(8);
			}
		}
		PhotosContract vm4 = viewModel;
		if (vm4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}
		if (!vm4.getState().photosLoading) {
			PhotosContract vm5 = viewModel;
			if (vm5 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("viewModel");
				throw null;
			}
			List<String> photos = vm5.getState().photos;
			// A null or empty photo list hides the gallery title and placeholder.
			if ((photos != null && !photos.isEmpty() ? 0 : 1) != 0) {
				View view2 = (TextView) findViewCached(R.id.galleryTitle);
				Intrinsics.checkNotNullExpressionValue(view2, "galleryTitle");
				view2.setVisibility(8);
				View view3 = (RelativeLayout) findViewCached(R.id.galleryPlaceholder);
				Intrinsics.checkNotNullExpressionValue(view3, "galleryPlaceholder");
				view3.setVisibility(8);
			} else if (galleryAdapter == null) {
				View view2 = (TextView) findViewCached(R.id.galleryTitle);
				Intrinsics.checkNotNullExpressionValue(view2, "galleryTitle");
				view2.setVisibility(0);
				View view3 = (RelativeLayout) findViewCached(R.id.galleryPlaceholder);
				Intrinsics.checkNotNullExpressionValue(view3, "galleryPlaceholder");
				view3.setVisibility(0);
				View view4 = (FrameLayout) findViewCached(R.id.fullGalleryButton);
				Intrinsics.checkNotNullExpressionValue(view4, "fullGalleryButton");
				// The full gallery button shows only for more than 3 photos, e.g. 4 photos make it
				// visible and 3 keep it gone.
				view4.setVisibility((photos.size() > 3 ? 1 : 0) != 0 ? 0 : 8);
				PhotosContract vm6 = viewModel;
				if (vm6 == null) {
					Intrinsics.throwUninitializedPropertyAccessException("viewModel");
					throw null;
				}
				Person person2 = vm6.getState().person;
				// The gender given to the adapter defaults to Gender.UNKNOWN when the person or
				// its mapped gender is missing.
				Gender gender = person2 != null ? CoroutineUtils.toGender(person2) : null;
				if (gender == null) {
					gender = Gender.UNKNOWN;
				}
				galleryAdapter = new PhotoGalleryAdapter(photos, gender);
				RecyclerView view5 = (RecyclerView) findViewCached(R.id.galleryRecyclerView);
				Intrinsics.checkNotNullExpressionValue(view5, "galleryRecyclerView");
				view5.setAdapter(galleryAdapter);
				RecyclerView view6 = (RecyclerView) findViewCached(R.id.galleryRecyclerView);
				view6.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.search_result_layout_fall_down_animation));
				view6.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
				view6.setItemAnimator(new DefaultItemAnimator());
				view6.setNestedScrollingEnabled(false);
				view6.addItemDecoration(itemSpacing);
			}
		}
		PhotosContract vm7 = viewModel;
		if (vm7 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}
		if (!vm7.getState().filmographyLoading) {
			PhotosContract vm8 = viewModel;
			if (vm8 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("viewModel");
				throw null;
			}
			List filmography = vm8.getState().filmography;
			if (filmography != null) {
				// The sorted copy puts larger sort keys first; the presenter's list itself is not
				// reordered.
				list = CollectionsKt.sortedWith(filmography, new FilmographyComparator<>());
			}
			// Only a null filmography hides the section; an empty list still takes the next
			// branch, shows the title and keeps the full button gone.
			if (list == null) {
				View view2 = (TextView) findViewCached(R.id.filmographyTitle);
				Intrinsics.checkNotNullExpressionValue(view2, "filmographyTitle");
				view2.setVisibility(8);
				View view3 = (RelativeLayout) findViewCached(R.id.filmogprahyPlaceholder);
				Intrinsics.checkNotNullExpressionValue(view3, "filmogprahyPlaceholder");
				view3.setVisibility(8);
			} else if (filmographyAdapter == null) {
				View view2 = (TextView) findViewCached(R.id.filmographyTitle);
				Intrinsics.checkNotNullExpressionValue(view2, "filmographyTitle");
				view2.setVisibility(0);
				View view3 = (RelativeLayout) findViewCached(R.id.filmogprahyPlaceholder);
				Intrinsics.checkNotNullExpressionValue(view3, "filmogprahyPlaceholder");
				view3.setVisibility(0);
				View view4 = (FrameLayout) findViewCached(R.id.fullFilmogpraphyButton);
				Intrinsics.checkNotNullExpressionValue(view4, "fullFilmogpraphyButton");
				// hasMore is 1, so the button shows only when there are more than 3 items, e.g. 5
				// items give VISIBLE and 3 give GONE.
				view4.setVisibility((list.size() <= 3 ? 0 : hasMore) != 0 ? 0 : gone);
				SearchResultsAdapter adapter = new SearchResultsAdapter(list);
				// Clicks on a filmography card are routed through PersonMediaClickLambda bound to
				// this activity.
				adapter.onItemClick = new PersonMediaClickLambda(this);
				filmographyAdapter = adapter;
				RecyclerView view7 = (RecyclerView) findViewCached(R.id.filmographyRecyclerView);
				Intrinsics.checkNotNullExpressionValue(view7, "filmographyRecyclerView");
				view7.setAdapter(filmographyAdapter);
				RecyclerView view8 = (RecyclerView) findViewCached(R.id.filmographyRecyclerView);
				view8.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.search_result_layout_fall_down_animation));
				view8.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
				view8.setItemAnimator(new DefaultItemAnimator());
				view8.setNestedScrollingEnabled(false);
				view8.addItemDecoration(itemSpacing);
			}
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_person_details_layout);
		((ImageView) findViewCached(R.id.backButton)).setOnClickListener(new NavigationClickListener(0, this));
		Intent intent = getIntent();
		Intrinsics.checkNotNullExpressionValue(intent, "intent");
		Bundle extras = intent.getExtras();
		Person person = null;
		// A missing extras bundle or a parcelable of another type both leave person null.
		Parcelable parcelable = extras != null ? extras.getParcelable(ARGS_PERSON) : null;
		if (parcelable instanceof Person) {
			person = (Person) parcelable;
		}
		// The presenter is created even for a null person, so onStart and render can always reach
		// it.
		viewModel = new PhotosPresenter(person);
		// Without a person, the name, background image, share, home and expand buttons are all
		// left unset.
		if (person != null) {
			TextView view = (TextView) findViewCached(R.id.name);
			Intrinsics.checkNotNullExpressionValue(view, "name");
			view.setText(person.getName());
			ImageView view2 = (ImageView) findViewCached(R.id.backgroundImage);
			Intrinsics.checkNotNullExpressionValue(view2, "backgroundImage");
			String url = CoroutineUtils.buildProfileUrl(person);
			ImageLoader imageLoader = Coil.imageLoader(view2.getContext());
			Context requestContext = view2.getContext();
			EmptyList emptyList = EmptyList.INSTANCE;
			// Hardware bitmaps are requested on API 26 and above, with ARGB_8888 on older devices.
			Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
			ImageViewTarget target = new ImageViewTarget(view2);
			imageLoader.enqueue(new ImageRequest.Builder(requestContext).data(url).bitmapConfig(config).target(target).build());
			((FrameLayout) findViewCached(R.id.fullFilmogpraphyButton)).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view21) {
					view21.startAnimation(PersonDetailsActivity.getClickAnimation(PersonDetailsActivity.this));
					Analytics.tracker.post(FilmographyExpandClick.instance);
					Context context1 = PersonDetailsActivity.this;
					// The filmography is read from the presenter state at click time, not when the
					// listener is set.
					Function1<Intent, Unit> initializer = new PersonDetailsActivity.FilmographyIntentInitializer();
					Intent intent1 = new Intent(context1, FilmographyActivity.class);
					initializer.invoke(intent1);
					context1.startActivity(intent1);
				}
			});
			((FrameLayout) findViewCached(R.id.fullGalleryButton)).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view21) {
					view21.startAnimation(PersonDetailsActivity.getClickAnimation(PersonDetailsActivity.this));
					Analytics.tracker.post(GalleryExpandClick.instance);
					Context context1 = PersonDetailsActivity.this;
					Function1<Intent, Unit> initializer = new PersonDetailsActivity.PhotoIntentInitializer();
					Intent intent1 = new Intent(context1, PhotoGalleryActivity.class);
					initializer.invoke(intent1);
					context1.startActivity(intent1);
				}
			});
			// The person is copied into a local so the anonymous share listener can capture it.
			Person currentPerson = person;
			((ConstraintLayout) findViewCached(R.id.shareButton)).setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view21) {
					view21.startAnimation(PersonDetailsActivity.getClickAnimation(PersonDetailsActivity.this));
					Analytics.tracker.post(new ShareClick(currentPerson));
					Uri uri = AppUtils.buildShareUri(currentPerson);
					// Sharing is skipped silently when no share URI can be built for the person.
					if (uri != null) {
						AppUtils.shareDeepLink(PersonDetailsActivity.this, uri, "celebrity");
					}
				}
			});
			((ConstraintLayout) findViewCached(R.id.homeButton)).setOnClickListener(new NavigationClickListener(1, this));
		}
	}

	/**
	 * Registering the listener and then rendering lets the screen catch up on state that changed
	 * while it was stopped.
	 */
	@Override
	public void onStart() {
		super.onStart();
		PhotosContract vm = viewModel;
		if (vm == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}
		vm.setListener(this);
		render();
	}

	@Override
	public void onStop() {
		super.onStop();
		PhotosContract vm = viewModel;
		if (vm == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw null;
		}
		// Clearing the listener stops presenter callbacks from rendering while the activity is not
		// visible.
		vm.setListener((PhotosContract.PhotosListener) null);
	}

	/**
	 * Looks each id up once and reuses the result; since a missing view is stored as null, such an
	 * id is searched again on every call.
	 */
	public View findViewCached(int i) {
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
}
