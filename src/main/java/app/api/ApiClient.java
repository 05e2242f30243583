package app.api;

import kotlin.LazyKt;

import framework.network.BaseApiClient;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

/**
 * Describe: 创建访问后台数据的 ApiClient
 */

public final class ApiClient extends BaseApiClient {
    @NotNull
    public static final Lazy<ApiClient> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceInitializer.INSTANCE);
    @NotNull
    public static final Lazy<ApiService> apiLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApiServiceInitializer.INSTANCE);

    @NotNull
    public static final ApiService getApi() {
        return apiLazy.getValue();
    }
}
