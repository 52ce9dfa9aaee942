package app.mediadetails;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * The poster's shared-element transition between two details screens: it moves and resizes the
 * image together.
 */
public class DetailsTransition extends TransitionSet {
  public DetailsTransition() {
    setOrdering(ORDERING_TOGETHER);
    addTransition(new ChangeBounds()).addTransition(new ChangeTransform()).addTransition(new ChangeImageTransform());
  }
}
