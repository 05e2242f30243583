package app.api;

import com.pritalio.walkingsteptracker.bean.ApiResponse;
import com.pritalio.walkingsteptracker.bean.ControlBean;
import com.pritalio.walkingsteptracker.bean.VersionBean;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Describe: functions of the api
 */

public interface ApiService {
    @Nullable
    @GET("/api/v1/help/get_versions")
    Object fetchVersions(@Query("return_null_type") @Nullable String flag, @NotNull Continuation<? super ApiResponse<VersionBean>> continuation);

    @Nullable
    @GET("/Video/version_{channel}_{version}.json")
    Object fetchControl(@Path("channel") @NotNull String channel, @Path("version") int version, @NotNull Continuation<? super ApiResponse<ControlBean>> continuation);

    @Nullable
    @GET("/Video/ad_exchange_{package_type}.json")
    Object fetchAdExchange(@Path("package_type") @NotNull String packageType, @NotNull Continuation<? super ApiResponse<String>> continuation);

}
