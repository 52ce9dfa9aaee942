package d.e.b.c.a;

/**
 * Stand-in for Google Mobile Ads' AdRequest (obfuscated d.e.b.c.a.e); {@code new e(builder)} is
 * AdRequest.Builder.build(). Its internal form is {@link d.e.b.c.e.a.kn2}.
 */
public final class e {
    public final d.e.b.c.e.a.kn2 request;

    public e(a builder) {
        this.request = new d.e.b.c.e.a.kn2(builder.builder);
    }

    /** Stand-in for AdRequest.Builder. */
    public static final class a {
        final d.e.b.c.e.a.nn2 builder = new d.e.b.c.e.a.nn2();

        public a() {
        }
    }
}
