package app.mediadetails;

import androidx.activity.ComponentActivity;

/**
 * Triggers a back press on the owner's activity. It does nothing once the activity is gone.
 */
public final class BackPressRunnable implements Runnable {
  public final BackPressOwner owner;

  public BackPressRunnable(BackPressOwner backPressOwner) {
    this.owner = backPressOwner;
  }

  @Override
  public final void run() {
    ComponentActivity activity = owner.this$0.getActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }
}
