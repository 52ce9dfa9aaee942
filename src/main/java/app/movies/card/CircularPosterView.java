/*
 * Card view with a circular image that inflates its layout into itself and fills it from either a
 * movie or TV item or a person. setMovie and setPerson each queue an asynchronous Coil load into
 * the circular image, then set the title text at once; setPerson also sets the title colour, a
 * gender-based placeholder and the secondary title. Every child lookup goes through the view
 * field, so swapping it with setView sends later binds and getImage to the new view's children.
 */
package app.movies.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ImageViewTarget;

import com.brisatia.pearl.R;

import app.media.model.MediaItem;
import app.mediadetails.CoroutineUtils;
import app.search.Gender;
import app.search.Person;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CircularPosterView extends LinearLayout {

    /**
     * Root used for all findViewById lookups; after construction it refers to this view itself.
     */
    public View view;

    public final void setMovie(MediaItem item) {
        int sdkInt = Build.VERSION.SDK_INT;
        TextView mainTitle;
        String text;
        if (item instanceof MediaItem.Movie) {
            ImageView circleImageView = (CircleImageView) view.findViewById(R.id.mediaImage);
            String imageUrl = CoroutineUtils.getPosterUrl(item);
            ImageLoader imageLoader = Coil.imageLoader(circleImageView.getContext());
            Context baseContext = circleImageView.getContext();
            // Hardware bitmaps exist only from API 26; older devices fall back to ARGB_8888.
            Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
            ImageViewTarget target = new ImageViewTarget(circleImageView);
            // The same placeholder drawable shows while loading and on failure; enqueue returns
            // immediately and the image arrives later.
            imageLoader.enqueue(new ImageRequest.Builder(baseContext).data(imageUrl).bitmapConfig(config).target(target)
                    .placeholder(R.drawable.placeholder_media).error(R.drawable.placeholder_media).build());

            mainTitle = (TextView) view.findViewById(R.id.mainTitle);
            text = ((MediaItem.Movie) item).getTitle();
        } else if (item instanceof MediaItem.Tv) {
            ImageView mediaImage = (CircleImageView) view.findViewById(R.id.mediaImage);
            String imageUrl = CoroutineUtils.getPosterUrl(item);
            ImageLoader imageLoader = Coil.imageLoader(mediaImage.getContext());
            Context baseContext = mediaImage.getContext();
            Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
            ImageViewTarget target = new ImageViewTarget(mediaImage);
            imageLoader.enqueue(new ImageRequest.Builder(baseContext).data(imageUrl).bitmapConfig(config).target(target)
                    .placeholder(R.drawable.placeholder_media).error(R.drawable.placeholder_media).build());
            mainTitle = (TextView) view.findViewById(R.id.mainTitle);
            text = ((MediaItem.Tv) item).getName();
        } else {
            // Any other MediaItem subtype returns before touching the image or the title.
            return;
        }

        mainTitle.setText(text);
    }

    /**
     * setMovie never sets secondaryTitle or the title colour, so on a reused view these keep
     * whatever this method last set.
     */
    public final void setPerson(Person person) {
        CircleImageView mediaImage = (CircleImageView) view.findViewById(R.id.mediaImage);
        String imageUrl = CoroutineUtils.getProfileUrl(person);
        ImageLoader imageLoader = Coil.imageLoader(mediaImage.getContext());
        Context context2 = mediaImage.getContext();
        Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
        ImageViewTarget target = new ImageViewTarget(mediaImage);
        // Any gender value other than MAN gets the woman placeholder; the error drawable below
        // follows the same rule.
        int placeholderRes = CoroutineUtils.getGender(person) == Gender.MAN
                ? R.drawable.placeholder_man
                : R.drawable.placeholder_woman;
        int errorRes = CoroutineUtils.getGender(person) == Gender.MAN
                ? R.drawable.placeholder_man
                : R.drawable.placeholder_woman;
        imageLoader.enqueue(new ImageRequest.Builder(context2).data(imageUrl).bitmapConfig(config).target(target)
                .placeholder(placeholderRes).error(errorRes).build());
        TextView mainTitle = (TextView) view.findViewById(R.id.mainTitle);
        mainTitle.setText(person.getName());
        ((TextView) view.findViewById(R.id.mainTitle)).setTextColor(ContextCompat.getColor(getContext(), R.color.grey_bold_text));

        TextView secondaryTitle = (TextView) view.findViewById(R.id.secondaryTitle);
        secondaryTitle.setText(person.getCharacter());
    }

    public CircularPosterView(Context context) {
        super(context);
        // With attachToRoot true, inflate adds the layout's children to this LinearLayout and
        // returns this root itself.
        View inflated = LayoutInflater.from(context)
                .inflate(R.layout.related_media_item_circular_poster_layout, this, true);
        view = inflated;
    }

    /**
     * Looks the image up again on each call, through the current view field.
     */
    public final CircleImageView getImage() {
        return (CircleImageView) view.findViewById(R.id.mediaImage);
    }

    public final View getView() {
        return view;
    }

    public final void setView(View view) {
        this.view = view;
    }
}
