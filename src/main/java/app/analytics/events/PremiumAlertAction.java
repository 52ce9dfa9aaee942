/*
 * Event for the user's answer to the premium prompt, sent as action "upgrade" when positive and
 * "dismiss" otherwise.
 */
package app.analytics.events;

import app.mediadetails.CoroutineUtils;
import kotlin.Pair;
import org.jetbrains.annotations.NotNull;

public final class PremiumAlertAction extends AnalyticsEvent {
  public final boolean isActionPositive;

  public PremiumAlertAction(boolean isActionPositive) { super("action: premium alert", CoroutineUtils.singletonMap((new Pair<>("action", isActionPositive ? "upgrade" : "dismiss")))); 
 this.isActionPositive = isActionPositive;
}
@Override
public int hashCode() { int hash1 = isActionPositive ? 1 : 0;
 return hash1; }
@Override
public boolean equals(Object other0) { boolean flag1 = false; if (this != other0) {if (other0 instanceof PremiumAlertAction) { PremiumAlertAction other1=(PremiumAlertAction)other0; 
 // Equal when both events carry the same boolean.
 if (flag1=(isActionPositive == other1.isActionPositive)) ; } } else flag1 = true; return flag1; }
@Override
@NotNull public String toString() { return "PremiumAlertAction(isActionPositive=" + isActionPositive + ")"; }
}
