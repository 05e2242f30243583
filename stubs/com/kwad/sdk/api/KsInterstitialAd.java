// Stand-in for the Kuaishou (KS) ad SDK, not the real SDK: showing reports the show, then the close
// KsAdSDK.SHOW_MS later.
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsInterstitialAd {
    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdClosed();
        void onPageDismiss();
        void onVideoPlayStart();
        void onVideoPlayEnd();
        void onVideoPlayError(int code, int extra);
        void onSkippedAd();
    }

    private final long posId;
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity and config are ignored and nothing is drawn here; the Kuaishou SDK shows the ad
     * over that activity.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        if (l == null) return;
        KsAdSDK.post(l::onAdShow, 0);
        KsAdSDK.post(() -> {
            l.onAdClosed();
            l.onPageDismiss();
        }, KsAdSDK.SHOW_MS);
    }
}
