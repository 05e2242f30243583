/*
 * Forwards loadAd unchanged, and wraps a loaded RewardVideoWrapper with its options before passing
 * it on.
 */
package app.ads

import ad.gdt.rewardvideo.RewardVideoWrapper
import ad.reward.RewardAdWrapper
import app.video.cache.VideoTaskHost

/**
 * 广告交换加载（PrimaryVideoLoader）的接收方：广点通激励视频包成 RewardAdWrapper 交给上层
 */
class ExchangeAdCallback(@JvmField val callback: VideoTaskHost?) : VideoTaskHost {
    override fun loadAd() {
        callback?.loadAd()
    }

    override fun onAdLoaded(adResult: Any?) {
        // adResult must be a RewardVideoWrapper. A null result stops at wrapper!! with a
        // NullPointerException even when callback is null, because the RewardAdWrapper is built
        // before callback is checked.
        val wrapper = adResult as RewardVideoWrapper?
        callback?.onAdLoaded(RewardAdWrapper(null, wrapper, null, wrapper!!.options))
    }
}
