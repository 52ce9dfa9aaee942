package d.e.b.c.a;

/**
 * Stand-in for Google Mobile Ads' AdListener (obfuscated d.e.b.c.a.c). Callbacks: z() = loaded,
 * s(code) = failed to load, j() = closed (after show), q() = the user left the app through the ad
 * (the stand-in never taps an ad, so it is not called).
 */
public abstract class c {
    public void z() {
    }

    public void s(int errorCode) {
    }

    public void j() {
    }

    public void q() {
    }
}
