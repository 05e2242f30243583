/*
 * Listens to playback of a full-screen video ad. onAdShow reports an ad_show event under the
 * options' reportKey and logs the exposure. onAdClose logs and then notifies the
 * VideoCloseCallback. Skips are only logged, while bar clicks and completion are ignored.
 */
package ads.fullscreen;

import android.util.Pair;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.log.AdLogger;
import app.ad.sdk.AdCallbackHolder;
import app.ad.sdk.EventReporter;
import app.util.AdLogBuilder;

/**
 * 模板视屏广告交互事件
 * - 关闭
 * - 点击
 * - 跳过
 * - 曝光
 */
public final class FullScreenVideoInteraction implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * Used here only for its options; the ad itself is not touched.
     */
    public final FullScreenVideoAdHolder holder;
    public final VideoCloseCallback closeCallback;

    public FullScreenVideoInteraction(FullScreenVideoAdHolder holder,
                               VideoCloseCallback closeCallback) {
        this.holder = holder;
        this.closeCallback = closeCallback;
    }

    @Override
    public void onAdShow() {
        // Report the ad_show event, also logged when debugging
        Pair[] pairs = {new Pair<>(holder.options.reportKey, "全屏")};
        // Built only for the debug log line, but computed on every show.
        String message = AdLogBuilder.builder("first = ").append(pairs[0].first).append(",second = ")
                .append(pairs[0].second).toString();
        if (AdLogger.debugEnabled) {
            AdLogger.INSTANCE.logLong("ad_show",
                    AdLogBuilder.builder("[AdSdk]").append(AdLogger.INSTANCE.buildLogPrefix(message)).toString());
        }
        EventReporter reporter = AdCallbackHolder.sReportProvider;
        // Reported whether or not debug logging is on.
        reporter.report("ad_show", pairs);
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("全屏视频------------> 曝光成功 "), holder.options.codeId,
                AdLogger.INSTANCE);
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("全屏视频------------> 播放完成  "), holder.options.codeId,
                AdLogger.INSTANCE);
        // Close is the only event that reaches the caller; a skip alone notifies nothing.
        closeCallback.onAdClose();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("全屏视频------------> 点击跳过 "), holder.options.codeId,
                AdLogger.INSTANCE);
    }
}
