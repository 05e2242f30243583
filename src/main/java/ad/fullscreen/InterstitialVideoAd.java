/*
 * Wraps a loaded full-screen video ad together with its request options and shows it on request.
 * showAd first rejects a finishing activity. It then installs a listener that logs each playback
 * event, reports ad_show, and forwards close to the caller. Only after that does it start
 * playback, so every event of this display reaches that listener.
 */
package ad.fullscreen;

import android.app.Activity;
import android.util.Pair;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.log.AdLogger;
import ad.request.AdRequestOptions;
import app.ad.sdk.AdCallbackHolder;
import app.ad.sdk.EventReporter;
import app.util.AdLogBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialVideoAd {

    /**
     * Mutable and may be null; showAd then does nothing and calls no callback.
     */
    public TTFullScreenVideoAd ad;
    public final AdRequestOptions options;

    public InterstitialVideoAd(@Nullable TTFullScreenVideoAd ad, @NotNull AdRequestOptions options) {
        this.ad = ad;
        this.options = options;
    }

    /**
     * Precondition: the activity must not be finishing; otherwise the caller gets onAdFailed at
     * once and the ad is left untouched.
     */
    public final void showAd(@NotNull Activity activity, @NotNull FullScreenAdCallback callback) {
        if (activity.isFinishing()) {
            AdLogger.INSTANCE.logDebug("插屏------------> 展示异常，activity异常  " + options.codeId);
            callback.onAdFailed("activity异常");
            return;
        }

        // The field is read once into a local before the null check, and that same object is both
        // configured and shown.
        TTFullScreenVideoAd videoAd = this.ad;
        if (videoAd != null) {
            // The listener must be set before showFullScreenVideoAd below; otherwise the show and
            // close events of this display would be missed. It captures options and callback.
            videoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {


                @Override
                public void onAdShow() {
                    // Report the ad_show event, also logged when debugging
                    Pair[] pairs = {new Pair<>(options.reportKey, "插屏")};
                    // Used only for the debug log line, though it is built on every show.
                    String message = AdLogBuilder.builder("first = ").append(pairs[0].first)
                            .append(",second = ").append(pairs[0].second).toString();
                    if (AdLogger.debugEnabled) {
                        AdLogger.INSTANCE.logLong("ad_show",
                                AdLogBuilder.builder("[AdSdk]").append(AdLogger.INSTANCE.buildLogPrefix(message)).toString());
                    }
                    EventReporter reporter = AdCallbackHolder.sReportProvider;
                    // ad_show carries the options' reportKey paired with the ad type label.
                    reporter.report("ad_show", pairs);
                    AdLogBuilder.appendAndLog(AdLogBuilder.builder("插屏------------> 展示 "), options.codeId,
                            AdLogger.INSTANCE);

                }

                @Override
                public void onAdVideoBarClick() {
                    AdLogBuilder.appendAndLog(AdLogBuilder.builder("插屏------------> 点击插屏 "), options.codeId,
                            AdLogger.INSTANCE);
                }

                @Override
                public void onAdClose() {
                    AdLogBuilder.appendAndLog(AdLogBuilder.builder("插屏------------> 点击关闭 "), options.codeId,
                            AdLogger.INSTANCE);
                    // Close is the only event passed to the caller; bar clicks, completion and
                    // skips are only logged.
                    callback.onAdClose();
                }


                @Override
                public void onVideoComplete() {
                    AdLogBuilder.appendAndLog(AdLogBuilder.builder("插屏------------> 加载完成 "), options.codeId,
                            AdLogger.INSTANCE);
                }

                @Override
                public void onSkippedVideo() {
                    AdLogBuilder.appendAndLog(AdLogBuilder.builder("插屏------------> 点击跳过 "), options.codeId,
                            AdLogger.INSTANCE);
                }
            });
            // Shows the ad with the GAME_GIFT_BONUS scene constant and null for the scene name
            // argument.
            videoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

}
