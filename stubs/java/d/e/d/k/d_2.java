package d.e.d.k;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Firebase's Component (obfuscated d.e.d.k.d_2): the interface it provides, its
 * dependencies, its type (0 = value, 1 = set) and factory. a(cls) = Component.builder(cls); on the
 * builder a(dependency) = add, field d = type, d(factory) = factory, b() = build.
 */
public final class d_2<T> {
    public final Class<T> providedInterface;
    public final Set<o_2> dependencies;
    public final int type;
    public final ComponentFactory<? extends T> factory;

    private d_2(Class<T> providedInterface, Set<o_2> dependencies, int type, ComponentFactory<? extends T> factory) {
        this.providedInterface = providedInterface;
        this.dependencies = dependencies;
        this.type = type;
        this.factory = factory;
    }

    public static <T> Builder<T> a(Class<T> anInterface) {
        return new Builder<>(anInterface);
    }

    /** Stand-in for Component.Builder. */
    public static final class Builder<T> {
        private final Class<T> anInterface;
        private final Set<o_2> dependencies = new HashSet<>();
        private ComponentFactory<? extends T> factory;
        public int d;

        Builder(Class<T> anInterface) {
            this.anInterface = anInterface;
        }

        public Builder<T> a(o_2 dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> d(ComponentFactory<? extends T> factory) {
            this.factory = factory;
            return this;
        }

        public d_2<T> b() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new d_2<>(anInterface, Collections.unmodifiableSet(dependencies), d, factory);
        }
    }
}
