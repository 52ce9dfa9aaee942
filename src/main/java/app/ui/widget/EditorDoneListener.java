/*
 * Runs an action when a TextView reports the keyboard's Done action and ignores every other editor
 * action.
 */
package app.ui.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final Function0 action;

    public EditorDoneListener(Function0 action) {
        this.action = action;
    }


    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            action.invoke();
        }
        // Returning false leaves the event unconsumed, so the TextView's default handling for the
        // action still runs.
        return false;
    }
}
