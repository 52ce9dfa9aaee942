package d.e.d.s;

import android.content.Context;

import d.e.d.k.ComponentContainer;
import d.e.d.k.ComponentFactory;

/** Stand-in for Firebase's fromContext factory (obfuscated d.e.d.s.f): the library's version read from the Context by the extractor. */
public final class f implements ComponentFactory<e> {
    private final String libraryName;
    private final g<Context> extractor;

    public f(String libraryName, g<Context> extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }

    @Override
    public e create(ComponentContainer container) {
        return new a(libraryName, extractor.a(container.get(Context.class)));
    }
}
