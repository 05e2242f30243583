/*
 * Forwards GDT splash SDK events to the app's SplashListener and logs each one with the request's
 * code id. A successful load calls onAdLoaded. Exposure logs, reports an "ad_show" event keyed by
 * options.reportKey, then calls onAdShow. Dismissal calls onAdClose, and a non-null error calls
 * onError with the SDK's code and message. Present and tick events are ignored.
 */
package app.ad.gdt.splash;

import android.util.Pair;

import app.ad.sdk.EventReporter;
import app.ad.sdk.AdCallbackHolder;
import app.ad.splash.SplashListener;
import ad.request.AdRequestOptions;
import ad.log.AdLogger;
import app.util.AdLogBuilder;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.jetbrains.annotations.Nullable;

public final class GdtSplashListener implements SplashADListener {
    public final AdRequestOptions options;
    public final SplashListener callback;


    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {
        AdLogger adLogger = AdLogger.INSTANCE;
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("广点通开屏广告------------> 广告点击 "), options.codeId, adLogger);
    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    @Override
    public void onADDismissed() {
        AdLogger adLogger = AdLogger.INSTANCE;
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("广点通开屏广告------------> 页面关闭 "), options.codeId, adLogger);
        // The close is forwarded only after the log line, so the log records the dismissal even if
        // the callback throws.
        callback.onAdClose();
    }

    @Override
    public void onNoAD(@Nullable AdError adError) {
        // With a null error nothing is logged or forwarded, so the caller gets no onError.
        if (adError != null) {
            AdLogger adLogger = AdLogger.INSTANCE;
            adLogger.logDebug(AdLogBuilder.builder("广点通开屏广告------------> 请求错误 ").append(options.codeId).append('，').append("errorCode = ").append(adError.getErrorCode()).append(",errorMsg = ").append(adError.getErrorMsg()).toString());
            callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onADExposure() {
        AdLogger adLogger = AdLogger.INSTANCE;
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("广点通开屏广告------------> 广告曝光 "), options.codeId, adLogger);
        // log and report the exposure event
        Pair[] pairs = {new Pair<>(options.reportKey, "广点通开屏")};
        String message = AdLogBuilder.builder("first = ").append(pairs[0].first).append(",second = ").append(pairs[0].second).toString();
        // Only the long debug log is gated; the event report is always sent.
        if (AdLogger.debugEnabled) {
            adLogger.logLong("ad_show", AdLogBuilder.builder("[AdSdk]").append(adLogger.buildLogPrefix(message)).toString());
        }
        EventReporter reporter = AdCallbackHolder.sReportProvider;
        reporter.report("ad_show", pairs);
        // onAdShow runs after the report, so the "ad_show" event is sent even if the callback
        // throws.
        callback.onAdShow();
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        AdLogger adLogger = AdLogger.INSTANCE;
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("广点通开屏广告------------> 加载成功 "), options.codeId, adLogger);
        // Called on every load success, before any exposure or dismissal callback for the same ad.
        callback.onAdLoaded();
    }


    public GdtSplashListener(AdRequestOptions options, SplashListener callback) {
        this.options = options;
        this.callback = callback;
    }
}
