// Stand-in for the TT (Pangle) ad SDK, not the real SDK: each request is answered on the main looper with one ad,
// an error for an empty code id, or "no fill" when a test has set TTAdSdk.noFill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public final class TTAdNative {
    public static final int ERROR_NO_FILL = 20001;
    public static final int ERROR_NO_CODE_ID = 40006;

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<? extends TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);
        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** 0 when the request can be served, else its error code. */
    private static int errorOf(AdSlot slot) {
        if (TextUtils.isEmpty(slot.codeId)) return ERROR_NO_CODE_ID;
        return TTAdSdk.noFill ? ERROR_NO_FILL : 0;
    }

    private static String messageOf(int error) {
        return error == ERROR_NO_FILL ? "no fill" : "code id is empty";
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        int error = errorOf(slot);
        TTAdSdk.post(() -> {
            if (error != 0) {
                listener.onError(error, messageOf(error));
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.codeId);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        }, 0);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        int error = errorOf(slot);
        TTAdSdk.post(() -> {
            if (error != 0) {
                listener.onError(error, messageOf(error));
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.codeId);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }, 0);
    }

    /** Feed ads; "no fill" answers an empty list. */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        int error = errorOf(slot);
        TTAdSdk.post(() -> {
            if (error == ERROR_NO_CODE_ID) listener.onError(error, messageOf(error));
            else listener.onNativeExpressAdLoad(error == ERROR_NO_FILL ? Collections.<TTNativeExpressAd>emptyList()
                    : Collections.singletonList(new TTNativeExpressAd(context, slot)));
        }, 0);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    /**
     * timeoutMs is ignored here; the Pangle SDK gives up on the splash load and reports a timeout
     * once it passes.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        int error = errorOf(slot);
        TTAdSdk.post(() -> {
            if (error != 0) listener.onError(error, messageOf(error));
            else listener.onSplashAdLoad(new TTSplashAd(context, slot.codeId));
        }, 0);
    }
}
