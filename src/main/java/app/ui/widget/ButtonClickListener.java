/*
 * Handles clicks for the close and negative buttons of a PremiumPromptDialog, with buttonType
 * choosing which. The dialog builds it with 0 for its close button and 1 for its negative button.
 */
package app.ui.widget;

import android.view.View;

import app.analytics.events.Analytics;
import app.analytics.events.PremiumAlertAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonClickListener implements View.OnClickListener {
    public final int buttonType;
    /**
     * Both cases cast owner to PremiumPromptDialog, so an owner of any other type throws
     * ClassCastException on the first click.
     */
    public final Object owner;


    public ButtonClickListener(int i, Object obj) {
        this.buttonType = i;
        this.owner = obj;
    }

    public final void onClick(View view) {
        switch (buttonType) {
            case 0:
                // The event is posted before the callback is read, so it is sent even when no
                // callback is set.
                Analytics.tracker.post(new PremiumAlertAction(false));
                // The callback is read at click time, so a callback assigned after this listener
                // was built still runs.
                Function0<Unit> closeCallback = ((PremiumPromptDialog) this.owner).closeCallback;
                if (closeCallback != null) {
                    closeCallback.invoke();
                }
                ((PremiumPromptDialog) this.owner).dismiss();
                return;
            case 1:
                Analytics.tracker.post(new PremiumAlertAction(false));
                Function0<Unit> negativeCallback = ((PremiumPromptDialog) this.owner).negativeCallback;
                if (negativeCallback != null) {
                    negativeCallback.invoke();
                }
                ((PremiumPromptDialog) this.owner).dismiss();
                return;
            default:
                throw null;
        }
    }
}
