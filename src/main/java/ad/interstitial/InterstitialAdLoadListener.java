/*
 * Receives the result of an interstitial load request and hands it to the requester. The first ad
 * returned is wrapped with its options, stored in InterstitialAdCache, and passed inside an
 * InterstitialAdPresenter to the requester's listener. Failures and empty results go to that same
 * listener's onError.
 */
package ad.interstitial;

import app.ads.KsInterstitialRequest;

import app.ad.listener.InterstitialAdPresenter;

import ad.log.AdLogger;

import ad.request.AdRequestOptions;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class InterstitialAdLoadListener implements KsLoadManager.InterstitialAdListener {
    
    public final InterstitialLoadCallback callback;
    
    public final AdRequestOptions options;

        /**
         * The listener is told before anything else runs, and a null message is passed on as an
         * empty string.
         */
        @Override public void onError(int code, @Nullable String msg) {
        AdLogger.INSTANCE.logDebug("快手插屏------------> 请求失败 code = " + code + ",msg = " + msg);
            ((KsInterstitialRequest) callback).listener.onError(code, msg==null?"": msg);
    }
    
    @Override public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
        // A null or empty list counts as a failure with code 404. When several ads arrive, only
        // the first is used.
        if (list != null && list.size() > 0) {
            AdLogger.INSTANCE.logDebug("快手插屏------------> 请求成功 " + options.codeId);
            KsInterstitialAd ad = list.get(0);
            final InterstitialAdHolder adHolder = new InterstitialAdHolder(ad, options);
            // The cache is set before the listener is told, so code reacting to onLoaded already
            // sees this holder.
            InterstitialAdCache.currentHolder = adHolder;
            ((KsInterstitialRequest) callback).listener.onLoaded(new InterstitialAdPresenter(adHolder));
        } else {
            ((KsInterstitialRequest) callback).listener.onError(404,"请求成功,但是未分配广告");
            AdLogger.INSTANCE.logDebug("快手插屏------------> 请求成功,但是未分配广告");
        }
    }

        @Override public void onRequestResult(int number) {
        AdLogger.INSTANCE.logDebug("快手插屏------------> 请求完毕 adNumber = " + number);
    }
    /**
     * The callback must be a KsInterstitialRequest, because every result path casts it to reach
     * its listener.
     */
    public InterstitialAdLoadListener( InterstitialLoadCallback callback, AdRequestOptions options) {
        this.callback = callback;
        this.options = options;
    }
}
