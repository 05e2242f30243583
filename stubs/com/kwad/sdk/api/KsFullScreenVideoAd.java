// Stand-in for the Kuaishou (KS) ad SDK, not the real SDK: showing starts the video, which ends and is dismissed
// KsAdSDK.SHOW_MS later.
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedVideo();
    }

    private final long posId;
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity and config are ignored here; the Kuaishou SDK opens its own activity to play
     * the video.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) return;
        KsAdSDK.post(l::onVideoPlayStart, 0);
        KsAdSDK.post(() -> {
            l.onVideoPlayEnd();
            l.onPageDismiss();
        }, KsAdSDK.SHOW_MS);
    }
}
