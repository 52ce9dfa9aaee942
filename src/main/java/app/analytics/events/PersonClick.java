/*
 * Event for tapping a crew member, recording the screen label, the person's name and the person's
 * id.
 */
package app.analytics.events;

import java.util.Objects;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.MapsKt;

public final class PersonClick extends AnalyticsEvent {
  @NotNull public final ScreenContext context;
  @NotNull public final String personName;
  public final int personId;

  /**
   * The event name is "click: crew person" whatever the context, so screens are told apart only by
   * the context property.
   */
  public PersonClick(@NotNull ScreenContext context, @NotNull String personName, int personId) { super("click: crew person", MapsKt.mapOf((new Pair<>("context", context.label)), (new Pair<>("person name", personName)), (new Pair<>("person id", personId)))); 
 this.context = context;
 this.personName = personName;
 this.personId = personId;
}
@Override
public int hashCode() { int hash1 = Objects.hashCode(context);
 // Hash folds the fields in order, ((hash(context) * 31) + hash(personName)) * 31 + personId, the
 // same order equals compares them in.
 hash1 = hash1 * 31 + Objects.hashCode(personName); hash1 = hash1 * 31 + Integer.hashCode(personId); return hash1; }
@Override
public boolean equals(Object other0) { boolean flag1 = false; if (this != other0) {if (other0 instanceof PersonClick) { PersonClick other1=(PersonClick)other0; if (flag1=Intrinsics.areEqual(context, other1.context)) if (flag1 = Intrinsics.areEqual(personName, other1.personName)) flag1 = this.personId == other1.personId; } } else flag1 = true; return flag1; }
@Override
public String toString() { return "PersonClick(context=" + context + ", personName=" + personName + ", personId=" + personId + ")"; }
}
