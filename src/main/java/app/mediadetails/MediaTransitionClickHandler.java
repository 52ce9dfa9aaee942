package app.mediadetails;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.events.Analytics;
import app.analytics.events.MediaClick;
import app.analytics.events.ScreenContext;
import app.media.model.MediaItem;
import app.movies.card.CircularPosterView;

import com.brisatia.pearl.media_details.MediaDetailsActivity;

import d.c.b.a.ImageLoadingUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

import l.i.j.t_2;
import l.m.a.x;

import p.Unit;
import p.p.a.Function1;
import p.p.b.Intrinsics;
import p.p.b.Lambda;

/**
 * Opens another media item's details in place of this fragment, with the poster as a shared
 * element, and pushes the change onto the back stack.
 */
public final class MediaTransitionClickHandler extends Lambda implements Function1<View, Unit> {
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
        Intrinsics.e(view, "it");
        this.$view.startAnimation(MediaDetailsFragment.getClickAnimation(this.$this_runCatching));
        Analytics.tracker.track(new MediaClick(this.$media, ScreenContext.MEDIA_DETAILS));
        Fragment newInstance = MediaDetailsFragment.newInstance(this.$media);
        DetailsTransition firstTransition = new DetailsTransition();
        newInstance.f().i = firstTransition;
        DetailsTransition secondTransition = new DetailsTransition();
        newInstance.f().j = secondTransition;
        View image = this.$view.getImage();
        Intrinsics.c(image);
        // The media id becomes the transition name. The receiving view must carry the same name
        // for the shared element to match.
        String transitionId = String.valueOf(CoroutineUtils.getId(this.$media));
        WeakHashMap<View, t_2> viewAnimators = l.i.j.m_2.a;
        // The name must be set before registration below, because a null source name throws.
        image.setTransitionName(transitionId);
        l.m.a.k_2 fragmentManager = (l.m.a.k_2) this.$this_runCatching.requireActivity().m();
        Objects.requireNonNull(fragmentManager);
        l.m.a.a transaction = new l.m.a.a(fragmentManager);
        // Adds the transaction to the back stack with no name, so back returns to the previous
        // details.
        transaction.c(null);
        View image2 = this.$view.getImage();
        Intrinsics.c(image2);
        View image3 = this.$view.getImage();
        Intrinsics.c(image3);
        // Both names are read from the same image view, so the source name and the target name are
        // equal here.
        String transitionName = image3.getTransitionName();
        Intrinsics.c(transitionName);
        int[] transitionOps = x.a;
        // Register the poster as a shared element of the transaction.
        String sourceName = image2.getTransitionName();
        if (sourceName == null) {
            throw new IllegalArgumentException("Unique transitionNames are required for all sharedElements");
        }
        // The two lists grow in step: each source name is stored at the same index as its target
        // name.
        if (transaction.o == null) {
            transaction.o = new ArrayList<>();
            transaction.p = new ArrayList<>();
        } else {
            // A name that appears twice throws. Each poster may therefore be registered only once
            // per transaction.
            if (transaction.p.contains(transitionName)) {
                throw new IllegalArgumentException(ImageLoadingUtils.concat("A shared element with the target name '",
                        transitionName, "' has already been added to the transaction."));
            }
            if (transaction.o.contains(sourceName)) {
                throw new IllegalArgumentException(ImageLoadingUtils.concat("A shared element with the source name '",
                        sourceName, "' has already been added to the transaction."));
            }
        }
        transaction.o.add(sourceName);
        transaction.p.add(transitionName);
        // Replaces whatever is showing in fragment_holder.
        transaction.g(com.brisatia.pearl.R.id.fragment_holder, newInstance);
        transaction.d();
        l.m.a.e hostActivity = this.$this_runCatching.getActivity();
        // Only a MediaDetailsActivity host is told about the new media. Other hosts get just the
        // fragment swap.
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
