/*
 * Event for a submitted search, with one property "query" holding the raw text.
 */
package app.analytics.events;

import app.mediadetails.CoroutineUtils;
import java.util.Objects;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SearchPageQuery extends AnalyticsEvent {
  @NotNull public final String query;

  /**
   * The tracker rewrites the query like any other string value, so "star wars: a" arrives as
   * "star_wars_a".
   */
  public SearchPageQuery(@NotNull String query) { super("action: search query", CoroutineUtils.singletonMap((new Pair<>("query", query)))); 
 this.query = query;
}
@Override
public int hashCode() { int hash0 = 0; int hash1=0;
 // Hash and equality depend only on query.
 hash1 += (hash0 = Objects.hashCode(query)); return hash1; }
@Override
public boolean equals(Object other0) { boolean flag1 = false; if (this != other0) {if (other0 instanceof SearchPageQuery) { SearchPageQuery other1=(SearchPageQuery)other0; if (flag1=Intrinsics.areEqual(query, other1.query)) ; } } else flag1 = true; return flag1; }
@Override
public String toString() { return "SearchPageQuery(query=" + query + ")"; }
}
