/*
 * Bridges the GDT unified interstitial SDK callbacks to the app's interstitial load and close
 * listeners. On receive, it wraps whatever InterstitialCache.ad holds in a new InterstitialHolder,
 * stores that holder as InterstitialCache.current and hands a presenter for it to the request's
 * load listener. On close, it notifies that holder's close target, if one has been set. Exposure
 * logs and reports an "ad_show" event, a non-null error is forwarded to the load listener, and the
 * empty callbacks are ignored.
 */
package app.ad.gdt.interstitial;

import android.util.Pair;

import app.ad.sdk.EventReporter;
import app.ad.sdk.AdCallbackHolder;
import app.ad.listener.InterstitialAdPresenter;
import app.ad.listener.InterstitialAdPresenter.CloseListenerImpl;
import ad.request.AdRequestOptions;
import ad.log.AdLogger;
import app.main.ui.ads.InterstitialRequest;
import app.util.AdLogBuilder;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.jetbrains.annotations.Nullable;

public final class GdtInterstitialListener implements UnifiedInterstitialADListener {
    public final AdRequestOptions options;
    public final InterstitialCallback callback;

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADClosed() {
        // The close target is read from the shared cache, so if no ad was received or no target
        // was assigned, closing only logs.
        InterstitialCloseTarget closeTarget;
        InterstitialHolder holder = InterstitialCache.current;
        if (holder != null && (closeTarget = holder.closeTarget) != null) {
            ((CloseListenerImpl) closeTarget).listener.onAdClose();
        }
        AdLogger.INSTANCE.logDebug("广点通插屏------------> 页面关闭");
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onADExposure() {
        // log and report the exposure event
        Pair[] pairs = {new Pair<>(options.reportKey, "插屏")};
        AdLogger adLogger = AdLogger.INSTANCE;
        String message = AdLogBuilder.builder("first = ").append(pairs[0].first).append(",second = ").append(pairs[0].second).toString();
        // Only the extra long log depends on the debug flag; the report below is sent either way.
        if (AdLogger.debugEnabled) {
            adLogger.logLong("ad_show", AdLogBuilder.builder("[AdSdk]").append(adLogger.buildLogPrefix(message)).toString());
        }
        EventReporter reporter = AdCallbackHolder.sReportProvider;
        reporter.report("ad_show", pairs);
        AdLogger.INSTANCE.logDebug("广点通插屏------------> 曝光成功");
    }

    @Override
    public void onADReceive() {
        // Replaces any earlier holder; the new holder's close target starts null until something
        // assigns it.
        InterstitialCache.current = new InterstitialHolder(InterstitialCache.ad, options);
        ((InterstitialRequest) callback).loadListener.onLoaded(new InterstitialAdPresenter(InterstitialCache.current));
        AdLogger adLogger = AdLogger.INSTANCE;
        AdLogBuilder.appendAndLog(AdLogBuilder.builder("广点通插屏------------> 请求成功 "), options.codeId, adLogger);
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onNoAD(@Nullable AdError error) {
        // A null error produces no callback, so the load listener hears nothing for that failure.
        if (error != null) {
            ((InterstitialRequest) callback).loadListener.onError(error.getErrorCode(), error.getErrorMsg());
            AdLogger.INSTANCE.logDebug("广点通插屏------------> 请求失败 code = " + error.getErrorCode() + ",msg = " + error.getErrorMsg());
        }
    }

    public GdtInterstitialListener(AdRequestOptions options, InterstitialCallback callback) {
        this.options = options;
        this.callback = callback;
    }
}
