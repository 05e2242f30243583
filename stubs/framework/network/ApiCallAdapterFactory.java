// Stand-in for the framework library's ApiCallAdapterFactory (not served).
package framework.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Adapts no call type itself: it declines every one, so Retrofit's own adapters serve the calls
 * (suspend functions included) and an HTTP error reaches the caller as Retrofit throws it.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    /** The app passes null: there is nothing to set. */
    public ApiCallAdapterFactory(Object config) {
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return null;
    }
}
