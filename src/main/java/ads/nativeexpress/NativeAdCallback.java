/*
 * Receives load errors and the exposure notice for an express feed ad.
 */
package ads.nativeexpress;

import org.jetbrains.annotations.Nullable;

/**
 * 原生模板广告加载回调
 */
public interface NativeAdCallback {

    /**
     * Called by NativeExpressLoader for SDK errors and with code 502 for an empty result.
     */
    void onLoadError(int errorCode,@Nullable String message);


    /**
     * Called by NativeExpressInteraction when the ad is exposed.
     */
    void onAdShow();
}
