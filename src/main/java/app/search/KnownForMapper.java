package app.search;

import app.model.Media;

import d.e.e.o_2;

import java.util.List;

import org.json.JSONObject;

/**
 * Parses one known_for entry and appends it to the person's knownFor list.
 */
public final class KnownForMapper extends p.p.b.i_2 implements p.p.a.l_2<JSONObject, p.k_2> {
    public final Person person;
    public final d.e.e.j gson;

    public KnownForMapper(Person person, o_2 json, d.e.e.j gson) {
        super(1);
        this.person = person;
        this.gson = gson;
    }

    @Override
    public Object c(Object p1) {
        try {
            JSONObject it = (JSONObject) p1;
            p.p.b.h.e(it, "it");
            List knownFor;
            Object parsed;
            String expression;
            // Only "tv" selects TV. Every other value, including "person" or an unknown string, is
            // parsed as Movie. A missing media_type makes JSONObject.getString throw
            // JSONException.
            if (p.p.b.h.a(it.getString("media_type"), "tv")) {
                knownFor = this.person.knownFor;
                // When knownFor is null, the entry is skipped without notice.
                if (knownFor != null) {
                    parsed = this.gson.d(it.toString(), Media.TV.class);
                    expression = "gson.fromJson(it.toString(), Media.TV::class.java)";
                    p.p.b.h.d(parsed, expression);
                    knownFor.add(parsed);
                }
            } else {
                knownFor = this.person.knownFor;
                if (knownFor != null) {
                    parsed = this.gson.d(it.toString(), Media.Movie.class);
                    expression = "gson.fromJson(it.toStrin\u2026 Media.Movie::class.java)";
                    p.p.b.h.d(parsed, expression);
                    knownFor.add(parsed);
                }
            }
            return p.k_2.a;
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException pass through unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
