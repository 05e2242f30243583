/*
 * Receives a Kuaishou splash ad, places its view in a caller-supplied container and forwards the
 * ad's lifecycle to SplashListener. When an ad arrives, the container is cleared, the ad view is
 * built for the given activity with an interaction listener, sized to fill the container and
 * added. Show start logs, reports "ad_show" and calls onAdShow; both show end and show error call
 * onAdClose. A load error calls onError, with a fixed message substituted when the SDK gives none.
 * Clicks and skips are only logged, and the request-result and download-dialog events are ignored.
 */
package app.ad.kuaishou.splash;

import android.app.Activity;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import app.ad.sdk.EventReporter;
import app.ad.sdk.AdCallbackHolder;
import app.ad.splash.SplashListener;
import ad.request.AdRequestOptions;
import ad.log.AdLogger;
import app.util.AdLogBuilder;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import org.jetbrains.annotations.Nullable;

public final class KsSplashListener implements KsLoadManager.SplashScreenAdListener {
    public final AdRequestOptions options;
    public final SplashListener callback;
    public final ViewGroup container;
    public final Activity activity;

    @Override
    public void onRequestResult(int adNumber) {

    }

    public KsSplashListener(AdRequestOptions options, SplashListener callback, ViewGroup container, Activity activity) {
        this.options = options;
        this.callback = callback;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void onError(int code, @Nullable String msg) {
        AdLogger adLogger = AdLogger.INSTANCE;
        adLogger.logDebug(AdLogBuilder.builder("快手开屏广告------------> 请求错误 ").append(options.codeId).append('，').append("errorCode = ").append(code).append(",errorMsg = ").append(msg).toString());
        // A null message becomes "internal error", so the callback always receives a non-null
        // string; for example, code 40003 with a null msg is forwarded as (40003, "internal
        // error").
        if (msg == null) {
            callback.onError(code, "internal error");
        } else {
            callback.onError(code, msg);
        }
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
        // A null ad leaves the container untouched, and the callback is not notified.
        if (ad != null) {
            // Clearing first makes the ad view the container's only child.
            container.removeAllViews();
            // The anonymous listener captures options and callback, so each show event is reported
            // against this request.
            View view = ad.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdLogger adLogger = AdLogger.INSTANCE;
                    AdLogBuilder.appendAndLog(AdLogBuilder.builder("快手开屏广告------------> 广告点击 "), options.codeId, adLogger);
                }

                @Override
                public void onAdShowStart() {
                    AdLogger adLogger = AdLogger.INSTANCE;
                    AdLogBuilder.appendAndLog(AdLogBuilder.builder("快手开屏广告------------> 广告曝光 "), options.codeId, adLogger);
                    // log and report the exposure event
                    Pair[] pairs = {new Pair<>(options.reportKey, "快手开屏")};
                    String message = AdLogBuilder.builder("first = ").append(pairs[0].first).append(",second = ").append(pairs[0].second).toString();
                    // Only the long debug log depends on the flag; the report and onAdShow always
                    // run.
                    if (AdLogger.debugEnabled) {
                        adLogger.logLong("ad_show", AdLogBuilder.builder("[AdSdk]").append(adLogger.buildLogPrefix(message)).toString());
                    }
                    EventReporter reporter = AdCallbackHolder.sReportProvider;
                    reporter.report("ad_show", pairs);
                    callback.onAdShow();
                }

                @Override
                public void onAdShowEnd() {
                    AdLogger adLogger = AdLogger.INSTANCE;
                    AdLogBuilder.appendAndLog(AdLogBuilder.builder("快手开屏广告------------> 页面关闭 "), options.codeId, adLogger);
                    callback.onAdClose();
                }

                // A show failure is treated like a close, so the caller moves on. The error code
                // and message are neither logged nor passed on.
                @Override
                public void onAdShowError(int code, @Nullable String msg) {
                    callback.onAdClose();
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }

                // A skip is only logged here; the callback is not notified from this method.
                @Override
                public void onSkippedAd() {
                    AdLogger adLogger = AdLogger.INSTANCE;
                    AdLogBuilder.appendAndLog(AdLogBuilder.builder("快手开屏广告------------> 用户跳过 "), options.codeId, adLogger);
                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }
            });
            // The ad fills container.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The ad is added even if the activity is finishing; no lifecycle check is made here.
            container.addView(view);
        }
    }
}
