// Stand-in for me.jessyan:retrofit-url-manager (not served): points requests at another host.
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * with(builder) adds an interceptor that, once setGlobalDomain is given a URL, sends every
 * request to that URL's scheme, host and port, keeping the request's path and query.
 */
public final class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private volatile HttpUrl globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(url);
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // Only the global domain is applied here. A Domain-Name header, which the library maps to
        // a host set with putDomain, has no effect in this stub.
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl domain = globalDomain;
            if (domain != null) {
                HttpUrl url = request.url().newBuilder()
                        .scheme(domain.scheme())
                        .host(domain.host())
                        .port(domain.port())
                        .build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        });
    }
}
