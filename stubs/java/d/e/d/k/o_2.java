package d.e.d.k;

/** Stand-in for Firebase's Dependency (obfuscated d.e.d.k.o_2). */
public final class o_2 {
    public o_2(Class<?> anInterface, int type, int injection) {
    }
}
