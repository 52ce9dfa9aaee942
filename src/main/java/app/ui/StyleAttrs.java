/*
 * Holds a one-element array of attribute identifiers as a shared constant.
 */
package app.ui;

public final class StyleAttrs {
    public static final int[] ATTRS = {2130903724};
}
