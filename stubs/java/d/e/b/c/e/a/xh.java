package d.e.b.c.e.a;

/** Stand-in for Google Mobile Ads' internal wrapper (obfuscated d.e.b.c.e.a.xh) of a RewardedAdLoadCallback. */
public final class xh {
    public final d.e.b.c.a.b0.d_2 a;

    public xh(d.e.b.c.a.b0.d_2 callback) {
        this.a = callback;
    }
}
