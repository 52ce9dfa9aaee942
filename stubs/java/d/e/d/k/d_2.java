package d.e.d.k;

/**
 * Stand-in for Firebase's Component (obfuscated d.e.d.k.d_2). a(cls) = Component.builder(cls); on
 * the builder a(dependency) = add, field d = type, d(factory) = factory, b() = build.
 */
public final class d_2<T> {
    private d_2() {
    }

    public static <T> Builder<T> a(Class<T> anInterface) {
        return new Builder<>();
    }

    /** Stand-in for Component.Builder. */
    public static final class Builder<T> {
        private ComponentFactory<? extends T> factory;
        public int d;

        public Builder<T> a(o_2 dependency) {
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
            return new d_2<>();
        }
    }
}
