package app.analytics.events;

import org.jetbrains.annotations.NotNull;

/**
 * Receives every tracked event; Analytics.tracker holds the implementation used.
 */
public interface EventListener { void onEvent(@NotNull Event event); }
