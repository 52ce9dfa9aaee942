/*
 * Click callback for a related-media poster: it animates the poster and records a media-click
 * event. It then replaces the current fragment with a new details fragment for that media, using a
 * shared-element transition on the poster image. The transaction goes on the back stack, and a
 * MediaDetailsActivity host is also told which media is now shown.
 */
package app.mediadetails;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.events.Analytics;
import app.analytics.events.MediaClick;
import app.analytics.events.ScreenContext;
import app.media.model.MediaItem;
import app.movies.card.CircularPosterView;

import com.brisatia.pearl.media_details.MediaDetailsActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaTransitionClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final MediaItem $media;
    public final MediaDetailsFragment $this_runCatching;
    public final CircularPosterView $view;

    public MediaTransitionClickHandler(MediaDetailsFragment mediaDetailsFragment, CircularPosterView circularPosterView, MediaItem mediaItem) {
        super(1);
        this.$this_runCatching = mediaDetailsFragment;
        this.$view = circularPosterView;
        this.$media = mediaItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Reuses the fragment's own click animation.
        this.$view.startAnimation(MediaDetailsFragment.getClickAnimation(this.$this_runCatching));
        Analytics.tracker.track(new MediaClick(this.$media, ScreenContext.MEDIA_DETAILS));
        Fragment newInstance = MediaDetailsFragment.newInstance(this.$media);
        // Enter and return each get their own DetailsTransition instance.
        DetailsTransition firstTransition = new DetailsTransition();
        newInstance.setSharedElementEnterTransition(firstTransition);
        DetailsTransition secondTransition = new DetailsTransition();
        newInstance.setSharedElementReturnTransition(secondTransition);
        View image = this.$view.getImage();
        // If getImage() returns null, checkNotNull throws NullPointerException before any
        // transaction starts.
        Intrinsics.checkNotNull(image);
        // The poster's transition name becomes the media id as text, e.g. 550 becomes "550"; it is
        // set before registration, which reads the name back.
        String transitionId = String.valueOf(CoroutineUtils.getId(this.$media));
        image.setTransitionName(transitionId);
        FragmentManager fragmentManager = this.$this_runCatching.requireActivity().getSupportFragmentManager();
        Objects.requireNonNull(fragmentManager);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adding to the back stack lets a back press undo the replacement and bring back the
        // previous fragment.
        transaction.addToBackStack(null);
        View image2 = this.$view.getImage();
        Intrinsics.checkNotNull(image2);
        View image3 = this.$view.getImage();
        Intrinsics.checkNotNull(image3);
        String transitionName = image3.getTransitionName();
        Intrinsics.checkNotNull(transitionName);
        // Register the poster as a shared element of the transaction.
        // The two lists grow in step: each source name is stored at the same index as its target
        // name.
        // A name that appears twice throws. Each poster may therefore be registered only once
        // per transaction.
        transaction.addSharedElement(image2, transitionName);
        transaction.replace(com.brisatia.pearl.R.id.fragment_holder, newInstance);
        // commit schedules the transaction to run later on the main thread rather than at once.
        transaction.commit();
        FragmentActivity hostActivity = this.$this_runCatching.getActivity();
        // Other host types skip the showMedia call.
        if (!(hostActivity instanceof MediaDetailsActivity)) {
            hostActivity = null;
        }
        MediaDetailsActivity mediaDetailsActivity = (MediaDetailsActivity) hostActivity;
        if (mediaDetailsActivity != null) {
            mediaDetailsActivity.showMedia(this.$media);
        }
        return Unit.INSTANCE;
    }
}
