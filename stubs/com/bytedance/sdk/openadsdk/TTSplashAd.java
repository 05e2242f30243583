// Stand-in for the TT (Pangle) ad SDK, not the real SDK: the splash view reports its show when it reaches a window,
// counts down TTAdSdk.SPLASH_SECONDS and then reports its time over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class TTSplashAd {
    public interface AdInteractionListener {
        void onAdShow(View view, int type);
        void onAdTimeOver();
    }

    private final Context context;
    private final String codeId;
    private AdInteractionListener listener;
    private TextView view;

    TTSplashAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            String text = "TT splash ad " + codeId;
            view = TTAdSdk.adView(context, text);
            TTAdSdk.whenShown(view, () -> {
                if (listener != null) listener.onAdShow(view, 1);
                TTAdSdk.countdown(view, text, () -> {
                    if (listener != null) listener.onAdTimeOver();
                });
            });
        }
        return view;
    }
}
