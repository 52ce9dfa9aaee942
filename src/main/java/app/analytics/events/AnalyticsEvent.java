/*
 * Base for the event classes here: an event name plus an optional property map, both fixed at
 * construction and later read by FirebaseEventTracker.
 */
package app.analytics.events;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnalyticsEvent implements Event {
  @NotNull public final String name;
  /**
   * Null when an event carries no properties.
   */
  @Nullable public final Map<String, Object> properties;

  public AnalyticsEvent(@NotNull String key, @Nullable Map<String, ? extends Object> properties) {
 this.name = key;
 this.properties = (Map<String, Object>)properties; }
}
