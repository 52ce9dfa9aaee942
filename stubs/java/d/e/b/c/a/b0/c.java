package d.e.b.c.a.b0;

/**
 * Stand-in for Google Mobile Ads' RewardedAdCallback (obfuscated d.e.b.c.a.b0.c): c() = opened,
 * d(reward) = user earned the reward, a() = closed, b(error) = failed to show.
 */
public abstract class c {
    public abstract void a();

    public abstract void b(d.e.b.c.a.a adError);

    public abstract void c();

    public abstract void d(a reward);
}
