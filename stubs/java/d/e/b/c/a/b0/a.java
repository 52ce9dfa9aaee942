package d.e.b.c.a.b0;

/** Stand-in for Google Mobile Ads' RewardItem (obfuscated d.e.b.c.a.b0.a) (the app reads nothing of it). */
public final class a {
}
