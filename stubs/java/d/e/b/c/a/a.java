package d.e.b.c.a;

/** Stand-in for Google Mobile Ads' AdError (obfuscated d.e.b.c.a.a): a code and a message. */
public class a {
    public final int code;
    public final String message;

    public a(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
