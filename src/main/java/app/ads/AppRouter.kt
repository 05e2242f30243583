/*
 * Derives the unlock stage from two stored counters, video_play_count and count_can_lock, and
 * resets both when the unlock round completes. getStage checks the unlock count first, so a
 * finished unlock wins over any play count.
 */
package app.ads

import android.app.Activity
import android.widget.Toast
import ad.log.AdLogger

/**
 * 解锁阶段，由存储的计数得出：
 * 1 播放不足 2 次；2 播放 2 次（支持我们）；3 播放 3 次及以上、还需看视频解锁；
 * 4 解锁视频已看完（count_can_lock 到 0）。
 */
object AppRouter {
    @JvmField
    val playStats = PlayStats()

    class PlayStats {
        fun playCount(): Int = Prefs.get("video_play_count", 0) as Int
    }

    @JvmStatic
    fun getStage(): Int {
        // A stored count_can_lock of 0 gives stage 4 even after 5 plays.
        if (getUnlockCount() <= 0) return 4
        val playCount = playStats.playCount()
        return when {
            playCount >= 3 -> 3
            playCount == 2 -> 2
            else -> 1
        }
    }

    /**
     * Videos still to watch before unlocking: the stored count_can_lock, else the full count
     * (100 when unlimited, the control bean's support times, or 4).
     */
    @JvmStatic
    fun getUnlockCount(): Int {
        val total = if (UnlockStatus.isUnlimited()) {
            100
        } else {
            UnlockStatus.getControlBean()?.getSupporttimes() ?: 4
        }
        // A stored value always wins; the computed total is only the default used when the key is
        // missing.
        return Prefs.get("count_can_lock", total) as Int
    }

    /**
     * Every unlock video is watched: the user is told, this round ends, and the play and unlock
     * counts start again.
     */
    @JvmStatic
    fun handleMaxStage(activity: Activity?) {
        AdLogger.INSTANCE.logDebug("解锁完成")
        if (activity != null) {
            Toast.makeText(activity, "解锁成功", Toast.LENGTH_SHORT).show()
        }
        // Removing the keys rather than writing zero lets getUnlockCount fall back to the full
        // total on the next read.
        Prefs.remove("video_play_count")
        Prefs.remove("count_can_lock")
    }
}
