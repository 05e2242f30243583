/*
 * Holds the three views the support dialog's banner needs. Construction also writes the
 * companion's adContext, so reading adContext before the first holder is built throws
 * UninitializedPropertyAccessException.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

/**
 * 支持我们弹窗里的穿山甲横幅：横幅放进 container，tvAction 是弹窗的按钮
 */
class BannerAdHolder(
    @JvmField val activity: Activity,
    @JvmField val container: ViewGroup,
    @JvmField val tvAction: TextView
) {
    companion object {
        /**
         * The context banner requests are made with: the activity of the latest holder.
         */
        @JvmStatic
        lateinit var adContext: Context
    }

    init {
        adContext = activity
    }
}
