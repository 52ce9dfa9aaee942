/*
 * Burger menu entries; label is the text that BurgerMenuItemClick sends as its item property.
 */
package app.analytics.events;

import org.jetbrains.annotations.NotNull;

public enum MenuItem {PREMIUM("premium"), WATCHLIST("watchlist"), DISCOVER("discover"), TRENDING_MOVIES("trending movies"), TRENDING_TV("trending tv");
@NotNull public final String label;
MenuItem(String s) { this.label = s; }
}
