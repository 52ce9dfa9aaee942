package d.e.b.c.a;

/** Stand-in for Google Mobile Ads' LoadAdError (obfuscated d.e.b.c.a.m_2). */
public final class m_2 extends a {
    public m_2(int code, String message) {
        super(code, message);
    }
}
