/*
 * Builds an ad config from a Builder, keeping its scene and extra. The constructor requires id,
 * scene and tag to be set on the builder and throws the Kotlin uninitialized-property exception
 * for the first of them that is null; id and tag are only checked, not stored.
 */
package app.config2;

import app.config.model.AdExtra;

import com.android.support.rpc.StringDecoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdConfig {
    @Nullable
    public AdExtra extra;
    @NotNull
    public String scene;

    public AdConfig(Builder builder, DefaultConstructorMarker marker) {
        // Checks run in the order id, scene, tag, so an untouched builder fails on id first.
        if (builder.id == null) {
            String decode = StringDecoder.decode("");
            Intrinsics.throwUninitializedPropertyAccessException(decode);
            throw null;
        }
        String str = builder.scene;
        if (str == null) {
            String decode2 = StringDecoder.decode("");
            Intrinsics.throwUninitializedPropertyAccessException(decode2);
            throw null;
        }
        this.scene = str;
        if (builder.tag == null) {
            String decode3 = StringDecoder.decode("");
            Intrinsics.throwUninitializedPropertyAccessException(decode3);
            throw null;
        }
        // extra may be null; it is copied without any check.
        this.extra = builder.extra;
    }


    public static final class Builder {
        @NotNull
        public String id;
        @NotNull
        public String scene;
        @NotNull
        public String tag;
        @Nullable
        public AdExtra extra;
        public boolean enabled;
    }

}
