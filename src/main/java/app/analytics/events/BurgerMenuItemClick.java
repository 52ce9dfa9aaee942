/*
 * Event for picking a burger menu entry; its one property "item" holds the entry's label, so
 * TRENDING_MOVIES arrives as trending_movies after the tracker swaps spaces for underscores.
 */
package app.analytics.events;

import app.mediadetails.CoroutineUtils;
import java.util.Objects;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class BurgerMenuItemClick extends AnalyticsEvent {
  @NotNull public final MenuItem item;

  public BurgerMenuItemClick(@NotNull MenuItem item) { super("click: burger menu item", CoroutineUtils.singletonMap(new Pair<>("item", item.label)));
 this.item = item; }
@Override
public int hashCode() { int hash0 = 0; int hash1=0;
 hash1 += (hash0 = Objects.hashCode(item)); return hash1; }
@Override
public boolean equals(Object other0) { boolean flag1 = false; if (this != other0) {if (other0 instanceof BurgerMenuItemClick) { BurgerMenuItemClick other1=(BurgerMenuItemClick)other0; if (flag1=Intrinsics.areEqual(item, other1.item)) ; } } else flag1 = true; return flag1; }
@Override
public String toString() { return "BurgerMenuItem(item=" + item + ")"; }
}
