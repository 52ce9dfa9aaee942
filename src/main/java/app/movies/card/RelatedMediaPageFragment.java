/*
 * Fragment page that shows one related movie or TV item, read from its arguments in onCreate, as
 * an image, title, year and star rating. Tapping the details text plays a click animation built on
 * first use, tracks a media click, sets the item as the activity's result and finishes the
 * activity. The item reaches the caller through the result extra, and the same element field feeds
 * both the layout and the click.
 */
package app.movies.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.brisatia.pearl.R;

import app.analytics.events.Analytics;
import app.analytics.events.MediaClick;
import app.analytics.events.ScreenContext;
import app.media.model.MediaItem;
import app.mediadetails.CoroutineUtils;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RelatedMediaPageFragment extends Fragment {

    /**
     * Holds the click animation; its value is first read in onClick, so loading waits until a
     * click.
     */
    public final Lazy clickAnimation$delegate;

    /**
     * Read again at click time by EventReceiver, so a later change here changes what is returned.
     */
    public MediaItem element;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // element stays null when there are no arguments or the key is missing; onCreateView then binds
        // nothing and the click still finishes the activity.
        element = arguments != null ? (MediaItem) arguments.getParcelable("ARGS_MOVIE_KEY") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        View view = inflater.inflate(R.layout.related_media_page_item_layout, group, false);
        MediaItem item = element;
        if (item instanceof MediaItem.Movie) {
            ImageView image = (ImageView) view.findViewById(R.id.image);
            String imageUrl = CoroutineUtils.getImageUrl(item);
            ImageLoader imageLoader = Coil.imageLoader(image.getContext());
            Context context = image.getContext();
            // Hardware bitmaps exist only from API 26; older devices use ARGB_8888.
            Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
            ImageViewTarget target = new ImageViewTarget(image);
            // No placeholder or error drawable is set on this request.
            imageLoader.enqueue(new ImageRequest.Builder(context).data(imageUrl).bitmapConfig(config).target(target).build());
            TextView title = (TextView) view.findViewById(R.id.title);
            MediaItem.Movie movie = (MediaItem.Movie) item;
            title.setText(movie.getTitle());
            TextView year = (TextView) view.findViewById(R.id.year);
            year.setText(CoroutineUtils.getYear(item));
            if (movie.getVoteAverage() == null) {
                View ratingBar = (SimpleRatingBar) view.findViewById(R.id.ratingBar);
                // 8 is View.GONE, so the rating bar takes no space when there is no vote average.
                ratingBar.setVisibility(8);
            } else {
                SimpleRatingBar bar = (SimpleRatingBar) view.findViewById(R.id.ratingBar);
                // The vote average is halved for the bar, e.g. 7.4 gives a rating of 3.7.
                bar.setRating(movie.getVoteAverage() / 2);
            }
        } else if (item instanceof MediaItem.Tv) {
            ImageView image = (ImageView) view.findViewById(R.id.image);
            String imageUrl = CoroutineUtils.getImageUrl(item);
            ImageLoader imageLoader = Coil.imageLoader(image.getContext());
            Context context = image.getContext();
            Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
            ImageViewTarget target = new ImageViewTarget(image);
            imageLoader.enqueue(new ImageRequest.Builder(context).data(imageUrl).bitmapConfig(config).target(target).build());
            TextView title = (TextView) view.findViewById(R.id.title);
            MediaItem.Tv tv = (MediaItem.Tv) item;
            title.setText(tv.getName());
            TextView year = (TextView) view.findViewById(R.id.year);
            year.setText(CoroutineUtils.getYear(item));
            if (tv.getVoteAverage() == null) {
                View ratingBar = (SimpleRatingBar) view.findViewById(R.id.ratingBar);
                ratingBar.setVisibility(8);
            } else {
                SimpleRatingBar bar = (SimpleRatingBar) view.findViewById(R.id.ratingBar);
                bar.setRating(tv.getVoteAverage() / 2);
            }
        }
        ((TextView) view.findViewById(R.id.detailsText)).setOnClickListener(new EventReceiver());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public RelatedMediaPageFragment() {
        final class ClickAnimationFactory extends Lambda<Animation> implements Function0<Animation> {
            @Override
            public Animation invoke() {
                Animation animation = AnimationUtils.loadAnimation(RelatedMediaPageFragment.this.getActivity(),
                        R.anim.card_view_click_animation);
                // This interpolator replaces any interpolator set in the animation resource.
                animation.setInterpolator(new DecelerateInterpolator());
                return animation;
            }

            public ClickAnimationFactory() {
                super(0);
            }
        }
        // The factory uses getActivity() as the context, so it depends on the first read happening
        // while the fragment is attached, as it is during a click.
        clickAnimation$delegate = CoroutineUtils.lazy(new ClickAnimationFactory());
    }

    /**
     * Inner class, so it reads the fragment's current element and activity at click time.
     */
    public final class EventReceiver implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            // Plays on the tapped details text, reusing the same Animation instance on every
            // click.
            view.startAnimation((Animation) clickAnimation$delegate.getValue());

            MediaItem selected = element;
            if (selected != null) {
                // Only tracked when there is an element; the result and finish below run
                // regardless.
                Analytics.tracker.track(new MediaClick(selected, ScreenContext.SIMILAR_MOVIES_PAGE));
            }

            Intent intent = new Intent();
            // A null element is put as a null extra under the same key.
            intent.putExtra("ARGS_SELECTED_MOVIE_KEY", element);
            Activity activity = RelatedMediaPageFragment.this.getActivity();
            if (activity != null) {
                // getActivity() is null once the fragment is detached; then neither a result is
                // set nor the activity finished.
                activity.setResult(Activity.RESULT_OK, intent);
            }

            Activity activity2 = RelatedMediaPageFragment.this.getActivity();
            if (activity2 != null) {
                activity2.finish();
            }
        }
    }
}
