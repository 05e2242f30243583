package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class InstanceInitializer extends Lambda<ApiClient> implements Function0<ApiClient> {
    public static final InstanceInitializer INSTANCE;

    @Override
    @NotNull
    public final ApiClient invoke() {
        return new ApiClient();
    }

    static {
        INSTANCE = new InstanceInitializer();
    }

    public InstanceInitializer() {
        super(0);
    }
}
