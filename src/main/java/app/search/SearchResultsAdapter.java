package app.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;
import app.util.ModelExtensions;

import coil.target.ImageViewTarget;

import com.brisatia.pearl.R;

import common.ImageLoadingUtils;

import java.util.ArrayList;
import java.util.List;

import p.p.b.h;

import q.z;

import unnamed.SearchItemClickListener;

/**
 * Shows three kinds of search results (movie, series and person) in one list. Every kind inflates
 * the same row layout and differs only in which fields fill it.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<SearchItemViewHolder> {

    /**
     * Filled by the constructor, and read by getItemCount and every bind. RecyclerView must be
     * notified after this list changes.
     */
    public List<SearchResult> items;
    public p.p.a.l_2<? super SearchResult, p.k_2> onItemClick;

    /**
     * The holder class chosen in onCreateViewHolder decides which cast runs here. getItemViewType
     * must keep mapping Movie to 0, Tv to 1 and Person to 2, or the cast on the item fails.
     */
    @Override
    public void onBindViewHolder(SearchItemViewHolder holder, int i) {
        p.l.h emptyList = p.l.h.e;
        // Read once and used by every branch. Hardware bitmaps are picked from API 26 upward,
        // where Bitmap.Config.HARDWARE exists, and ARGB_8888 is used below that.
        int sdkInt = Build.VERSION.SDK_INT;
        h.e(holder, "holder");
        Integer mediaPlaceholder = R.drawable.placeholder_media;
        View view;
        SearchItemClickListener clickListener;
        if (holder instanceof SearchItemViewHolder.MovieViewHolder) {
            SearchResult item = this.items.get(i);
            SearchItemViewHolder.MovieViewHolder movieViewHolder = (SearchItemViewHolder.MovieViewHolder) holder;
            h.e(item, "item");
            MediaItem.Movie movie = (MediaItem.Movie) item;
            MediaItem mediaItem = (MediaItem) item;
            // With an empty URL the placeholder resource itself is loaded as the image, with no
            // transition, placeholder or error drawable. A non-empty URL gets placeholder_media as
            // both placeholder and error.
            boolean isEmpty = ModelExtensions.mediaImageUrl(mediaItem).length() == 0;
            if (isEmpty) {
                View itemView = movieViewHolder.itemView;
                h.d(itemView, "itemView");
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                h.d(imageView, "itemView.image");
                Context context = imageView.getContext();
                h.b(context, "context");
                m.h imageLoader = m.b.a(context);
                Context contextOf = ImageLoadingUtils.contextOf(imageView, "context", "context");
                Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                ImageViewTarget imageViewTarget = ImageLoadingUtils.imageViewTarget(imageView, "imageView", imageView);
                ColorDrawable defaultDrawable = m.d0.c.a_4;
                z headers = m.d0.c.b;
                h.b(headers, "headers?.build().orEmpty()");
                m.y.f parameters = m.y.f.f;
                imageLoader.a(new m.y.d_2(contextOf, mediaPlaceholder, null, emptyList, null, null, emptyList, config,
                        null, null, null, null, null, null, null, null, null, null, null, headers, parameters,
                        imageViewTarget, null, null, 0, null, 0, null, 0, null));
            } else {
                View itemView = movieViewHolder.itemView;
                h.d(itemView, "itemView");
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                h.d(imageView, "itemView.image");
                String url = ModelExtensions.mediaImageUrl(mediaItem);
                m.h imageLoader = ImageLoadingUtils.imageLoader(imageView, "context");
                Context contextOf = ImageLoadingUtils.contextOf(imageView, "context", "context");
                Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                ImageViewTarget imageViewTarget = ImageLoadingUtils.imageViewTarget(imageView, "imageView", imageView);
                ColorDrawable placeholderDrawable = m.d0.c.a_4;
                ColorDrawable errorDrawable = placeholderDrawable;
                // Built with 100 in every non-empty branch, so all three kinds use the same
                // transition.
                m.c0.a transition = new m.c0.a(100);
                ColorDrawable defaultDrawable = m.d0.c.a_4;
                z headers = m.d0.c.b;
                h.b(headers, "headers?.build().orEmpty()");
                m.y.f parameters = m.y.f.f;
                imageLoader.a(new m.y.d_2(contextOf, url, null, emptyList, null, null, emptyList, config,
                        null, null, null, null, null, null, null, null, null, null, null, headers, parameters,
                        imageViewTarget, transition, null, R.drawable.placeholder_media, placeholderDrawable,
                        R.drawable.placeholder_media, errorDrawable, 0, null));
            }
            View itemView = movieViewHolder.itemView;
            h.d(itemView, "itemView");
            TextView titleView = (TextView) itemView.findViewById(R.id.title);
            h.d(titleView, "itemView.title");
            // Movies show getTitle, while series show getName in the same field.
            titleView.setText(movie.getTitle());
            View itemViewForYear = movieViewHolder.itemView;
            h.d(itemViewForYear, "itemView");
            TextView yearView = (TextView) itemViewForYear.findViewById(R.id.year);
            h.d(yearView, "itemView.year");
            yearView.setText(ModelExtensions.yearText(mediaItem));
            view = holder.itemView;
            // The first argument equals this row's view type: 0 here, 1 for series and 2 for
            // persons.
            clickListener = new SearchItemClickListener(0, this, holder, item);
        } else if (holder instanceof SearchItemViewHolder.SeriesViewHolder) {
            SearchResult item = this.items.get(i);
            SearchItemViewHolder.SeriesViewHolder seriesViewHolder = (SearchItemViewHolder.SeriesViewHolder) holder;
            h.e(item, "item");
            MediaItem.Tv tv = (MediaItem.Tv) item;
            MediaItem mediaItem = (MediaItem) item;
            boolean isEmpty = ModelExtensions.mediaImageUrl(mediaItem).length() == 0;
            if (isEmpty) {
                View itemView = seriesViewHolder.itemView;
                h.d(itemView, "itemView");
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                h.d(imageView, "itemView.image");
                Context context = imageView.getContext();
                h.b(context, "context");
                m.h imageLoader = m.b.a(context);
                Context contextOf = ImageLoadingUtils.contextOf(imageView, "context", "context");
                Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                ImageViewTarget imageViewTarget = ImageLoadingUtils.imageViewTarget(imageView, "imageView", imageView);
                ColorDrawable defaultDrawable = m.d0.c.a_4;
                z headers = m.d0.c.b;
                h.b(headers, "headers?.build().orEmpty()");
                m.y.f parameters = m.y.f.f;
                imageLoader.a(new m.y.d_2(contextOf, mediaPlaceholder, null, emptyList, null, null, emptyList, config,
                        null, null, null, null, null, null, null, null, null, null, null, headers, parameters,
                        imageViewTarget, null, null, 0, null, 0, null, 0, null));
            } else {
                View itemView = seriesViewHolder.itemView;
                h.d(itemView, "itemView");
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                h.d(imageView, "itemView.image");
                String url = ModelExtensions.mediaImageUrl(mediaItem);
                m.h imageLoader = ImageLoadingUtils.imageLoader(imageView, "context");
                Context contextOf = ImageLoadingUtils.contextOf(imageView, "context", "context");
                Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                ImageViewTarget imageViewTarget = ImageLoadingUtils.imageViewTarget(imageView, "imageView", imageView);
                ColorDrawable placeholderDrawable = m.d0.c.a_4;
                ColorDrawable errorDrawable = placeholderDrawable;
                m.c0.a transition = new m.c0.a(100);
                ColorDrawable defaultDrawable = m.d0.c.a_4;
                z headers = m.d0.c.b;
                h.b(headers, "headers?.build().orEmpty()");
                m.y.f parameters = m.y.f.f;
                imageLoader.a(new m.y.d_2(contextOf, url, null, emptyList, null, null, emptyList, config,
                        null, null, null, null, null, null, null, null, null, null, null, headers, parameters,
                        imageViewTarget, transition, null, R.drawable.placeholder_media, placeholderDrawable,
                        R.drawable.placeholder_media, errorDrawable, 0, null));
            }
            View itemView = seriesViewHolder.itemView;
            h.d(itemView, "itemView");
            TextView titleView = (TextView) itemView.findViewById(R.id.title);
            h.d(titleView, "itemView.title");
            titleView.setText(tv.getName());
            View itemViewForYear = seriesViewHolder.itemView;
            h.d(itemViewForYear, "itemView");
            TextView yearView = (TextView) itemViewForYear.findViewById(R.id.year);
            h.d(yearView, "itemView.year");
            yearView.setText(ModelExtensions.yearText(mediaItem));
            view = holder.itemView;
            clickListener = new SearchItemClickListener(1, this, holder, item);
        } else if (holder instanceof SearchItemViewHolder.PersonViewHolder) {
            SearchResult item = this.items.get(i);
            SearchItemViewHolder.PersonViewHolder personViewHolder = (SearchItemViewHolder.PersonViewHolder) holder;
            Gender woman = Gender.WOMAN;
            h.e(item, "item");
            Person person = (Person) item;
            // Persons use personImageUrl and pick their placeholders by gender rather than using
            // placeholder_media.
            boolean isEmpty = ModelExtensions.personImageUrl(person).length() == 0;
            int womanPlaceholder = R.drawable.placeholder_woman;
            if (isEmpty) {
                View itemView = personViewHolder.itemView;
                h.d(itemView, "itemView");
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                h.d(imageView, "itemView.image");
                // Any gender value other than WOMAN falls back to the man placeholder.
                int placeholder = ModelExtensions.gender(person) != woman ? R.drawable.placeholder_man : womanPlaceholder;
                m.h imageLoader = ImageLoadingUtils.imageLoader(imageView, "context");
                Integer placeholderData = placeholder;
                Context contextOf = ImageLoadingUtils.contextOf(imageView, "context", "context");
                Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                ImageViewTarget imageViewTarget = ImageLoadingUtils.imageViewTarget(imageView, "imageView", imageView);
                ColorDrawable defaultDrawable = m.d0.c.a_4;
                z headers = m.d0.c.b;
                h.b(headers, "headers?.build().orEmpty()");
                m.y.f parameters = m.y.f.f;
                imageLoader.a(new m.y.d_2(contextOf, placeholderData, null, emptyList, null, null, emptyList, config,
                        null, null, null, null, null, null, null, null, null, null, null, headers, parameters,
                        imageViewTarget, null, null, 0, null, 0, null, 0, null));
            } else {
                View itemView = personViewHolder.itemView;
                h.d(itemView, "itemView");
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                h.d(imageView, "itemView.image");
                String url = ModelExtensions.personImageUrl(person);
                m.h imageLoader = ImageLoadingUtils.imageLoader(imageView, "context");
                Context contextOf = ImageLoadingUtils.contextOf(imageView, "context", "context");
                Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                ImageViewTarget imageViewTarget = ImageLoadingUtils.imageViewTarget(imageView, "imageView", imageView);
                // The same gender test picks both placeholder and error, so a failed load shows
                // the placeholder again.
                int placeholder = ModelExtensions.gender(person) == woman ? R.drawable.placeholder_woman : R.drawable.placeholder_man;
                ColorDrawable placeholderDrawable = m.d0.c.a_4;
                int error = ModelExtensions.gender(person) == woman ? R.drawable.placeholder_woman : R.drawable.placeholder_man;
                m.c0.a transition = new m.c0.a(100);
                ColorDrawable defaultDrawable = m.d0.c.a_4;
                z headers = m.d0.c.b;
                h.b(headers, "headers?.build().orEmpty()");
                m.y.f parameters = m.y.f.f;
                imageLoader.a(new m.y.d_2(contextOf, url, null, emptyList, null, null, emptyList, config,
                        null, null, null, null, null, null, null, null, null, null, null, headers, parameters,
                        imageViewTarget, transition, null, placeholder, placeholderDrawable, error,
                        placeholderDrawable, 0, null));
            }
            View itemView = personViewHolder.itemView;
            h.d(itemView, "itemView");
            TextView titleView = (TextView) itemView.findViewById(R.id.title);
            h.d(titleView, "itemView.title");
            titleView.setText(person.getName());
            View itemViewForYear = personViewHolder.itemView;
            h.d(itemViewForYear, "itemView");
            TextView yearView = (TextView) itemViewForYear.findViewById(R.id.year);
            h.d(yearView, "itemView.year");
            // For a person the year field holds the known-for department instead of a year.
            yearView.setText(person.getKnownForDepartment());
            view = holder.itemView;
            clickListener = new SearchItemClickListener(2, this, holder, item);
        } else {
            // Only the three holder classes above are bound. Any other holder gets no content and
            // no click listener.
            return;
        }
        // Set on every bind because holders are recycled. The listener carries this bind's holder
        // and item, so a stale one would act on the old item.
        view.setOnClickListener(clickListener);
    }

    /**
     * Maps view types 0, 1 and 2 to movie, series and person holders, and any other number falls
     * back to a movie holder. All three inflate search_item_movie_layout without attaching it,
     * since RecyclerView attaches rows itself.
     */
    @Override
    public SearchItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        h.e(parent, "parent");
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_movie_layout, parent, false);
                    h.d(inflate, "LayoutInflater.from(pare…ie_layout, parent, false)");
                    return new SearchItemViewHolder.MovieViewHolder(inflate);
                }
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_movie_layout, parent, false);
                h.d(inflate, "LayoutInflater.from(pare…ie_layout, parent, false)");
                return new SearchItemViewHolder.PersonViewHolder(inflate);
            }
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_movie_layout, parent, false);
            h.d(inflate, "LayoutInflater.from(pare…ie_layout, parent, false)");
            return new SearchItemViewHolder.SeriesViewHolder(inflate);
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_movie_layout, parent, false);
        h.d(inflate, "LayoutInflater.from(pare…ie_layout, parent, false)");
        return new SearchItemViewHolder.MovieViewHolder(inflate);
    }

    /**
     * Copies the results into a new ArrayList, so later changes to the caller's list do not reach
     * the adapter. An empty list gives zero rows.
     */
    public SearchResultsAdapter(List<? extends SearchResult> results) {
        h.e(results, "results");
        this.items = new ArrayList<>();
        this.items.addAll(results);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Movie gives 0, Tv 1 and Person 2. Any other result class also gets 0 and so is given a movie
     * holder.
     */
    @Override
    public int getItemViewType(int i) {
        SearchResult item = this.items.get(i);
        if (!(item instanceof MediaItem.Movie)) {
            return item instanceof MediaItem.Tv ? 1 : (item instanceof Person ? 2 : 0);
        }
        return 0;
    }
}
