package app.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.widget.ImageView;

import coil.target.ImageViewTarget;

import kotlin.jvm.internal.Intrinsics;

import q.z;

import support.ImageLoadingUtils;

/** Loads a gallery photo into the image viewer with Coil. */
public final class GalleryPhotoLoader<T> implements d.g.a.b.a {
    @Override
    public void a(ImageView imageView, Object value) {
        // Viewer items must be URL strings. Any other value type throws ClassCastException.
        String url = (String) value;
        Intrinsics.d(imageView, "imageView");
        Context context = imageView.getContext();
        Intrinsics.b(context, "context");
        m.h imageLoader = m.b.a(context);

        Context viewContext = ImageLoadingUtils.getContext(imageView, "context", "context");
        p.l.h size = p.l.h.e;
        // Hardware bitmaps exist only from API 26. Older devices fall back to ARGB_8888.
        Bitmap.Config DEFAULT_BITMAP_CONFIG = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
        ImageViewTarget target = ImageLoadingUtils.createTarget(imageView, "imageView", imageView);
        ColorDrawable placeholder = m.d0.c.a_4;
        z headers;
        Intrinsics.b(headers = m.d0.c.b, "headers?.build().orEmpty()");
        m.y.f precision = m.y.f.f;
        // Unlike the adapters, this request passes no placeholder or error resource.
        imageLoader.a(new m.y.d_2(viewContext, url, null, size, null, null, size, DEFAULT_BITMAP_CONFIG, null, null, null, null, null, null, null, null, null, null, null, headers, precision, target, null, null, 0, null, 0, null, 0, null));
      }

    /**
     * One shared instance serves every viewer, since the loader holds no state.
     */
    public static final GalleryPhotoLoader INSTANCE = new GalleryPhotoLoader<>();


}
