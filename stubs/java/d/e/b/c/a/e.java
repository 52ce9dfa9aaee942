package d.e.b.c.a;

/**
 * Stand-in for Google Mobile Ads' AdRequest (obfuscated d.e.b.c.a.e); {@code new e(builder)} is
 * AdRequest.Builder.build().
 */
public final class e {
    public e(a builder) {
    }

    /** Stand-in for AdRequest.Builder. */
    public static final class a {
        public a() {
        }
    }
}
