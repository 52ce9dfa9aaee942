/*
 * Three gender categories, declared in the order unknown, woman, man.
 */
package app.search;

public enum Gender {
    UNKNOWN,
    WOMAN,
    MAN;

    private Gender() {
    }
}
