/*
 * Binds a list of search results to RecyclerView rows. getItemViewType maps each item's class to a
 * code (movie 0, series 1, person 2, anything else 0). onCreateViewHolder turns that code into the
 * matching holder subclass. onBindViewHolder then dispatches on the holder's class to fill the
 * image, title and second line and to attach a click listener. Images go through Coil's shared
 * loader, with drawable placeholders for empty URLs.
 */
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

import app.media.model.MediaItem;
import app.mediadetails.CoroutineUtils;

import coil.target.ImageViewTarget;

import com.brisatia.pearl.R;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * All three holder kinds inflate the same row layout. Each bind branch changes only which fields
 * feed the title, the second line and the placeholder.
 */
public final class SearchResultsAdapter extends RecyclerView.Adapter<SearchItemViewHolder> {

    /**
     * Filled once in the constructor; every position RecyclerView passes is used as a direct index
     * into it.
     */
    public List<app.search.MediaItem> items;
    /**
     * Kotlin function of one item returning Unit. It is public, so the click listeners, which are
     * handed this adapter, can read it.
     */
    public Function1<? super app.search.MediaItem, Unit> onItemClick;

    @Override
    public void onBindViewHolder(SearchItemViewHolder holder, int i) {
        // Read once per bind to choose the bitmap format for each request below. API 26 and up
        // uses HARDWARE bitmaps, which that level introduced; an API 25 device gets ARGB_8888.
        int sdkInt = Build.VERSION.SDK_INT;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Boxed resource id, because Coil's data() takes any object and loads an Integer as a
        // drawable resource.
        Integer mediaPlaceholder = R.drawable.placeholder_media;
        View view;
        SearchItemClickListener clickListener;
        // Dispatch is on the holder's class, and the item at the same position is then cast to the
        // kind that class expects. For example, a Movie gives code 0, which builds a
        // MovieViewHolder, so this branch sees a movie.
        if (holder instanceof SearchItemViewHolder.MovieViewHolder) {
            app.search.MediaItem item = this.items.get(i);
            SearchItemViewHolder.MovieViewHolder movieViewHolder = (SearchItemViewHolder.MovieViewHolder) holder;
            Intrinsics.checkNotNullParameter(item, "item");
            // Two casts of one object: the movie-specific one supplies the title, and the general
            // one feeds the shared URL and year helpers.
            MediaItem.Movie movie = (MediaItem.Movie) item;
            MediaItem mediaItem = (MediaItem) item;
            // The URL helper must return non-null here because length() is called on it. An empty
            // string selects the placeholder-only request.
            boolean isEmpty = CoroutineUtils.mediaImageUrl(mediaItem).length() == 0;
            // Empty URL: the placeholder resource is itself the request data, with no crossfade,
            // placeholder or error drawable set.
            if (isEmpty) {
                View itemView = movieViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                Intrinsics.checkNotNullExpressionValue(imageView, "itemView.image");
                Context context = imageView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                ImageLoader imageLoader = Coil.imageLoader(context);
                Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                imageLoader.enqueue(new ImageRequest.Builder(context).data(mediaPlaceholder).bitmapConfig(config).target(new ImageViewTarget(imageView)).build());
            } else {
                View itemView = movieViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                Intrinsics.checkNotNullExpressionValue(imageView, "itemView.image");
                String url = CoroutineUtils.mediaImageUrl(mediaItem);
                ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                // Non-empty URL: the crossfade lasts 100 ms, and the media placeholder shows while
                // loading and again on failure, so a failed load ends on the same image as an
                // empty URL.
                imageLoader.enqueue(new ImageRequest.Builder(imageView.getContext()).data(url).bitmapConfig(config).crossfade(100)
                        .placeholder(R.drawable.placeholder_media).error(R.drawable.placeholder_media).target(new ImageViewTarget(imageView)).build());
            }
            View itemView = movieViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            TextView titleView = (TextView) itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.title");
            titleView.setText(movie.getTitle());
            View itemViewForYear = movieViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemViewForYear, "itemView");
            TextView yearView = (TextView) itemViewForYear.findViewById(R.id.year);
            Intrinsics.checkNotNullExpressionValue(yearView, "itemView.year");
            // The second line shows the year text the helper derives from the media item; for
            // people this field holds their department instead.
            yearView.setText(CoroutineUtils.yearText(mediaItem));
            view = holder.itemView;
            // The first argument is 0 here, 1 for series and 2 for people, the same codes
            // getItemViewType returns.
            clickListener = new SearchItemClickListener(0, this, holder, item);
        } else if (holder instanceof SearchItemViewHolder.SeriesViewHolder) {
            app.search.MediaItem item = this.items.get(i);
            SearchItemViewHolder.SeriesViewHolder seriesViewHolder = (SearchItemViewHolder.SeriesViewHolder) holder;
            Intrinsics.checkNotNullParameter(item, "item");
            MediaItem.Tv tv = (MediaItem.Tv) item;
            MediaItem mediaItem = (MediaItem) item;
            boolean isEmpty = CoroutineUtils.mediaImageUrl(mediaItem).length() == 0;
            if (isEmpty) {
                View itemView = seriesViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                Intrinsics.checkNotNullExpressionValue(imageView, "itemView.image");
                Context context = imageView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                ImageLoader imageLoader = Coil.imageLoader(context);
                Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                imageLoader.enqueue(new ImageRequest.Builder(context).data(mediaPlaceholder).bitmapConfig(config).target(new ImageViewTarget(imageView)).build());
            } else {
                View itemView = seriesViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                Intrinsics.checkNotNullExpressionValue(imageView, "itemView.image");
                String url = CoroutineUtils.mediaImageUrl(mediaItem);
                ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                imageLoader.enqueue(new ImageRequest.Builder(imageView.getContext()).data(url).bitmapConfig(config).crossfade(100)
                        .placeholder(R.drawable.placeholder_media).error(R.drawable.placeholder_media).target(new ImageViewTarget(imageView)).build());
            }
            View itemView = seriesViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            TextView titleView = (TextView) itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.title");
            titleView.setText(tv.getName());
            View itemViewForYear = seriesViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemViewForYear, "itemView");
            TextView yearView = (TextView) itemViewForYear.findViewById(R.id.year);
            Intrinsics.checkNotNullExpressionValue(yearView, "itemView.year");
            yearView.setText(CoroutineUtils.yearText(mediaItem));
            view = holder.itemView;
            clickListener = new SearchItemClickListener(1, this, holder, item);
        } else if (holder instanceof SearchItemViewHolder.PersonViewHolder) {
            app.search.MediaItem item = this.items.get(i);
            SearchItemViewHolder.PersonViewHolder personViewHolder = (SearchItemViewHolder.PersonViewHolder) holder;
            Gender woman = Gender.WOMAN;
            Intrinsics.checkNotNullParameter(item, "item");
            Person person = (Person) item;
            boolean isEmpty = CoroutineUtils.personImageUrl(person).length() == 0;
            int womanPlaceholder = R.drawable.placeholder_woman;
            if (isEmpty) {
                View itemView = personViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                Intrinsics.checkNotNullExpressionValue(imageView, "itemView.image");
                // WOMAN picks the woman drawable. Every other gender value, including null, picks
                // the man drawable.
                int placeholder = CoroutineUtils.gender(person) != woman ? R.drawable.placeholder_man : womanPlaceholder;
                ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                Integer placeholderData = placeholder;
                Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                imageLoader.enqueue(new ImageRequest.Builder(imageView.getContext()).data(placeholderData).bitmapConfig(config).target(new ImageViewTarget(imageView)).build());
            } else {
                View itemView = personViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
                Intrinsics.checkNotNullExpressionValue(imageView, "itemView.image");
                String url = CoroutineUtils.personImageUrl(person);
                ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
                // Placeholder and error follow the same gender rule as the empty-URL case. A
                // person whose photo fails to load therefore ends on the drawable shown when there
                // is no URL.
                int placeholder = CoroutineUtils.gender(person) == woman ? R.drawable.placeholder_woman : R.drawable.placeholder_man;
                int error = CoroutineUtils.gender(person) == woman ? R.drawable.placeholder_woman : R.drawable.placeholder_man;
                imageLoader.enqueue(new ImageRequest.Builder(imageView.getContext()).data(url).bitmapConfig(config).crossfade(100)
                        .placeholder(placeholder).error(error).target(new ImageViewTarget(imageView)).build());
            }
            View itemView = personViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            TextView titleView = (TextView) itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.title");
            titleView.setText(person.getName());
            View itemViewForYear = personViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemViewForYear, "itemView");
            TextView yearView = (TextView) itemViewForYear.findViewById(R.id.year);
            Intrinsics.checkNotNullExpressionValue(yearView, "itemView.year");
            yearView.setText(person.getKnownForDepartment());
            view = holder.itemView;
            clickListener = new SearchItemClickListener(2, this, holder, item);
        } else {
            // Any other holder subclass gets no binding and keeps whatever click listener it had
            // before.
            return;
        }
        // Set on every bind because setOnClickListener replaces rather than adds. A recycled row
        // would otherwise keep the listener, and so the item, of the position it last showed.
        view.setOnClickListener(clickListener);
    }

    @Override
    public SearchItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Code 0 builds a movie holder, 1 a series holder, 2 a person holder, and any other value
        // a movie holder. attachToRoot is false because RecyclerView attaches row views itself.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Fallback for codes outside 0 to 2, which getItemViewType never returns.
                    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_movie_layout, parent, false);
                    Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…ie_layout, parent, false)");
                    return new SearchItemViewHolder.MovieViewHolder(inflate);
                }
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_movie_layout, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…ie_layout, parent, false)");
                return new SearchItemViewHolder.PersonViewHolder(inflate);
            }
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_movie_layout, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…ie_layout, parent, false)");
            return new SearchItemViewHolder.SeriesViewHolder(inflate);
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_movie_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…ie_layout, parent, false)");
        return new SearchItemViewHolder.MovieViewHolder(inflate);
    }

    public SearchResultsAdapter(List<? extends app.search.MediaItem> results) {
        // Throws if results is null; an empty list is accepted and gives zero rows.
        Intrinsics.checkNotNullParameter(results, "results");
        // The copy means later adds or removals on the caller's list do not change the rows. The
        // item objects themselves are shared, not copied.
        this.items = new ArrayList<>();
        this.items.addAll(results);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        app.search.MediaItem item = this.items.get(i);
        if (!(item instanceof MediaItem.Movie)) {
            // Movie is tested first and gives 0; otherwise Tv gives 1, Person gives 2, and
            // anything else falls back to 0. For example, a Tv result gives 1, so
            // onCreateViewHolder builds a SeriesViewHolder and onBindViewHolder takes the series
            // branch.
            return item instanceof MediaItem.Tv ? 1 : (item instanceof Person ? 2 : 0);
        }
        return 0;
    }
}
