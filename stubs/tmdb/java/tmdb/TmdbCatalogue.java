/*
 * Serves TMDB-style JSON answers from a catalogue read off the class path. answer() first checks
 * the page, then dispatches on the path. List endpoints (now playing, popular, discover, search,
 * similar) build a filtered or sorted list, which page() cuts into slices of 20. Other paths go to
 * builders for one movie, show or person, and an unknown path or id gives TMDB's 404 body.
 */
package tmdb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The catalogue behind the TMDB stand-in (see {@link TmdbServer}): the movies, TV shows and people of
 * tmdb/catalogue.json, and every answer of the TMDB v3 endpoints the app uses, computed from them.
 */
public final class TmdbCatalogue {
    /** TMDB's page size. */
    public static final int PAGE_SIZE = 20;

    private static final List<String> MOVIE_FIELDS = Arrays.asList("adult", "backdrop_path", "genre_ids", "id",
            "original_language", "original_title", "overview", "popularity", "poster_path", "release_date", "title",
            "video", "vote_average", "vote_count");
    private static final List<String> TV_FIELDS = Arrays.asList("backdrop_path", "first_air_date", "genre_ids", "id",
            "name", "origin_country", "original_language", "original_name", "overview", "popularity", "poster_path",
            "vote_average", "vote_count");

    /** An HTTP status and its JSON body. */
    public static final class Answer {
        public final int status;
        public final JsonObject body;

        Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private final List<JsonObject> movies = new ArrayList<>();
    private final List<JsonObject> tv = new ArrayList<>();
    private final List<JsonObject> people = new ArrayList<>();
    private final Map<Integer, String> genreNames = new HashMap<>();
    private final Set<String> backdrops = new HashSet<>();

    /** Reads tmdb/catalogue.json from the class path. */
    public static TmdbCatalogue load() {
        try (InputStream in = TmdbCatalogue.class.getResourceAsStream("/tmdb/catalogue.json")) {
            if (in == null) throw new IllegalStateException("tmdb/catalogue.json is not on the class path");
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new TmdbCatalogue(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    TmdbCatalogue(JsonObject root) {
        for (JsonElement e : root.getAsJsonArray("genres")) {
            genreNames.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement e : root.getAsJsonArray("movies")) movies.add(e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("tv")) tv.add(e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("people")) people.add(e.getAsJsonObject());
        for (JsonObject m : all()) backdrops.add(m.get("backdrop_path").getAsString());
    }

    /** True when the image file is a backdrop (served wide) rather than a poster or profile (served tall). */
    boolean isBackdrop(String file) {
        return backdrops.contains("/" + file);
    }

    /**
     * The answer to GET {api}/path?query, e.g. answer("movie/now_playing", {page=2}). The API key is the
     * server's concern; here every request is authorised.
     */
    public Answer answer(String path, Map<String, String> query) {
        String[] segments = path.split("/");
        int page;
        try {
            page = query.containsKey("page") ? Integer.parseInt(query.get("page").trim()) : 1;
            if (page < 1 || page > 500) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            return error(400, 22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.");
        }
        if (path.equals("movie/now_playing")) {
            List<JsonObject> playing = new ArrayList<>();
            String min = null, max = null;
            for (JsonObject m : movies) {
                if (!m.get("now_playing").getAsBoolean()) continue;
                playing.add(m);
                String date = m.get("release_date").getAsString();
                if (min == null || date.compareTo(min) < 0) min = date;
                if (max == null || date.compareTo(max) > 0) max = date;
            }
            JsonObject body = page(sorted(playing, "popularity.desc", false), page, false);
            JsonObject dates = new JsonObject();
            dates.addProperty("maximum", max);
            dates.addProperty("minimum", min);
            body.add("dates", dates);
            return ok(body);
        }
        if (path.equals("tv/popular")) return ok(page(sorted(tv, "popularity.desc", true), page, false));
        if (path.equals("discover/movie")) return ok(page(discover(movies, query, false), page, false));
        if (path.equals("discover/tv")) return ok(page(discover(tv, query, true), page, false));
        if (path.equals("search/multi")) return ok(page(search(query.get("query")), page, true));
        if (segments.length >= 2 && segments.length <= 3 && (segments[0].equals("movie") || segments[0].equals("tv") || segments[0].equals("person"))) {
            JsonObject item = find(segments[0].equals("movie") ? movies : segments[0].equals("tv") ? tv : people, segments[1]);
            if (item != null) {
                String sub = segments.length == 3 ? segments[2] : "";
                if (segments[0].equals("person")) {
                    if (sub.isEmpty()) return ok(personDetails(item));
                    if (sub.equals("images")) return ok(personImages(item));
                    if (sub.equals("combined_credits")) return ok(combinedCredits(item));
                } else {
                    boolean isTv = segments[0].equals("tv");
                    if (sub.isEmpty()) return ok(details(item, isTv));
                    if (sub.equals("credits")) return ok(credits(item));
                    if (sub.equals("similar")) return ok(page(similar(item, isTv), page, false));
                    if (sub.equals("videos")) return ok(videos(item));
                }
            }
        }
        return notFound();
    }

    static Answer notFound() {
        return error(404, 34, "The resource you requested could not be found.");
    }

    static Answer error(int status, int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("status_code", code);
        body.addProperty("status_message", message);
        return new Answer(status, body);
    }

    private static Answer ok(JsonObject body) {
        return new Answer(200, body);
    }

    private List<JsonObject> all() {
        List<JsonObject> all = new ArrayList<>(movies);
        all.addAll(tv);
        return all;
    }

    private static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (item.get("id").getAsString().equals(id)) return item;
        }
        return null;
    }

    private static boolean isTv(JsonObject item) {
        return item.has("name");
    }

    /** One page of items as TMDB lists them; mediaTypes adds media_type (search/multi). */
    private JsonObject page(List<JsonObject> items, int page, boolean mediaTypes) {
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            JsonObject item = items.get(i);
            results.add(people.contains(item) ? personResult(item) : summary(item, mediaTypes));
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.add("results", results);
        body.addProperty("total_pages", Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        body.addProperty("total_results", items.size());
        return body;
    }

    /** A movie or TV show as list endpoints show it. */
    private JsonObject summary(JsonObject item, boolean mediaType) {
        boolean tvShow = isTv(item);
        JsonObject out = new JsonObject();
        for (String field : tvShow ? TV_FIELDS : MOVIE_FIELDS) out.add(field, item.get(field));
        if (mediaType) out.addProperty("media_type", tvShow ? "tv" : "movie");
        return out;
    }

    /**
     * Details carry only the summary fields plus genres, origin_country, the season and episode
     * counts or the runtime, and a status. TMDB's detail answers hold more fields than this.
     */
    private JsonObject details(JsonObject item, boolean tvShow) {
        JsonObject out = summary(item, false);
        out.remove("genre_ids");
        JsonArray genres = new JsonArray();
        for (JsonElement id : item.getAsJsonArray("genre_ids")) {
            JsonObject genre = new JsonObject();
            genre.addProperty("id", id.getAsInt());
            genre.addProperty("name", genreNames.get(id.getAsInt()));
            genres.add(genre);
        }
        out.add("genres", genres);
        out.add("origin_country", item.get("origin_country"));
        if (tvShow) {
            out.add("number_of_seasons", item.get("number_of_seasons"));
            out.add("number_of_episodes", item.get("number_of_episodes"));
            // The status is fixed: every show reads "Returning Series" and every movie "Released".
            // TMDB reports each title's own status.
            out.addProperty("status", "Returning Series");
        } else {
            out.add("runtime", item.get("runtime"));
            out.addProperty("status", "Released");
        }
        return out;
    }

    private JsonObject credits(JsonObject item) {
        JsonArray cast = new JsonArray();
        int order = 0;
        for (JsonElement e : item.getAsJsonArray("cast")) {
            JsonObject role = e.getAsJsonObject();
            JsonObject person = find(people, role.get("id").getAsString());
            JsonObject out = personSummary(person);
            out.add("character", role.get("character"));
            out.addProperty("credit_id", creditId(item, person));
            out.addProperty("order", order++);
            cast.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("id", item.get("id"));
        body.add("cast", cast);
        // Crew is always an empty array here, whereas TMDB lists the title's crew.
        body.add("crew", new JsonArray());
        return body;
    }

    /** Titles of the same kind sharing a genre with the item: most shared genres first, then by popularity. */
    private List<JsonObject> similar(final JsonObject item, boolean tvShow) {
        final Set<Integer> genres = genreIds(item);
        List<JsonObject> similar = new ArrayList<>();
        for (JsonObject other : tvShow ? tv : movies) {
            if (other != item && shared(genres, other) > 0) similar.add(other);
        }
        Collections.sort(similar, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Integer.compare(shared(genres, b), shared(genres, a));
                return c != 0 ? c : Double.compare(b.get("popularity").getAsDouble(), a.get("popularity").getAsDouble());
            }
        });
        return similar;
    }

    private static int shared(Set<Integer> genres, JsonObject other) {
        int n = 0;
        for (Integer id : genreIds(other)) if (genres.contains(id)) n++;
        return n;
    }

    private static Set<Integer> genreIds(JsonObject item) {
        Set<Integer> ids = new HashSet<>();
        for (JsonElement id : item.getAsJsonArray("genre_ids")) ids.add(id.getAsInt());
        return ids;
    }

    private static JsonObject videos(JsonObject item) {
        JsonObject body = new JsonObject();
        body.add("id", item.get("id"));
        body.add("results", item.get("videos"));
        return body;
    }

    /**
     * discover/movie and discover/tv: with_genres (comma = all of, pipe = any of), with_original_language
     * (pipe = any of) and sort_by (field.desc or field.asc; popularity.desc when absent or unknown).
     */
    private List<JsonObject> discover(List<JsonObject> items, Map<String, String> query, boolean tvShow) {
        List<JsonObject> found = new ArrayList<>();
        String genres = query.get("with_genres");
        String language = query.get("with_original_language");
        for (JsonObject item : items) {
            if (genres != null && !matchesGenres(genreIds(item), genres)) continue;
            if (language != null && !language.trim().isEmpty()
                    && !Arrays.asList(language.split("\\|")).contains(item.get("original_language").getAsString())) {
                continue;
            }
            found.add(item);
        }
        return sorted(found, query.get("sort_by"), tvShow);
    }

    private static boolean matchesGenres(Set<Integer> ids, String withGenres) {
        for (String all : withGenres.split(",")) {
            if (all.trim().isEmpty()) continue;
            boolean any = false;
            for (String id : all.split("\\|")) {
                try {
                    any |= ids.contains(Integer.parseInt(id.trim()));
                } catch (NumberFormatException ignored) {
                    // not a genre id: matches nothing
                }
            }
            if (!any) return false;
        }
        return true;
    }

    private static List<JsonObject> sorted(List<JsonObject> items, String sortBy, boolean tvShow) {
        String key = sortBy == null ? "" : sortBy.trim();
        int dot = key.lastIndexOf('.');
        String field = dot < 0 ? key : key.substring(0, dot);
        final boolean ascending = dot >= 0 && key.substring(dot + 1).equals("asc");
        if (field.equals("primary_release_date") || field.equals("release_date") || field.equals("first_air_date")) {
            field = tvShow ? "first_air_date" : "release_date";
        } else if (field.equals("title") || field.equals("original_title") || field.equals("name") || field.equals("original_name")) {
            field = tvShow ? "name" : "title";
        } else if (!field.equals("vote_average") && !field.equals("vote_count")) {
            field = "popularity";
        }
        final String by = field;
        final boolean numeric = by.startsWith("vote") || by.equals("popularity");
        List<JsonObject> out = new ArrayList<>(items);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = numeric ? Double.compare(a.get(by).getAsDouble(), b.get(by).getAsDouble())
                        : a.get(by).getAsString().compareTo(b.get(by).getAsString());
                if (c != 0) return ascending ? c : -c;
                return Double.compare(b.get("popularity").getAsDouble(), a.get("popularity").getAsDouble());
            }
        });
        return out;
    }

    /**
     * search/multi: movies, TV shows and people whose title/name contains the query, ignoring case and
     * accents. Exact matches come first, then names starting with it, then the rest; ties by popularity.
     */
    private List<JsonObject> search(String query) {
        final String q = normalise(query == null ? "" : query);
        List<JsonObject> found = new ArrayList<>();
        if (q.isEmpty()) return found;
        final Map<JsonObject, Integer> rank = new HashMap<>();
        List<JsonObject> candidates = all();
        candidates.addAll(people);
        for (JsonObject item : candidates) {
            String name = normalise(item.has("title") ? item.get("title").getAsString() : item.get("name").getAsString());
            if (!name.contains(q)) continue;
            rank.put(item, name.equals(q) ? 0 : name.startsWith(q) ? 1 : 2);
            found.add(item);
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = Integer.compare(rank.get(a), rank.get(b));
                return c != 0 ? c : Double.compare(b.get("popularity").getAsDouble(), a.get("popularity").getAsDouble());
            }
        });
        return found;
    }

    private static String normalise(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT).replaceAll("\\s+", " ").trim();
    }

    private static JsonObject personSummary(JsonObject person) {
        JsonObject out = new JsonObject();
        out.addProperty("adult", false);
        out.add("gender", person.get("gender"));
        out.add("id", person.get("id"));
        out.add("known_for_department", person.get("known_for_department"));
        out.add("name", person.get("name"));
        out.add("original_name", person.get("name"));
        out.add("popularity", person.get("popularity"));
        out.add("profile_path", person.get("profile_path"));
        return out;
    }

    /** A person in search/multi: with media_type and known_for (their three most popular titles). */
    private JsonObject personResult(JsonObject person) {
        JsonObject out = personSummary(person);
        out.addProperty("media_type", "person");
        List<JsonObject> titles = sorted(titlesOf(person), "popularity.desc", false);
        JsonArray knownFor = new JsonArray();
        for (JsonObject title : titles.subList(0, Math.min(3, titles.size()))) knownFor.add(summary(title, true));
        out.add("known_for", knownFor);
        return out;
    }

    private JsonObject personDetails(JsonObject person) {
        JsonObject out = personSummary(person);
        out.remove("original_name");
        // also_known_as is always empty, and deathday and homepage are always null here. TMDB
        // gives the person's own values for these.
        out.add("also_known_as", new JsonArray());
        out.add("biography", person.get("biography"));
        out.add("birthday", person.get("birthday"));
        out.add("deathday", JsonNull.INSTANCE);
        out.add("homepage", JsonNull.INSTANCE);
        out.add("place_of_birth", person.get("place_of_birth"));
        return out;
    }

    private static JsonObject personImages(JsonObject person) {
        JsonArray profiles = new JsonArray();
        int n = 0;
        for (JsonElement path : person.getAsJsonArray("images")) {
            JsonObject image = new JsonObject();
            // Every image gets the same fixed size (1000 by 1500, ratio 0.667), unlike TMDB, which
            // reports each file's real size. Votes fall with position, so the third image (n = 2)
            // gets vote_average 5.3 and vote_count 8.
            image.addProperty("aspect_ratio", 0.667);
            image.addProperty("height", 1500);
            image.add("iso_639_1", JsonNull.INSTANCE);
            image.add("file_path", path);
            image.addProperty("vote_average", 5.5 - 0.1 * n);
            image.addProperty("vote_count", 10 - n++);
            image.addProperty("width", 1000);
            profiles.add(image);
        }
        JsonObject body = new JsonObject();
        body.add("id", person.get("id"));
        body.add("profiles", profiles);
        return body;
    }

    private List<JsonObject> titlesOf(JsonObject person) {
        List<JsonObject> titles = new ArrayList<>();
        for (JsonObject item : all()) {
            if (role(item, person) != null) titles.add(item);
        }
        return titles;
    }

    private static JsonObject role(JsonObject item, JsonObject person) {
        for (JsonElement e : item.getAsJsonArray("cast")) {
            if (e.getAsJsonObject().get("id").equals(person.get("id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject combinedCredits(JsonObject person) {
        JsonArray cast = new JsonArray();
        for (JsonObject item : titlesOf(person)) {
            JsonObject out = summary(item, true);
            out.add("character", role(item, person).get("character"));
            out.addProperty("credit_id", creditId(item, person));
            if (isTv(item)) out.add("episode_count", item.get("number_of_episodes"));
            cast.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("id", person.get("id"));
        body.add("cast", cast);
        body.add("crew", new JsonArray());
        return body;
    }

    private static String creditId(JsonObject item, JsonObject person) {
        // TMDB credit ids are opaque strings of 24 hex digits. Here one is built from the two ids
        // plus a hash of "itemId/personId", so the same pair always gets the same id. For example,
        // movie 550 with person 287 starts "00000226" then "0000011f".
        return String.format("%08x%08x%08x", item.get("id").getAsInt(), person.get("id").getAsInt(),
                (item.get("id").getAsString() + "/" + person.get("id").getAsString()).hashCode());
    }
}
