package d.g.a.b;

import android.widget.ImageView;

/**
 * Stand-in for StfalconImageViewer's ImageLoader (obfuscated d.g.a.b.a): a(imageView, image) =
 * loadImage(imageView, image), called by the viewer for each page it shows.
 */
public interface a<T> {
    void a(ImageView imageView, T image);
}
