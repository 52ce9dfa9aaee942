/*
 * Binds a list of photo URLs into RecyclerView image cells of a fixed 140 by 200 dp, whatever the
 * screen size. Each bind enqueues an asynchronous Coil load with a placeholder and error image
 * chosen by gender. It also attaches a GalleryPhotoClickListener that reads this adapter's photos
 * list together with the bound position. The inflated layout is the same one PersonPhotoAdapter
 * uses.
 */
package app.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import coil.ImageLoader;
import coil.target.ImageViewTarget;

import com.brisatia.pearl.R;

import java.util.List;

import app.mediadetails.CoroutineUtils;
import app.search.Gender;
import app.util.AppUtils;
import coil.Coil;

import kotlin.jvm.internal.Intrinsics;

import coil.request.ImageRequest;

/** Displays a person's photos at a fixed size. */
public final class PhotoGalleryAdapter extends RecyclerView.Adapter {
    /**
     * The field is not final, and GalleryPhotoClickListener reads it at tap time. Reassigning it
     * therefore changes what a later tap passes on, even for cells bound earlier.
     */
    public List<String> photos;
    public final Gender gender;

    public static final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public GalleryViewHolder(View itemView) { super(itemView); Intrinsics.checkNotNullParameter(itemView, "itemView"); }
    }

    public PhotoGalleryAdapter(List<String> photos, Gender gender) {
        super();
        Intrinsics.checkNotNullParameter(photos, "photos");
        Intrinsics.checkNotNullParameter(gender, "gender");
        this.photos = photos;
        this.gender = gender;
        int margins = AppUtils.getAppContext().getResources().getDimensionPixelSize(R.dimen.gallery_side_margins);
        int spaceBetweenItems = AppUtils.getAppContext().getResources().getDimensionPixelSize(R.dimen.gallery_item_margin);
        int itemWidth = (CoroutineUtils.screenWidth() - (margins * 2) - (spaceBetweenItems * 3)) / 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final GalleryViewHolder holder2 = (GalleryViewHolder) holder;
        View itemView = holder2.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.itemView.image");
        // The size is written through the inflated view's existing layout params on every bind, so
        // recycled cells keep the same 140 by 200 dp shape.
        imageView.getLayoutParams().height = CoroutineUtils.dp(200);
        View itemView2 = holder2.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView2, "holder.itemView");
        ImageView imageView2 = (ImageView) itemView2.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(imageView2, "holder.itemView.image");
        imageView2.getLayoutParams().width = CoroutineUtils.dp(140);
        final View itemView3 = holder2.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView3, "holder.itemView");
        ImageView image = (ImageView) itemView3.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(image, "holder.itemView.image");
        // position must be a valid index into photos, because List.get throws
        // IndexOutOfBoundsException otherwise. The element is used as the Coil data source.
        String data = (String) photos.get(position);
       ImageLoader imageLoader = Coil.imageLoader(image.getContext());
        Context context = image.getContext();
        Bitmap.Config DEFAULT_BITMAP_CONFIG = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
        ImageViewTarget target = new ImageViewTarget(image);
        // Only Gender.WOMAN selects the woman drawable. Every other value gets the man drawable,
        // both as the placeholder and as the error image.
        int placeholder = gender == Gender.WOMAN ? R.drawable.placeholder_woman : R.drawable.placeholder_man;
        int error = gender == Gender.WOMAN ? R.drawable.placeholder_woman : R.drawable.placeholder_man;
       imageLoader.enqueue(new ImageRequest.Builder(context).data(data).bitmapConfig(DEFAULT_BITMAP_CONFIG).placeholder(placeholder).error(error).target(target).build());
        // A fresh listener replaces the old one on every bind, so a recycled cell always reports
        // the position it currently shows.
        holder2.itemView.setOnClickListener(new GalleryPhotoClickListener(this, holder2, position));
    }

    @Override
    public int getItemCount() {
        // The count follows whatever list the photos field holds. If that list changes, the
        // RecyclerView only sees it after one of its notify calls.
        return photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is passed so the root's layout params are created for it, and attachToRoot is
        // false so that RecyclerView adds the view itself.
        View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_photo_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(textView, "textView");
        return new GalleryViewHolder(textView);
    }
}
