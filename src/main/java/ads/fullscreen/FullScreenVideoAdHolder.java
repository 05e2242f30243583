/*
 * Immutable pairing of a loaded full-screen video ad with its request options;
 * FullScreenVideoInteraction reads reportKey and codeId from those options.
 */
package ads.fullscreen;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.request.AdRequestOptions;

import org.jetbrains.annotations.NotNull;

/**
 * 全屏广告
 */
public final class FullScreenVideoAdHolder {
    public final TTFullScreenVideoAd ad;
    public final AdRequestOptions options;

    public FullScreenVideoAdHolder(@NotNull TTFullScreenVideoAd ad, @NotNull AdRequestOptions options) {
        this.ad = ad;
        this.options = options;
    }

}
