/*
 * Marker interface for anything passed to EventListener.onEvent; it declares no methods.
 */
package app.analytics.events;

public interface Event { }
