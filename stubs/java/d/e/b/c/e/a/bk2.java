package d.e.b.c.e.a;

/** Stand-in for Google Mobile Ads' internal wrapper (obfuscated d.e.b.c.e.a.bk2) of an AdListener. */
public final class bk2 {
    public bk2(d.e.b.c.a.c listener) {
    }
}
