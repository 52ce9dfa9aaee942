/*
 * A single shared function that returns its string argument unchanged, for places that need a
 * String-to-CharSequence mapping.
 */
package app.speech.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StringIdentity extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final StringIdentity INSTANCE = new StringIdentity();

    @Override
    public CharSequence invoke(String str) {
        return str;
    }

    public StringIdentity() {
        super(1);
    }
}
