/*
 * Pairs an express ad, which may be null, with its request options so InterstitialAdInteraction
 * can show it and log or report under its codeId and reportKey.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.request.AdRequestOptions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeExpressAdHolder {

    /**
     * Mutable and nullable; InterstitialAdInteraction skips showing when it is null.
     */
    public TTNativeExpressAd ad;

    public final AdRequestOptions options;

    public NativeExpressAdHolder(@Nullable TTNativeExpressAd ad, @NotNull AdRequestOptions options) {
        this.ad = ad;
        this.options = options;
    }

}
