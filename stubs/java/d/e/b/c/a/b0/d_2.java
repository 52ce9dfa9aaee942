package d.e.b.c.a.b0;

import d.e.b.c.a.m_2;

/** Stand-in for Google Mobile Ads' RewardedAdLoadCallback (obfuscated d.e.b.c.a.b0.d_2): b() = loaded, a(error) = failed. */
public abstract class d_2 {
    public abstract void a(m_2 adError);

    public abstract void b();
}
