package d.e.b.c.e.a;

import android.content.Context;

/** Stand-in for Google Mobile Ads' internal request converter (obfuscated d.e.b.c.e.a.jk2): a(context, request) = the request as sent. */
public final class jk2 {
    public static kn2 a(Context context, kn2 request) {
        return request;
    }
}
