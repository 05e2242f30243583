/*
 * Sets show_support_us before any video plays, so the flag sticks even when no ad is available;
 * closing the video does nothing further.
 */
package app.ads

import android.app.Activity
import app.ui.dialog.SupportDialog

/**
 * “支持我们”：记下已展示过（只弹一次），并看一次激励视频支持我们
 */
class SupportClickListener(@JvmField val activity: Activity) : SupportDialog.SupportClickListener {
    override fun onConfirm() {
        Prefs.put("show_support_us", true)
        playRewardVideo(activity) {}
    }
}
