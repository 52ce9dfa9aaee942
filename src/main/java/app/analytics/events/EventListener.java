package app.analytics.events;

import org.jetbrains.annotations.NotNull;

/**
 * Receives every tracked event; Analytics.tracker holds the implementation used.
 */
public interface EventListener { void onEvent(@NotNull Event event);

  /** The names the screens send events by. */
  default void track(@NotNull Event event) { onEvent(event); }

  default void post(@NotNull Event event) { onEvent(event); }
}
