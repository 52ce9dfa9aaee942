/*
 * Runs an action on click only when at least delayMillis have passed since the last accepted
 * click, measured on the elapsed-realtime clock.
 */
package app.ui.widget;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function1 action;
    public final long delayMillis;
    /**
     * A shared mutable holder, so listeners given the same LongRef debounce together.
     */
    public final Ref.LongRef timer;
    public final View view;

    public DebouncedClickListener(View view, long delay, Ref.LongRef timeButtonTimer, Function1 action) {
        this.view = view;
        this.delayMillis = delay;
        this.timer = timeButtonTimer;
        this.action = action;
    }

    public final void onClick(View v) {
        if (SystemClock.elapsedRealtime() - timer.element >= delayMillis) {
            action.invoke(this.view);
            // Stamped after the action returns, so the wait counts from the end of the action.
            // With delay 500 and a stamp of 1000, clicks before 1500 are ignored.
            timer.element = SystemClock.elapsedRealtime();
        }
    }
}
