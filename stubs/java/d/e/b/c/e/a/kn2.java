package d.e.b.c.e.a;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for Google Mobile Ads' internal ad request (obfuscated d.e.b.c.e.a.kn2), built from {@link nn2}. */
public final class kn2 {
    public final Set<String> testDevices;

    public kn2(nn2 builder) {
        this.testDevices = Collections.unmodifiableSet(new HashSet<>(builder.d));
    }
}
