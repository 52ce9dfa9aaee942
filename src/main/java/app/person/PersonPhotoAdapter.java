/*
 * Binds a list of photo URLs into RecyclerView image cells whose width is fixed once, in the
 * constructor, from the orientation and screen width. Each bind gives the cell a 2:3 shape and
 * enqueues an asynchronous Coil load with a placeholder and error image chosen by gender. It also
 * attaches a PersonPhotoClickListener that reads this adapter's photos list.
 */
package app.person;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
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

/** Displays a person's photos, sized by the screen orientation. */
public final class PersonPhotoAdapter extends RecyclerView.Adapter {
    public final Gender gender;
    /**
     * This is the pixel width of every cell. Only the constructor assigns it, so an orientation
     * change after construction does not update it.
     */
    public int itemWidth;
    public List<String> photos;

    public static final class PersonPhotoViewHolder extends RecyclerView.ViewHolder {
        public PersonPhotoViewHolder(View itemView) { super(itemView); Intrinsics.checkNotNullParameter(itemView, "itemView"); }
    }

    public PersonPhotoAdapter(List<String> photos, Gender gender) {
        super();
        Intrinsics.checkNotNullParameter(photos, "photos");
        Intrinsics.checkNotNullParameter(gender, "gender");
        this.photos = photos;
        this.gender = gender;
        Resources resources = AppUtils.getAppContext().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "globalContext.resources");
        int margin;
        // Landscape uses a flat 160 dp per cell. Every other orientation splits the screen into
        // two columns and subtracts one and a half item margins per column.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            margin = 160;
            itemWidth = CoroutineUtils.dp(margin);
        } else {
            margin = AppUtils.getAppContext().getResources().getDimensionPixelSize(R.dimen.gallery_item_margin);
            // For example, a screen width of 1080 and a margin of 16 give 1080/2 - 16*1.5 = 540 -
            // 24 = 516. The halving is integer division, and the int cast truncates the final
            // double.
            itemWidth = (int) (CoroutineUtils.screenWidth() / 2 - margin * 1.5);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final PersonPhotoViewHolder holder2 = (PersonPhotoViewHolder) holder;
        View itemView = holder2.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.itemView.image");
        // The height is 1.5 times the width, so a 516 px cell is 774 px tall. The layout params
        // must already exist from the inflated layout.
        imageView.getLayoutParams().height = (int) (itemWidth * (float) 1.5);
        View itemView2 = holder2.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView2, "holder.itemView");
        ImageView imageView2 = (ImageView) itemView2.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(imageView2, "holder.itemView.image");
        imageView2.getLayoutParams().width = itemWidth;
        final View itemView3 = holder2.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView3, "holder.itemView");
        ImageView image = (ImageView) itemView3.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(image, "holder.itemView.image");
        // position must be a valid index into photos, because List.get throws
        // IndexOutOfBoundsException otherwise.
        String data = (String) photos.get(position);
        ImageLoader imageLoader = Coil.imageLoader(image.getContext());
        Context context = image.getContext();
        Bitmap.Config DEFAULT_BITMAP_CONFIG = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
        ImageViewTarget target = new ImageViewTarget(image);
        // Only Gender.WOMAN selects the woman drawable. Every other value gets the man drawable,
        // both while loading and on error.
        int placeholder = gender == Gender.WOMAN ? R.drawable.placeholder_woman : R.drawable.placeholder_man;
        int error = gender == Gender.WOMAN ? R.drawable.placeholder_woman : R.drawable.placeholder_man;
        imageLoader.enqueue(new ImageRequest.Builder(context).data(data).bitmapConfig(DEFAULT_BITMAP_CONFIG).placeholder(placeholder).error(error).target(target).build());
        // Each bind replaces the previous listener, so a recycled holder reports the position it
        // was last bound to.
        holder2.itemView.setOnClickListener(new PersonPhotoClickListener(this, holder2, position));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
            View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person_photo_layout, parent, false);
            Intrinsics.checkNotNullExpressionValue(textView, "textView");
        return new PersonPhotoViewHolder(textView);
    }

}
