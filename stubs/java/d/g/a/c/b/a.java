package d.g.a.c.b;

import java.util.List;

/**
 * Stand-in for StfalconImageViewer's BuilderData (obfuscated d.g.a.c.b.a): what the viewer shows.
 * g = the images, b = the start position; the loader puts an image into a page's ImageView.
 */
public final class a<T> {
    /** The start position (index into g). */
    public int b;
    /** The images, in order. */
    public final List<T> g;
    /** Puts an image into a page's ImageView. */
    public final d.g.a.b.a<T> imageLoader;

    public a(List<T> images, d.g.a.b.a<T> imageLoader) {
        this.g = images;
        this.imageLoader = imageLoader;
    }
}
