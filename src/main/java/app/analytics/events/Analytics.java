/*
 * Static entry point: track, post and logEvent each hand the event straight to the shared tracker,
 * which is the FirebaseEventTracker singleton.
 */
package app.analytics.events;

import org.jetbrains.annotations.NotNull;

public final class Analytics {
  @NotNull public static final EventListener tracker = FirebaseEventTracker.INSTANCE;

  public static final Analytics INSTANCE = new Analytics();

  public void track(@NotNull Event event) { tracker.onEvent(event); }

  public void post(@NotNull Event event) { tracker.onEvent(event); }

  public void logEvent(@NotNull Event event) { tracker.onEvent(event); }
}
