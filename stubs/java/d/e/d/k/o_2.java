package d.e.d.k;

/** Stand-in for Firebase's Dependency (obfuscated d.e.d.k.o_2): the type depended on, type (1 = required) and injection (0 = direct). */
public final class o_2 {
    public final Class<?> anInterface;
    public final int type;
    public final int injection;

    public o_2(Class<?> anInterface, int type, int injection) {
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }
}
