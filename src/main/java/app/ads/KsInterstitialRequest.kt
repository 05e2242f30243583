/*
 * Sends one Kuaishou interstitial request per load call. The InterstitialAdLoadListener made for
 * it gets the options and this request as its InterstitialLoadCallback.
 */
package app.ads

import android.util.Pair
import ad.interstitial.InterstitialAdLoadListener
import ad.interstitial.InterstitialLoadCallback
import ad.log.AdLogger
import ad.request.AdRequestOptions
import app.ad.listener.AdLoadListener
import app.ad.sdk.AdCallbackHolder
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene

/**
 * 快手插屏请求：InterstitialAdLoadListener hands the result to listener.
 */
class KsInterstitialRequest(@JvmField val listener: AdLoadListener) : InterstitialLoadCallback {

    /**
     * Reports "ad_request", then requests a Kuaishou interstitial. codeId must be a decimal long,
     * as for every Kuaishou request.
     */
    fun load(options: AdRequestOptions) {
        AdLogger.INSTANCE.logDebug("快手插屏------------> 发起请求 ${options.codeId}")
        AdCallbackHolder.sReportProvider.report("ad_request", arrayOf(Pair(options.reportKey, "插屏")))
        // The scene takes codeId parsed as a Long; a non-numeric id throws NumberFormatException
        // after the request has already been reported.
        KsAdSDK.getLoadManager().loadInterstitialAd(
            KsScene.Builder(options.codeId.toLong()).build(),
            InterstitialAdLoadListener(this, options)
        )
    }
}
