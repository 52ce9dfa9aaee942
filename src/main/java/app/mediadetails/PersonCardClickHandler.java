/*
 * Click callback for a cast card on the details screen: it plays the fragment's click animation on
 * the card, records a person-click event tagged MEDIA_DETAILS, and opens PersonDetailsActivity
 * with the person attached.
 */
package app.mediadetails;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.events.Analytics;
import app.analytics.events.PersonClick;
import app.analytics.events.ScreenContext;
import app.movies.card.CircularPosterView;
import app.search.Person;

import com.brisatia.pearl.person_details.PersonDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonCardClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
  public final MediaDetailsFragment $fragment;
  public final Person $person;
  public final CircularPosterView $view;

  public PersonCardClickHandler(MediaDetailsFragment mediaDetailsFragment, CircularPosterView circularPosterView, Person person) {
    super(1);
    this.$fragment = mediaDetailsFragment;
    this.$view = circularPosterView;
    this.$person = person;
  }

  @Override // kotlin.jvm.functions.Function1
  public Unit invoke(View view) {
    Intrinsics.checkNotNullParameter(view, "it");
    this.$view.startAnimation(MediaDetailsFragment.getClickAnimation(this.$fragment));
    Analytics.tracker.track(new PersonClick(ScreenContext.MEDIA_DETAILS, this.$person.getName(), this.$person.getId()));
    // A detached fragment has no activity; the animation and the analytics event still happen, but
    // no screen opens.
    Context context = this.$fragment.getActivity();
    if (context != null) {
      Intent intent = new Intent(context, PersonDetailsActivity.class);
      Intrinsics.checkNotNullParameter(intent, "$receiver");
      // Same ARGS_PERSON key as the crew page, so both screens pass the person the same way.
      intent.putExtra("ARGS_PERSON", this.$person);
      context.startActivity(intent);
    }
    return Unit.INSTANCE;
  }
}
