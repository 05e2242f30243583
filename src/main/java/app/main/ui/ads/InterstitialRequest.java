/*
 * Starts a GDT unified interstitial load for an activity, reporting the request first. The ad
 * object lives in the static InterstitialCache.ad, and the GdtInterstitialListener built with the
 * options and this request carries the result on.
 */
package app.main.ui.ads;

import android.app.Activity;
import android.util.Pair;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import ad.log.AdLogger;
import ad.request.AdRequestOptions;
import app.ad.gdt.interstitial.GdtInterstitialListener;
import app.ad.gdt.interstitial.InterstitialCache;
import app.ad.gdt.interstitial.InterstitialCallback;
import app.ad.listener.AdLoadListener;
import app.ad.sdk.AdCallbackHolder;

import org.jetbrains.annotations.NotNull;

/**
 * 广点通插屏请求：GdtInterstitialListener hands the result to loadListener.
 */
public final class InterstitialRequest implements InterstitialCallback {
    public final AdLoadListener loadListener;

    public InterstitialRequest(@NotNull AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Reports "ad_request", then loads a GDT unified interstitial. The ad is kept in
     * InterstitialCache.ad before loading, where the listener finds it on receive.
     */
    public void load(@NotNull AdRequestOptions options, @NotNull Activity activity) {
        AdLogger.INSTANCE.logDebug("广点通插屏------------> 发起请求 " + options.codeId);
        Pair[] pairs = {new Pair<>(options.reportKey, "插屏")};
        AdCallbackHolder.sReportProvider.report("ad_request", pairs);

        // Each load replaces InterstitialCache.ad, so a second load issued before the first
        // finishes leaves only the newer ad reachable there.
        InterstitialCache.ad = new UnifiedInterstitialAD(activity, options.codeId, new GdtInterstitialListener(options, this));
        InterstitialCache.ad.loadAD();
    }
}
