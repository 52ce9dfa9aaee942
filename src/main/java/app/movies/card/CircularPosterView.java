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

import coil.target.ImageViewTarget;

import com.brisatia.pearl.R;

import app.media.model.MediaItem;
import app.mediadetails.CoroutineUtils;
import app.search.Gender;
import app.search.Person;

import de.hdodenhof.circleimageview.CircleImageView;

import m.d0.c;
import m.y.d_2;
import m.y.f;

import p.l.h;

import q.z;

public final class CircularPosterView extends LinearLayout {

    public View view;

    /**
     * Only Movie and Tv are bound; for any other type or null it returns early and the previous
     * image and title stay. secondaryTitle is never touched here.
     */
    public final void setMovie(MediaItem item) {
        int sdkInt = Build.VERSION.SDK_INT;
        h emptyList = h.e;
        TextView mainTitle;
        String text;
        if (item instanceof MediaItem.Movie) {
            ImageView circleImageView = (CircleImageView) view.findViewById(R.id.mediaImage);
            String imageUrl = CoroutineUtils.getPosterUrl(item);
            m.h imageLoader = m.b.a(circleImageView.getContext());
            Context baseContext = circleImageView.getContext();
            // Hardware bitmaps exist only from API 26, so older devices fall back to ARGB_8888.
            Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
            ImageViewTarget target = new ImageViewTarget(circleImageView);
            ColorDrawable placeholderDrawable = c.a_4;
            ColorDrawable errorDrawable = c.a_4;
            z headers = c.b;
            f parameters = f.f;
            // placeholder_media is used both while loading and when loading fails.
            imageLoader.a(new d_2(baseContext, imageUrl, null, emptyList, null, null, emptyList, config, null, null, null,
                    null, null, null, null, null, null, null, null, headers, parameters, target, null, null,
                    R.drawable.placeholder_media, placeholderDrawable, R.drawable.placeholder_media, errorDrawable, 0,
                    null));

            mainTitle = (TextView) view.findViewById(R.id.mainTitle);
            // Movies supply getTitle, while Tv items supply getName.
            text = ((MediaItem.Movie) item).getTitle();
        } else if (item instanceof MediaItem.Tv) {
            ImageView mediaImage = (CircleImageView) view.findViewById(R.id.mediaImage);
            String imageUrl = CoroutineUtils.getPosterUrl(item);
            m.h imageLoader = m.b.a(mediaImage.getContext());
            Context baseContext = mediaImage.getContext();
            Bitmap.Config config = sdkInt >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
            ImageViewTarget target = new ImageViewTarget(mediaImage);
            ColorDrawable placeholderDrawable = c.a_4;
            ColorDrawable errorDrawable = c.a_4;
            z headers = c.b;
            f parameters = f.f;
            imageLoader.a(new d_2(baseContext, imageUrl, null, emptyList, null, null, emptyList, config, null, null, null,
                    null, null, null, null, null, null, null, null, headers, parameters, target, null, null,
                    R.drawable.placeholder_media, placeholderDrawable, R.drawable.placeholder_media, errorDrawable, 0,
                    null));
            mainTitle = (TextView) view.findViewById(R.id.mainTitle);
            text = ((MediaItem.Tv) item).getName();
        } else {
            return;
        }

        mainTitle.setText(text);
    }

    /**
     * Unlike setMovie, this also fills secondaryTitle and uses grey text for the main title.
     */
    public final void setPerson(Person person) {
        CircleImageView mediaImage = (CircleImageView) view.findViewById(R.id.mediaImage);
        String imageUrl = CoroutineUtils.getProfileUrl(person);
        m.h imageLoader = m.b.a(mediaImage.getContext());
        Context context2 = mediaImage.getContext();
        h emptyList = h.e;
        // Hardware bitmaps exist only from API 26, so older devices fall back to ARGB_8888.
        Bitmap.Config config = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
        ImageViewTarget target = new ImageViewTarget(mediaImage);
        // Only Gender.MAN gets the man placeholder; every other value, including any unknown one,
        // gets the woman placeholder.
        int placeholderRes = CoroutineUtils.getGender(person) == Gender.MAN
                ? R.drawable.placeholder_man
                : R.drawable.placeholder_woman;
        ColorDrawable placeholderDrawable = c.a_4;
        // The same gender rule picks the image shown when loading fails.
        int errorRes = CoroutineUtils.getGender(person) == Gender.MAN
                ? R.drawable.placeholder_man
                : R.drawable.placeholder_woman;
        ColorDrawable errorDrawable = c.a_4;
        z headers = c.b;
        f parameters = f.f;
        imageLoader.a(new d_2(context2, imageUrl, null, emptyList, null, null, emptyList, config, null, null, null,
                null, null, null, null, null, null, null, null, headers, parameters, target, null, null,
                placeholderRes, placeholderDrawable, errorRes, errorDrawable, 0, null));
        TextView mainTitle = (TextView) view.findViewById(R.id.mainTitle);
        mainTitle.setText(person.getName());
        ((TextView) view.findViewById(R.id.mainTitle)).setTextColor(l.i.c.a.b(getContext(), R.color.grey_bold_text));

        TextView secondaryTitle = (TextView) view.findViewById(R.id.secondaryTitle);
        secondaryTitle.setText(person.getCharacter());
    }

    public CircularPosterView(Context context) {
        super(context);
        // With attachToRoot true, inflate returns this view, so later lookups search the whole
        // inflated layout.
        View inflated = LayoutInflater.from(context)
                .inflate(R.layout.related_media_item_circular_poster_layout, this, true);
        view = inflated;
    }

    public final CircleImageView getImage() {
        return (CircleImageView) view.findViewById(R.id.mediaImage);
    }

    public final View getView() {
        return view;
    }

    /**
     * Replaces the root that every findViewById in this class searches, so the new view must
     * contain mediaImage and mainTitle.
     */
    public final void setView(View view) {
        this.view = view;
    }
}
