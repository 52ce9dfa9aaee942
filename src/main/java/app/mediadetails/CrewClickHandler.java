/*
 * Click callback for the crew list: it records a person-click analytics event tagged CREW_PAGE
 * with the person's name and id, then opens PersonDetailsActivity for that person.
 */
package app.mediadetails;

import android.content.Context;
import android.content.Intent;

import app.analytics.events.Analytics;
import app.analytics.events.PersonClick;
import app.analytics.events.ScreenContext;
import app.search.Person;

import com.brisatia.pearl.media_details.CrewActivity;
import com.brisatia.pearl.person_details.PersonDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CrewClickHandler extends Lambda<Unit> implements Function1<Person, Unit> {
  public final CrewActivity $activity;

  public CrewClickHandler(CrewActivity crewActivity) {
    super(1);
    this.$activity = crewActivity;
  }

  @Override // kotlin.jvm.functions.Function1
  public Unit invoke(Person person) {
    Intrinsics.checkNotNullParameter(person, "it");
    Analytics.tracker.track(new PersonClick(ScreenContext.CREW_PAGE, person.getName(), person.getId()));
    // The activity serves as the Context that both builds and starts the intent.
    Context context = this.$activity;
    Intent intent = new Intent(context, PersonDetailsActivity.class);
    Intrinsics.checkNotNullParameter(intent, "$receiver");
    // The person travels under the ARGS_PERSON key, the same key PersonCardClickHandler uses.
    intent.putExtra("ARGS_PERSON", person);
    context.startActivity(intent);
    return Unit.INSTANCE;
  }
}
