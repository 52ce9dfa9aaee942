package app.api;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealInterceptorChain;

// Adds the api_key query parameter to every outgoing request.
public final class ApiKeyInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        urlBuilder.addQueryParameter("api_key", "YOUR_TMDB_API_KEY");
        HttpUrl url = urlBuilder.build();
        Map map = null;
        new LinkedHashMap();
        // Tags are copied into a new mutable map, so the rebuilt request never shares the original
        // request's tag map.
        Map immutableTags;
        // An empty tag map skips the LinkedHashMap copy and the unmodifiable wrapper.
        // The new request keeps the original method, body and tags; it proceeds down the chain
        // with the rebuilt URL.
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
