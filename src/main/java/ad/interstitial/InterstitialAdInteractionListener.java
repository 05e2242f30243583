/*
 * Reacts to display events of one interstitial ad. Clicks and closes are logged with the ad's code
 * id. Display reports an "ad_show" event carrying the holder's report key. Close is forwarded to
 * the callback the listener was given. Only show, click and close do anything; the page-dismiss,
 * video and skip events are ignored.
 */
package ad.interstitial;

import android.util.Pair;

import ad.log.AdLogger;

import app.ad.listener.InterstitialAdPresenter;

import app.ad.sdk.AdCallbackHolder;
import app.ad.sdk.EventReporter;

import com.kwad.sdk.api.KsInterstitialAd;

public final class InterstitialAdInteractionListener implements KsInterstitialAd.AdInteractionListener {
    
    public final InterstitialAdHolder holder;
    
    public final InterstitialCloseCallback closeCallback;

    @Override public void onAdClicked() {
        AdLogger.INSTANCE.logDebug("快手插屏------------> 被点击  " + holder.options.codeId);
    }

    @Override public void onAdShow() {
        
        // The report payload is a single pair: the options' report key and a fixed label. The same
        // array feeds both the debug log and the report.
        Pair<String, Object>[] reportExtra = new Pair[]{new Pair(holder.options.reportKey, "插屏")};
        String showMsg = "first = " + reportExtra[0].first + ",second = " + reportExtra[0].second;
        if (AdLogger.debugEnabled) {
            AdLogger.INSTANCE.logLong("ad_show", "[AdSdk]" + AdLogger.INSTANCE.buildLogPrefix(showMsg));
        }
        // The provider is read at show time and used without a check, so it has to be set before
        // any ad is shown. Reporting runs whether or not debug logging is on.
        EventReporter reportProvider = AdCallbackHolder.sReportProvider;
        reportProvider.report("ad_show",reportExtra);
        AdLogger.INSTANCE.logDebug("快手插屏------------> 展示成功  " + holder.options.codeId);
    }

    @Override public void onAdClosed() {
        AdLogger.INSTANCE.logDebug("快手插屏------------> 关闭  " + holder.options.codeId);
        // The close callback must be an InterstitialAdPresenter.AdCloseListener. Any other
        // implementation makes this cast throw ClassCastException.
        InterstitialAdPresenter.AdCloseListener adCloseListener= (InterstitialAdPresenter.AdCloseListener) closeCallback;
        adCloseListener.callback.onAdClose();
    }

    @Override public void onPageDismiss() {

    }

    @Override public void onVideoPlayStart() {

    }

    @Override public void onVideoPlayEnd() {

    }

    @Override public void onVideoPlayError(int code, int extra) {

    }

    @Override public void onSkippedAd() {

    }

    public InterstitialAdInteractionListener(
            InterstitialAdHolder holder,
            InterstitialCloseCallback closeCallback) {
        this.holder = holder;
        this.closeCallback = closeCallback;
    }
}
