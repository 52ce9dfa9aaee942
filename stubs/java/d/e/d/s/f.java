package d.e.d.s;

import android.content.Context;

import d.e.d.k.ComponentFactory;

/** Stand-in for Firebase's fromContext factory (obfuscated d.e.d.s.f). */
public final class f implements ComponentFactory<e> {
    public f(String libraryName, g<Context> extractor) {
    }
}
