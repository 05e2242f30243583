/*
 * Starts full-screen video requests and receives their results. The static load method reports an
 * ad_request event first, so each attempt is counted even if loading then fails. It then asks a
 * new TTAdNative for a vertical ad with deep links allowed, passing a fresh instance of this class
 * as the listener. That instance forwards errors and loaded ads to the FullScreenLoadCallback, and
 * only logs cache notices.
 */
package ads.fullscreen;

import android.content.Context;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.log.AdLogger;
import ad.request.AdRequestOptions;
import app.ad.sdk.AdCallbackHolder;
import app.util.AdLogBuilder;

import org.jetbrains.annotations.NotNull;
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

    /**
     * Reports an "ad_request" event first, then asks the SDK for a full-screen video. The result
     * reaches callback through a FullScreenVideoLoader.
     */
    public static void load(@NotNull AdRequestOptions options, @NotNull Context ctx, @NotNull FullScreenLoadCallback callback) {
        AdLogger.INSTANCE.logDebug("全屏视频------------> 发起请求 " + options.codeId);
        Pair[] pairs = {new Pair<>(options.reportKey, "全屏")};
        // Sent before the SDK call, so a request is reported even when the load later errors.
        AdCallbackHolder.sReportProvider.report("ad_request", pairs);

        // A new TTAdNative is created from ctx on every call; the slot takes its code id from
        // options.
        TTAdSdk.getAdManager().createAdNative(ctx).loadFullScreenVideoAd(new AdSlot.Builder()
                        .setCodeId(options.codeId)
                        .setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL).build(),
                new FullScreenVideoLoader(options, callback));
    }

    @Override
    public void onError(int code, @Nullable String message) {
        AdLogger.INSTANCE.logError("全屏视频------------> 加载错误 code = " + code + ",message = " + message + ",key =  " + options.codeId);
       // The message may be null and is passed on as is.
       callback.onLoadError(code, message);
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable TTFullScreenVideoAd ttFullScreenVideoAd) {
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("全屏视频------------> 加载成功 "), options.codeId,
                AdLogger.INSTANCE);
        // A null ad is logged as a success but no callback fires, so the caller gets neither
        // onAdLoaded nor onLoadError.
        if (ttFullScreenVideoAd != null) {
            callback.onAdLoaded(new FullScreenVideoAdHolder(ttFullScreenVideoAd, options));
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        // Only logged; the caller is not told about caching.
        AdLogger.INSTANCE.logError("全屏视频------------> 缓存成功 " + options.codeId);
    }

    /**
     * This overload does nothing.
     */
    @Override
    public void onFullScreenVideoCached(@Nullable TTFullScreenVideoAd ttFullScreenVideoAd) {
    }
}
