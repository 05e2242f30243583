package app.api;

import com.google.gson.GsonBuilder;

import framework.network.ApiCallAdapterFactory;
import framework.network.interceptor.logging.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiServiceInitializer extends Lambda<ApiService> implements Function0<ApiService> {
    public static final ApiServiceInitializer INSTANCE = new ApiServiceInitializer();

    @Override
    @NotNull
    public final ApiService invoke() {
        // makes sure the client instance is created before the service
        ApiClient.instanceLazy.getValue();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://storage.example");

        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder());
        builder.addInterceptor(new LoggingInterceptor());
        builder.addInterceptor(new HeaderInterceptor());
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(5, TimeUnit.SECONDS);
        builder.writeTimeout(5, TimeUnit.SECONDS);
        retrofitBuilder.client(builder.build());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));
        retrofitBuilder.addCallAdapterFactory(new ApiCallAdapterFactory(null));
        return retrofitBuilder.build().create(ApiService.class);
    }

    public ApiServiceInitializer() {
        super(0);
    }

}
