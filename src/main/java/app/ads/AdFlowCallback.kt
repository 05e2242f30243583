/*
 * Runs one ad load for a host and forwards the result. loadAd and onAdLoaded share the loaded
 * flag, so whichever runs first sets it and every later call to either one does nothing.
 */
package app.ads

import android.app.Activity
import android.text.TextUtils
import ad.reward.RewardAdWrapper
import ad.video.RewardVideoAdHolder
import app.video.cache.NextVideoTask
import app.video.cache.PrimaryVideoLoader
import app.video.cache.VideoTaskHost

/**
 * 广告流程回调，只处理一次：
 * 收到结果时转发给上层，否则按广告交换配置启动加载任务
 */
class AdFlowCallback(
    @JvmField val callback: VideoTaskHost?,
    @JvmField val activity: Activity?
) : VideoTaskHost {
    @JvmField
    var loaded = false

    override fun loadAd() {
        if (loaded) return
        loaded = true
        val exchangeControl = Prefs.get("key_ad_exchange_control", "") as String
        // An empty exchange-control preference starts NextVideoTask. Any other value starts
        // PrimaryVideoLoader. Both start with an empty id and report back to the same host.
        if (TextUtils.isEmpty(exchangeControl)) {
            NextVideoTask(DefaultAdCallback(
                callback
            )).start("")
        } else {
            PrimaryVideoLoader(ExchangeAdCallback(
                callback
            )).start("")
        }
    }

    override fun onAdLoaded(adResult: Any?) {
        val adHolder = adResult as RewardVideoAdHolder?
        if (!loaded) {
            loaded = true
            // adHolder!! throws if a null result arrives while loaded is still false.
            callback?.onAdLoaded(
                RewardAdWrapper(null, null, adHolder, adHolder!!.options)
            )
        }
    }
}
