/*
 * Event for the end of a purchase flow, with one property "result" holding the PurchaseResult
 * label, e.g. CANCELLED sends "cancelled".
 */
package app.analytics.events;

import app.mediadetails.CoroutineUtils;
import java.util.Objects;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PurchaseFinished extends AnalyticsEvent {
  @NotNull public final PurchaseResult result;

  public PurchaseFinished(@NotNull PurchaseResult result) { super("action: purchase finished", CoroutineUtils.singletonMap((new Pair<>("result", result.label)))); 
 this.result = result;
}
@Override
public int hashCode() { int hash0 = 0; int hash1=0;
 // Hash is the hash of result alone, and equality compares only result, so two events with the
 // same outcome are equal.
 hash1 += (hash0 = Objects.hashCode(result)); return hash1; }
@Override
public boolean equals(Object other0) { boolean flag1 = false; if (this != other0) {if (other0 instanceof PurchaseFinished) { PurchaseFinished other1=(PurchaseFinished)other0; if (flag1=Intrinsics.areEqual(result, other1.result)) ; } } else flag1 = true; return flag1; }
@Override
public String toString() { return "PurchaseFinished(result=" + result + ")"; }
}
