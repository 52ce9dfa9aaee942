package d.e.b.c.e.a;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Google Mobile Ads' internal ad request builder (obfuscated d.e.b.c.e.a.nn2): d = test device ids. */
public final class nn2 {
    public final Set<String> d = new HashSet<>();
}
