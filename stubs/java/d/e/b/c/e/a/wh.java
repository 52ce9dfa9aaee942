package d.e.b.c.e.a;

/** Stand-in for Google Mobile Ads' internal wrapper (obfuscated d.e.b.c.e.a.wh) of a RewardedAdCallback. */
public final class wh {
    public final d.e.b.c.a.b0.c a;

    public wh(d.e.b.c.a.b0.c callback) {
        this.a = callback;
    }
}
