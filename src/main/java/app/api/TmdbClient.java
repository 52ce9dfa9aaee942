/*
 * Creates the program's single TmdbApi service once, when the class is initialized, and publishes
 * it through the static service field. The static block checks the base URL and builds an OkHttp
 * client with 30-second timeouts and ApiKeyInterceptor. It gives Gson MediaDeserializer for
 * app.search.MediaItem. Retrofit then receives the client and the Gson converter and builds the
 * proxy, after TmdbApi is confirmed to be a non-generic interface.
 */
package app.api;

import app.mediadetails.CoroutineUtils;
import app.search.MediaDeserializer;
import app.search.MediaItem;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonSerializer;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class TmdbClient {
    public static final TmdbClient INSTANCE = new TmdbClient();
    /**
     * Assigned once, at the end of the static block; if any earlier step throws, class
     * initialization fails and later uses of TmdbClient raise NoClassDefFoundError.
     */
    public static final TmdbApi service;

    // Builds the OkHttp client, the Gson converter and the Retrofit proxy for the TMDB service.
    static {
        Executor callbackExecutor;
        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        // The tmdb.url system property, when set, replaces the default base URL; HttpUrl.get
        // throws IllegalArgumentException on a malformed value.
        HttpUrl baseUrl = HttpUrl.get(System.getProperty("tmdb.url", "https://api.themoviedb.org/3/"));
        List<String> pathSegments = baseUrl.pathSegments();
        // A URL ending in a slash has an empty last path segment: .../3/ gives segments 3 and an
        // empty string and passes, while .../3 gives only 3 and is rejected, since relative
        // endpoint paths are resolved against this base.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Iterable interceptors = CoroutineUtils.asIterable(new ApiKeyInterceptor());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.writeTimeout(30, timeUnit);
        clientBuilder.readTimeout(30, timeUnit);
        clientBuilder.connectTimeout(30, timeUnit);
        // Interceptors are added as application interceptors in iteration order, so they see each
        // request before OkHttp's redirect and retry handling.
        Iterator it = interceptors.iterator();
        while (it.hasNext()) {
            Interceptor interceptor = (Interceptor) it.next();
            clientBuilder.addInterceptor(interceptor);
        }
        OkHttpClient client = clientBuilder.build();
        LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap();
        ArrayList<TypeAdapterFactory> factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList();
        MediaDeserializer mediaDeserializer = new MediaDeserializer();
        boolean isSerializer = mediaDeserializer instanceof JsonSerializer;
        if (mediaDeserializer instanceof InstanceCreator) {
            instanceCreators.put(MediaItem.class, (InstanceCreator) mediaDeserializer);
        }
        // The custom deserializer is keyed to app.search.MediaItem. The app.media.model.MediaItem
        // types used by MoviePage and TvPage are a different class, so Gson handles them through
        // its own adapters.
        // This runs only if MediaDeserializer also extends TypeAdapter.
        if ((Object) mediaDeserializer instanceof TypeAdapter) {
            TypeAdapter typeAdapter = (TypeAdapter) (Object) mediaDeserializer;
        }
        ArrayList allFactories = new ArrayList(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        // registerTypeAdapter throws IllegalArgumentException unless the adapter is a
        // JsonSerializer, JsonDeserializer, InstanceCreator or TypeAdapter, and it matches exactly
        // app.search.MediaItem, not its subclasses.
        Gson gson = new GsonBuilder().registerTypeAdapter(MediaItem.class, mediaDeserializer).create();
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
        // Fails at class load if the factory is null, rather than later when a response is
        // converted.
        Intrinsics.checkNotNullExpressionValue(gsonConverterFactory, "GsonConverterFactory.create(builder.create())");
        converterFactories.add(gsonConverterFactory);
        ArrayList allCallAdapterFactories = new ArrayList(callAdapterFactories);
        ArrayList allConverterFactories = new ArrayList(converterFactories.size() + 1);
        allConverterFactories.addAll(converterFactories);
        List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
        List unmodifiableCallAdapterFactories = Collections.unmodifiableList(allCallAdapterFactories);
        // The Gson converter is the only converter installed, so response bodies are parsed as
        // JSON with the Gson instance above.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(gsonConverterFactory).build();
        // Retrofit can proxy only interfaces, so a class declaration is rejected before any proxy
        // is built.
        if (!TmdbApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque pendingInterfaces = new ArrayDeque(1);
        pendingInterfaces.add(TmdbApi.class);
        // Breadth-first walk over TmdbApi and every interface it extends, rejecting any with type
        // parameters; a generic parent named Foo would fail with a message that Foo is an
        // interface of app.api.TmdbApi.
        while (!pendingInterfaces.isEmpty()) {
            Class cls = (Class) pendingInterfaces.removeFirst();
            if (cls.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(cls.getName());
                if (cls != TmdbApi.class) {
                    message.append(" which is an interface of ");
                    message.append(TmdbApi.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(pendingInterfaces, cls.getInterfaces());
        }
        // Static methods are always skipped; default methods are skipped only when
        // currentPlatform.a is set.
        // Every TmdbApi call goes through this proxy's handler, which is bound to the Retrofit
        // instance built above.
        TmdbApi tmdbApi = retrofit.create(TmdbApi.class);
        Intrinsics.checkNotNullExpressionValue(tmdbApi, "Retrofit.Builder()\n     …eate(Service::class.java)");
        service = tmdbApi;
    }
}
