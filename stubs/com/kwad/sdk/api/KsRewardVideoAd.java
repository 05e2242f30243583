// Stand-in for the Kuaishou (KS) ad SDK, not the real SDK: showing starts the video, which ends and is dismissed
// KsAdSDK.SHOW_MS later.
package com.kwad.sdk.api;

import android.app.Activity;

public final class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onVideoSkipToEnd(long playDuration);
        void onRewardVerify();
        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    private final long posId;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity and config are not used, and nothing appears on screen, only listener calls;
     * the Kuaishou SDK plays the video in its own full-screen page.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        KsAdSDK.post(l::onVideoPlayStart, 0);
        KsAdSDK.post(() -> {
            l.onVideoPlayEnd();
            l.onRewardVerify();
            l.onPageDismiss();
        }, KsAdSDK.SHOW_MS);
    }
}
