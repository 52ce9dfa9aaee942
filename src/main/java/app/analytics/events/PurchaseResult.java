/*
 * Purchase outcomes; label is the lowercase text that PurchaseFinished sends.
 */
package app.analytics.events;

import org.jetbrains.annotations.NotNull;

public enum PurchaseResult {SUCCESS("success"), FAILURE("failure"), CANCELLED("cancelled");
@NotNull public final String label;
PurchaseResult(String s) { this.label = s; }
}
