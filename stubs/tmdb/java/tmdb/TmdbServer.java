/*
 * A stand-in for the TMDB web API (v3) and its image server, for the tests and the start command: a small
 * HTTP server on 127.0.0.1 whose answers are all computed from the catalogue in tmdb/catalogue.json (see
 * TmdbCatalogue). start() points the app at it through the system properties tmdb.url and tmdb.images.
 */
package tmdb;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class TmdbServer {
    /** Set by start(): the API base URL, http://127.0.0.1:PORT/3/. */
    public static final String URL_PROPERTY = "tmdb.url";
    /** Set by start(): the image base URL, http://127.0.0.1:PORT/t/p/. */
    public static final String IMAGES_PROPERTY = "tmdb.images";

    private static final Pattern LOCAL_URL = Pattern.compile("http://127\\.0\\.0\\.1:(\\d+)/3/");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final TmdbCatalogue catalogue = TmdbCatalogue.load();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private TmdbServer(HttpServer server) {
        this.server = server;
        this.executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "tmdb-stand-in");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
    }

    /**
     * Loads the catalogue, starts the server on a free port and sets tmdb.url / tmdb.images. The app reads
     * those once per class loader, so a later start() in the same JVM binds the port of the previous one
     * (still named in tmdb.url) when it is free, keeping the URLs the same.
     */
    public static TmdbServer start() {
        InetAddress local = InetAddress.getLoopbackAddress();
        HttpServer http = null;
        Matcher previous = LOCAL_URL.matcher(System.getProperty(URL_PROPERTY, ""));
        try {
            if (previous.matches()) {
                try {
                    http = HttpServer.create(new InetSocketAddress(local, Integer.parseInt(previous.group(1))), 0);
                } catch (BindException busy) {
                    http = null;
                }
            }
            if (http == null) http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        TmdbServer tmdb = new TmdbServer(http);
        http.start();
        System.setProperty(URL_PROPERTY, tmdb.apiUrl());
        System.setProperty(IMAGES_PROPERTY, tmdb.imagesUrl());
        return tmdb;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + port() + "/3/";
    }

    public String imagesUrl() {
        return "http://127.0.0.1:" + port() + "/t/p/";
    }

    /** Stops the server; the system properties stay (see start()). */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The JSON body the server answers to GET apiUrl() + pathAndQuery, e.g. "movie/now_playing?page=2". */
    public JsonObject answer(String pathAndQuery) {
        int q = pathAndQuery.indexOf('?');
        String path = q < 0 ? pathAndQuery : pathAndQuery.substring(0, q);
        return catalogue.answer(trimSlashes(path), parseQuery(q < 0 ? null : pathAndQuery.substring(q + 1))).body;
    }

    /** Titles (movies) or names (TV shows, people, cast) of the results or cast in answer(pathAndQuery). */
    public List<String> titles(String pathAndQuery) {
        JsonObject body = answer(pathAndQuery);
        JsonArray items = body.has("results") ? body.getAsJsonArray("results") : body.getAsJsonArray("cast");
        List<String> titles = new ArrayList<>();
        if (items == null) return titles;
        for (JsonElement item : items) {
            JsonObject o = item.getAsJsonObject();
            titles.add((o.has("title") ? o.get("title") : o.get("name")).getAsString());
        }
        return titles;
    }

    /** API requests received so far, as path?query relative to apiUrl(), without api_key. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void clearRequests() {
        requests.clear();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (path.startsWith("/t/p/")) {
            String[] parts = path.substring("/t/p/".length()).split("/");
            if (parts.length == 2 && !parts[0].isEmpty() && !parts[1].isEmpty()) {
                boolean wide = catalogue.isBackdrop(parts[1]);
                exchange.getResponseHeaders().set("Cache-Control", "public, max-age=31536000");
                // The size segment in parts[0] is ignored in this stub. Every image comes back as
                // a solid-colour PNG, 64x36 for backdrops and 40x60 otherwise, with its colour
                // taken only from the file name. The TMDB image server instead returns the actual
                // picture at the requested size.
                send(exchange, 200, "image/png", png(wide ? 64 : 40, wide ? 36 : 60, colourOf(parts[1])));
                return;
            }
        } else if (path.startsWith("/3/")) {
            String rawQuery = exchange.getRequestURI().getRawQuery();
            Map<String, String> query = parseQuery(rawQuery);
            String apiPath = trimSlashes(decode(path.substring(3)));
            requests.add(apiPath + withoutApiKey(rawQuery));
            TmdbCatalogue.Answer answer;
            String key = query.get("api_key");
            // Any non-blank api_key is accepted in this stub, and the api_key query parameter is
            // the only credential read. The real TMDB API checks the key against issued keys and
            // gives this same 401 error for unknown ones. It also accepts a bearer token in the
            // Authorization header.
            if (key == null || key.trim().isEmpty()) {
                answer = TmdbCatalogue.error(401, 7, "Invalid API key: You must be granted a valid key.");
            } else {
                answer = catalogue.answer(apiPath, query);
            }
            sendJson(exchange, answer);
            return;
        }
        sendJson(exchange, TmdbCatalogue.notFound());
    }

    private static void sendJson(HttpExchange exchange, TmdbCatalogue.Answer answer) throws IOException {
        send(exchange, answer.status, "application/json;charset=utf-8", GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static String trimSlashes(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    private static String withoutApiKey(String rawQuery) {
        if (rawQuery == null) return "";
        StringBuilder kept = new StringBuilder();
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty() || pair.startsWith("api_key=") || pair.equals("api_key")) continue;
            kept.append(kept.length() == 0 ? "?" : "&").append(decode(pair));
        }
        return kept.toString();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /** A light colour picked from the file name, so each image has its own. */
    private static int colourOf(String file) {
        int h = file.hashCode() * 0x9E3779B1;
        return ((0x50 + ((h >>> 16) & 0x7F)) << 16) | ((0x50 + ((h >>> 8) & 0x7F)) << 8) | (0x50 + (h & 0x7F));
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
            for (int y = 0; y < height; y++) {
                deflater.write(0);
                for (int x = 0; x < width; x++) {
                    deflater.write(rgb >> 16);
                    deflater.write(rgb >> 8);
                    deflater.write(rgb);
                }
            }
            deflater.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] header = new byte[13];
            writeInt(header, 0, width);
            writeInt(header, 4, height);
            header[8] = 8;
            header[9] = 2;
            chunk(png, "IHDR", header);
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] head = new byte[8];
        writeInt(head, 0, data.length);
        System.arraycopy(type.getBytes(StandardCharsets.US_ASCII), 0, head, 4, 4);
        CRC32 crc = new CRC32();
        crc.update(head, 4, 4);
        crc.update(data);
        byte[] tail = new byte[4];
        writeInt(tail, 0, (int) crc.getValue());
        png.write(head);
        png.write(data);
        png.write(tail);
    }

    private static void writeInt(byte[] out, int at, int value) {
        out[at] = (byte) (value >>> 24);
        out[at + 1] = (byte) (value >>> 16);
        out[at + 2] = (byte) (value >>> 8);
        out[at + 3] = (byte) value;
    }
}
