/*
 * Runnable that asks the owning fragment's host activity to handle a back press, and does nothing
 * once the fragment has no activity.
 */
package app.mediadetails;

import androidx.activity.ComponentActivity;

public final class BackPressRunnable implements Runnable {
  public final MediaDetailsFragment owner;

  public BackPressRunnable(MediaDetailsFragment backPressOwner) {
    this.owner = backPressOwner;
  }

  @Override
  public final void run() {
    ComponentActivity activity = owner.getActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }
}
