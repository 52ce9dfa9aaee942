package app.ui;

import android.app.Activity;

/** The screen a premium prompt is shown over; closing the prompt offers the rewarded ad there. */
public final class PromptOwner {
    public Activity host;
}
