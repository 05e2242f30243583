/*
 * Requests one TT express banner per load call and lets NativeExpressLoader place it in container.
 * This class only builds the options and the slot, and reports the request and show events, both
 * under the options' report key with the label 横幅.
 */
package app.ads

import android.app.Activity
import android.util.Pair
import android.view.ViewGroup
import ad.log.AdLogger
import ad.request.AdRequestOptions
import ads.nativeexpress.NativeAdCallback
import ads.nativeexpress.NativeExpressLoader
import app.ad.sdk.AdCallbackHolder
import app.config.AdSlotConfig
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 横幅广告：一个穿山甲模板横幅，由 NativeExpressLoader 渲染进 container
 */
class BannerAdLoader {

    /**
     * Reports "ad_request", then loads one TT express banner; its show is reported as "ad_show".
     */
    fun load(activity: Activity, container: ViewGroup) {
        // pickRandomSlot(false) draws from the plain banner list, not the express one.
        val options = AdRequestOptions(AdSlotConfig.pickRandomSlot(false), "", null, null, "inside")
        AdLogger.INSTANCE.logDebug("横幅------------> 发起请求 ${options.codeId}")
        AdCallbackHolder.sReportProvider.report("ad_request", arrayOf(Pair(options.reportKey, "横幅")))
        // The slot asks for a single banner with an accepted express size of 640 by 100.
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(
            AdSlot.Builder().setCodeId(options.codeId).setSupportDeepLink(true)
                .setNativeAdType(AdSlot.TYPE_BANNER).setAdCount(1)
                .setExpressViewAcceptedSize(640f, 100f).build(),
            NativeExpressLoader(options, object : NativeAdCallback {
                override fun onLoadError(errorCode: Int, message: String?) {}

                override fun onAdShow() {
                    AdCallbackHolder.sReportProvider.report("ad_show", arrayOf(Pair(options.reportKey, "横幅")))
                }
            }, activity, container)
        )
    }
}
