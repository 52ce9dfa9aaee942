package app.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptyMap;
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
    public Response intercept(Interceptor.Chain chain) {
        Intrinsics.e(chain, "chain");
        // The cast assumes the chain is a RealInterceptorChain; any other Chain implementation
        // makes this throw ClassCastException.
        Request request = ((RealInterceptorChain) chain).f;
        HttpUrl.Builder urlBuilder = request.b.f();
        urlBuilder.b("api_key", "YOUR_TMDB_API_KEY");
        HttpUrl url = urlBuilder.c();
        Intrinsics.f(request, "request");
        Map map = null;
        new LinkedHashMap();
        String method = request.c_3;
        RequestBody body = request.e_3;
        // Tags are copied into a new mutable map, so the rebuilt request never shares the original
        // request's tag map.
        if (request.f_3.isEmpty()) {
            map = new LinkedHashMap();
        } else {
            Map tags = request.f_3;
            Intrinsics.e(tags, "$this$toMutableMap");
            map = new LinkedHashMap(tags);
        }
        Intrinsics.f(url, "url");
        byte[] emptyBytes = Util.a_4;
        Intrinsics.f(map, "$this$toImmutableMap");
        Map immutableTags;
        // An empty tag map skips the LinkedHashMap copy and the unmodifiable wrapper.
        if (map.isEmpty()) {
            immutableTags = EmptyMap.e;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap(map));
            Intrinsics.b(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        // The new request keeps the original method, body and tags; it proceeds down the chain
        // with the rebuilt URL.
        return ((RealInterceptorChain) chain).b(new Request(url, method, request.d_5.j().d(), body, immutableTags));
    }
}
