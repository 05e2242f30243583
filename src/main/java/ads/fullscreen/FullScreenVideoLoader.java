package ads.fullscreen;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.log.AdLogger;
import ad.request.AdRequestOptions;
import app.util.AdLogBuilder;

import org.jetbrains.annotations.Nullable;

/**
 * 全屏视频广告加载回调
 * - code 加载失败
 * - 视频缓存
 * - ad 加载成功
 */
public final class FullScreenVideoLoader implements TTAdNative.FullScreenVideoAdListener {
    public final AdRequestOptions options;
    public final FullScreenLoadCallback callback;

    public FullScreenVideoLoader(AdRequestOptions options, FullScreenLoadCallback callback) {
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void onError(int code, @Nullable String message) {
        // Logs code, message and codeId, then forwards code and message; message may be null.
        AdLogger.INSTANCE.logError("全屏视频------------> 加载错误 code = " + code + ",message = " + message + ",key =  " + options.codeId);
       callback.onLoadError(code, message);
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable TTFullScreenVideoAd ttFullScreenVideoAd) {
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("全屏视频------------> 加载成功 "), options.codeId,
                AdLogger.INSTANCE);
        // Only a non-null ad is wrapped with these options and passed to the callback.
        if (ttFullScreenVideoAd != null) {
            callback.onAdLoaded(new FullScreenVideoAdHolder(ttFullScreenVideoAd, options));
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        // Cache completion is only logged; the overload that takes the ad does nothing.
        AdLogger.INSTANCE.logError("全屏视频------------> 缓存成功 " + options.codeId);
    }

    @Override
    public void onFullScreenVideoCached(@Nullable TTFullScreenVideoAd ttFullScreenVideoAd) {
    }
}
