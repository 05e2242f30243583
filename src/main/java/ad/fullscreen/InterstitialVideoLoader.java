/*
 * Receives the SDK's results for a full-screen video request and turns them into
 * InterstitialLoadCallback calls. A loaded ad is wrapped with the same options into an
 * InterstitialVideoAd. Errors are forwarded with a message that is never null. The cache notices
 * are only logged or ignored.
 */
package ad.fullscreen;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.log.AdLogger;
import ad.request.AdRequestOptions;
import app.util.AdLogBuilder;

import org.jetbrains.annotations.Nullable;

/**
 * 新插屏广告加载器
 */
public final class InterstitialVideoLoader implements TTAdNative.FullScreenVideoAdListener {
    public final AdRequestOptions options;
    public final InterstitialLoadCallback callback;

    public InterstitialVideoLoader(AdRequestOptions options, InterstitialLoadCallback callback) {
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void onError(int code, @Nullable String message) {
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("新插屏------------> 请求失败 ").append(options.codeId)
                .append("，code = ").append(code).append(",msg = "), message, AdLogger.INSTANCE);
        // onLoadError requires a non-null message, so a null SDK message is replaced by "internal
        // error".
        this.callback.onLoadError(code, message != null ? message : "internal error");
    }

    @Override
    public void onFullScreenVideoCached() {
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("新插屏------------> 广告缓存成功 "), options.codeId,
                AdLogger.INSTANCE);
    }



    @Override
    public void onFullScreenVideoAdLoad(@Nullable TTFullScreenVideoAd ad) {
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("新插屏------------> 请求成功 "), options.codeId,
                AdLogger.INSTANCE);
        // A null ad is still logged as a success but triggers no callback, leaving the caller
        // waiting.
        if (ad != null) {
            this.callback.onAdLoaded(new InterstitialVideoAd(ad, options));
        }
    }

    /**
     * This overload does nothing; only the no-argument version logs the cache.
     */
    @Override
    public void onFullScreenVideoCached(@Nullable TTFullScreenVideoAd ad) {
    }
}
