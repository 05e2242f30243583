// Stand-in for the Kuaishou (KS) ad SDK, not the real SDK: the splash view starts its show when it reaches a window,
// counts down KsAdSDK.SPLASH_SECONDS and then ends.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowStart();
        void onAdShowEnd();
        void onAdShowError(int code, String extra);
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogCancel();
        void onSkippedAd();
        void onDownloadTipsDialogDismiss();
    }

    private final long posId;

    KsSplashScreenAd(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        String text = "KS splash ad " + posId;
        TextView view = KsAdSDK.adView(context, text);
        KsAdSDK.whenShown(view, () -> {
            listener.onAdShowStart();
            for (int s = KsAdSDK.SPLASH_SECONDS; s > 0; s--) {
                String shown = text + "  " + s;
                KsAdSDK.post(() -> view.setText(shown), (KsAdSDK.SPLASH_SECONDS - s) * 1000L);
            }
            KsAdSDK.post(listener::onAdShowEnd, KsAdSDK.SPLASH_SECONDS * 1000L);
        });
        return view;
    }
}
