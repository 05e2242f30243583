/*
 * Forwards both calls to callback, casting the result to RewardAdWrapper. A null callback drops
 * them, and a result of another type throws ClassCastException.
 */
package app.ads

import ad.reward.RewardAdWrapper
import app.video.cache.VideoTaskHost

/**
 * 默认备用加载（NextVideoTask）的接收方：激励广告原样交给上层，失败也告诉上层
 */
class DefaultAdCallback(@JvmField val callback: VideoTaskHost?) : VideoTaskHost {
    override fun loadAd() {
        callback?.loadAd()
    }

    override fun onAdLoaded(adResult: Any?) {
        callback?.onAdLoaded(adResult as RewardAdWrapper?)
    }
}
