/*
 * Defines the row holders for the search results list: an abstract base over a RecyclerView holder
 * and three concrete kinds for movies, series and people. The three subclasses are built the same
 * way, each loading its own copy of one card click animation from resources. The adapter chooses
 * and tells them apart by class alone, not by anything they hold.
 */
package app.search;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatia.pearl.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class SearchItemViewHolder extends RecyclerView.ViewHolder {

    public static final class MovieViewHolder extends SearchItemViewHolder {
        /**
         * One Animation per holder: loadAnimation builds a new object on each call, so starting it
         * on one row does not touch another row's animation.
         */
        public final Animation clickAnimation;

        public MovieViewHolder(View view) {
            super(view, null);
            // Throws if the view or its context is null, before any resource is loaded.
            Intrinsics.checkNotNullParameter(view, "view");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            Intrinsics.checkNotNullParameter(context, "context");
            Animation animationLoadAnimation = AnimationUtils.loadAnimation(context, R.anim.card_view_click_animation);
            // Replaces whatever interpolator the resource declares, so the effect starts slow and
            // speeds up toward its end.
            animationLoadAnimation.setInterpolator(new AccelerateInterpolator());
            this.clickAnimation = animationLoadAnimation;
        }
    }

    public static final class SeriesViewHolder extends SearchItemViewHolder {
        public final Animation clickAnimation;

        public SeriesViewHolder(View view) {
            super(view, null);
            Intrinsics.checkNotNullParameter(view, "view");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            Intrinsics.checkNotNullParameter(context, "context");
            Animation animationLoadAnimation = AnimationUtils.loadAnimation(context, R.anim.card_view_click_animation);
            animationLoadAnimation.setInterpolator(new AccelerateInterpolator());
            this.clickAnimation = animationLoadAnimation;
        }
    }

    public static final class PersonViewHolder extends SearchItemViewHolder {
        public final Animation clickAnimation;

        public PersonViewHolder(View view) {
            super(view, null);
            Intrinsics.checkNotNullParameter(view, "view");
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            Intrinsics.checkNotNullParameter(context, "context");
            Animation animationLoadAnimation = AnimationUtils.loadAnimation(context, R.anim.card_view_click_animation);
            animationLoadAnimation.setInterpolator(new AccelerateInterpolator());
            this.clickAnimation = animationLoadAnimation;
        }
    }

    /**
     * The marker argument is ignored; subclasses pass null, and only the view reaches the
     * RecyclerView holder.
     */
    public SearchItemViewHolder(View view, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(view);
    }
}
