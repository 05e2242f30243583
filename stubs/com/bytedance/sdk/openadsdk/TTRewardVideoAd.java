// Stand-in for the TT (Pangle) ad SDK, not the real SDK: showing reports the show, then the close TTAdSdk.SHOW_MS later.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public final class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg);
        void onSkippedVideo();
    }

    private final String codeId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        TTAdSdk.post(l::onAdShow, 0);
        // onRewardVerify is never called here, unlike in the Pangle SDK, which reports the reward
        // once the video has been watched.
        TTAdSdk.post(() -> {
            l.onVideoComplete();
            l.onAdClose();
        }, TTAdSdk.SHOW_MS);
    }
}
