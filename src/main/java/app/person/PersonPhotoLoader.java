/*
 * Loads one photo into the ImageView it is handed. The value is cast to a URL string, so any other
 * type throws ClassCastException. The URL is enqueued as an asynchronous Coil request targeting
 * that view through the app-wide Coil image loader. PersonPhotoClickListener passes the single
 * shared INSTANCE along with the photo list.
 */
package app.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.widget.ImageView;

import coil.ImageLoader;
import coil.target.ImageViewTarget;

import kotlin.jvm.internal.Intrinsics;

import coil.request.ImageRequest;

import coil.Coil;

/** Loads a person's photo into the image viewer with Coil. */
public final class PersonPhotoLoader<T> implements d.g.a.b.a {
    public static final PersonPhotoLoader INSTANCE = new PersonPhotoLoader<>();

    @Override
    public void a(ImageView imageView, Object value) {
        String url = (String) value;
        Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ImageLoader imageLoader = Coil.imageLoader(context);
        // Hardware bitmaps are only available from API 26, so older devices fall back to
        // ARGB_8888.
        Bitmap.Config DEFAULT_BITMAP_CONFIG = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
        ImageViewTarget target = new ImageViewTarget(imageView);
        imageLoader.enqueue(new ImageRequest.Builder(context).data(url).bitmapConfig(DEFAULT_BITMAP_CONFIG).target(target).build());
    }
}
