// Stand-in for the TT (Pangle) ad SDK, not the real SDK: showing reports the show, then the close TTAdSdk.SHOW_MS later.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public final class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        showFullScreenVideoAd(activity, null, null);
    }

    /**
     * The activity and the scene are ignored here; the Pangle SDK opens its own activity to play
     * the video.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        FullScreenVideoAdInteractionListener l = listener;
        if (l == null) return;
        TTAdSdk.post(l::onAdShow, 0);
        TTAdSdk.post(() -> {
            l.onVideoComplete();
            l.onAdClose();
        }, TTAdSdk.SHOW_MS);
    }
}
