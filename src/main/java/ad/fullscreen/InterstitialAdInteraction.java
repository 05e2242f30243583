/*
 * Handles the events of a loaded express interstitial ad. The ad is shown only from
 * onRenderSuccess, so rendering must finish before anything appears. onAdShow logs the display and
 * reports an ad_show event built from the holder's options. Dismissal and render failure are
 * passed to the FullScreenAdCallback. Clicks are ignored.
 */
package ad.fullscreen;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.log.AdLogger;
import app.ad.sdk.AdCallbackHolder;
import app.ad.sdk.EventReporter;
import app.util.AdLogBuilder;

import org.jetbrains.annotations.Nullable;

public final class InterstitialAdInteraction implements TTNativeExpressAd.AdInteractionListener {

    /**
     * Supplies the ad to show and the options used for logging (codeId) and reporting (reportKey).
     */
    public final NativeExpressAdHolder holder;
    public final FullScreenAdCallback callback;
    public final Activity activity;

    public InterstitialAdInteraction(NativeExpressAdHolder holder,
                                     FullScreenAdCallback callback,
                                     Activity activity) {
        this.holder = holder;
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Clicks are not logged or forwarded.
     */
    @Override
    public void onAdClicked(@Nullable View view, int type) {
    }

    @Override
    public void onAdShow(@Nullable View view, int type) {
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("老插屏------------> 展示成功 "), holder.options.codeId,
                AdLogger.INSTANCE);
        // Report the ad_show event, also logged when debugging
        Pair[] pairs = {new Pair<>(holder.options.reportKey, "老插屏")};
        // This text is used only by the debug log below, but it is built on every show.
        String message = AdLogBuilder.builder("first = ").append(pairs[0].first).append(",second = ")
                .append(pairs[0].second).toString();
        if (AdLogger.debugEnabled) {
            AdLogger.INSTANCE.logLong("ad_show",
                    AdLogBuilder.builder("[AdSdk]").append(AdLogger.INSTANCE.buildLogPrefix(message)).toString());
        }
        // The report is sent whether or not debug logging is on.
        EventReporter reporter = AdCallbackHolder.sReportProvider;
        reporter.report("ad_show", pairs);
    }

    @Override
    public void onAdDismiss() {
        callback.onAdClose();
    }


    @Override
    public void onRenderSuccess(@Nullable View view, float width, float height) {
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("老插屏------------> 渲染成功  "), holder.options.codeId,
                AdLogger.INSTANCE);
        // A null ad means nothing is shown and no callback fires, so the caller hears neither
        // close nor failure.
        TTNativeExpressAd ad = this.holder.ad;
        if (ad != null) {
            ad.showInteractionExpressAd(activity);
        }

    }

    @Override
    public void onRenderFail(@Nullable View view, @Nullable String message, int code) {
        AdLogger.INSTANCE.logDebug("老插屏------------> 展示异常，activity异常  message " + message + ",code = " + code);
        // A render failure reaches the caller as onAdFailed with a "render fail:" prefix; a null
        // message gives "render fail:null" through string concatenation.
        callback.onAdFailed("render fail:" + message);
    }
}
