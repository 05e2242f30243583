package app.config2;

import android.content.Intent;

import com.android.support.rpc.StringDecoder;

import e.t.c.f_2;
import e.t.c.i_2;

import org.jetbrains.annotations.NotNull;

public final class IntentLauncher {
    @NotNull
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(f_2 marker) {
        }


        public final void startActivity(@NotNull Intent intent) {
            String decode = StringDecoder.decode("");
            if (intent != null) {
                String decode2 = StringDecoder.decode("");
                com.fentalix.common.utils.Intent.getInstance().startActivity(intent);
            } else {
                i_2.h(decode);
                throw null;
            }
        }

        public Companion() {
        }

    }


}
