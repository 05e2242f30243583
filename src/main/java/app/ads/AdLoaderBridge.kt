/*
 * Sends one TT express interstitial request per load call. The NativeExpressInterstitialLoader
 * created for it receives the SDK result, together with the options and this bridge as its
 * AdRequestCallback.
 */
package app.ads

import android.content.Context
import android.util.Pair
import ad.fullscreen.AdRequestCallback
import ad.fullscreen.NativeExpressInterstitialLoader
import ad.log.AdLogger
import ad.request.AdRequestOptions
import app.ad.listener.AdLoadListener
import app.ad.sdk.AdCallbackHolder
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲模板插屏请求：NativeExpressInterstitialLoader hands the result to listener.
 */
class AdLoaderBridge(@JvmField val listener: AdLoadListener) : AdRequestCallback {

    /**
     * Reports "ad_request", then requests one TT express interstitial.
     */
    fun load(options: AdRequestOptions, context: Context) {
        AdLogger.INSTANCE.logDebug("老插屏------------> 发起请求 ${options.codeId}")
        AdCallbackHolder.sReportProvider.report("ad_request", arrayOf(Pair(options.reportKey, "老插屏")))
        // A fresh AdNative is created from context on every call. The slot asks for one ad, with
        // deep links allowed and an accepted express size of 300 by 450.
        TTAdSdk.getAdManager().createAdNative(context).loadInteractionExpressAd(
            AdSlot.Builder().setCodeId(options.codeId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(300f, 450f).build(),
            NativeExpressInterstitialLoader(options, this)
        )
    }
}
