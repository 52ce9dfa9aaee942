package d.e.b.c.e.a;

/** Stand-in for Google Mobile Ads' internal ad request (obfuscated d.e.b.c.e.a.kn2), built from {@link nn2}. */
public final class kn2 {
    public kn2(nn2 builder) {
    }
}
