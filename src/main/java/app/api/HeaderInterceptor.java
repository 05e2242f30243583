package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

// adds the app's identifying headers to every request
public final class HeaderInterceptor implements Interceptor {

    @Override
    @NotNull
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder().addHeader("app-id", String.valueOf(52)).addHeader("package-version", "2.0.3").addHeader("platform", "android").addHeader("channel", "").addHeader("errmsg-type", "normal").build();
        return chain.proceed(request);
    }
}
