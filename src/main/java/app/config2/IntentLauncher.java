/*
 * Starts an activity through a shared singleton reached via a static companion object.
 * startActivity rejects a null intent with Kotlin's parameter null check, which throws; otherwise
 * it passes the intent to the singleton's startActivity.
 */
package app.config2;

import android.content.Intent;

import com.android.support.rpc.StringDecoder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class IntentLauncher {
    @NotNull
    public static final Companion companion = new Companion();

    public static final class Companion {
        public final void startActivity(@NotNull Intent intent) {
            String decode = StringDecoder.decode("");
            // A null intent falls through to the else branch, where checkParameterIsNotNull throws
            // before anything is started.
            if (intent != null) {
                String decode2 = StringDecoder.decode("");
                com.fentalix.common.utils.Intent.getInstance().startActivity(intent);
            } else {
                Intrinsics.checkParameterIsNotNull(intent, decode);
                throw null;
            }
        }

        public Companion() {
        }

    }


}
