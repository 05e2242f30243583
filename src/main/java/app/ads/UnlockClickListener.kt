/*
 * Both confirm listeners share playRewardVideo, which builds a host that shows the loaded reward
 * ad in the activity and runs the given close action.
 */
package app.ads

import android.app.Activity
import ad.log.AdLogger
import ad.reward.RewardAdWrapper
import ad.reward.RewardCloseListener
import app.ui.dialog.SupportDialog
import app.video.cache.SecondaryVideoLoader
import app.video.cache.VideoCacheLoader.SecondaryVideoCache
import app.video.cache.VideoTaskHost

/**
 * “继续解锁”：看一次激励视频，关闭后还需观看的次数（count_can_lock）减一
 */
class UnlockClickListener(@JvmField val activity: Activity) : SupportDialog.SupportClickListener {
    override fun onConfirm() {
        playRewardVideo(activity) {
            // The count is read at close time. For example, with no stored value, not unlimited
            // and no control bean, 4 - 1 stores 3.
            Prefs.put("count_can_lock", AppRouter.getUnlockCount() - 1)
        }
    }
}

/**
 * Plays one reward video in the activity: the Kuaishou cache first, AdFlowCallback's fallback
 * after a failure. onClose runs when the shown video closes.
 */
internal fun playRewardVideo(activity: Activity, onClose: () -> Unit) {
    val host = object : VideoTaskHost {
        override fun loadAd() {
            // When no ad is available the failure is only logged: onClose never runs and the
            // unlock count stays as it was.
            AdLogger.INSTANCE.logError("激励视频------------> 没有可播放的广告")
        }

        override fun onAdLoaded(adResult: Any?) {
            (adResult as RewardAdWrapper).showAd(activity, RewardCloseListener { onClose() })
        }
    }
    SecondaryVideoLoader(AdFlowCallback(host, activity)).start(SecondaryVideoCache.currentVideoId)
}
