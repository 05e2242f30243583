/*
 * Turns a TT banner load into a placed view in two steps. onNativeExpressAdLoad attaches the
 * interaction listener and calls render, and the rendered view is placed later, in
 * onRenderSuccess.
 */
package app.ads

import android.view.View
import ad.log.AdLogger
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Renders the first loaded TT banner and makes it the only child of the holder's now visible
 * container. Errors are only logged: the dialog stays as it is.
 */
class BannerLoadListener(@JvmField val holder: BannerAdHolder) : TTAdNative.NativeExpressAdListener {

    override fun onError(code: Int, message: String?) {
        AdLogger.INSTANCE.logError("横幅------------> 加载错误 code = $code,message = $message")
    }

    override fun onNativeExpressAdLoad(ads: MutableList<out TTNativeExpressAd>?) {
        // A null or empty list ends here without rendering anything, and any ads after the first
        // are ignored.
        val ad = ads?.firstOrNull() ?: return
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {}

            override fun onAdShow(view: View?, type: Int) {
                AdLogger.INSTANCE.logDebug("横幅------------> 曝光成功")
            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                AdLogger.INSTANCE.logError("横幅------------> 渲染失败 code = $code,message = $message")
            }

            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                // A render that finishes after the activity has started closing is dropped, as is
                // a null view.
                if (view == null || holder.activity.isFinishing) return
                holder.container.visibility = View.VISIBLE
                holder.container.removeAllViews()
                holder.container.addView(view)
            }
        })
        // render runs after the listener is set, so the render callbacks reach it.
        ad.render()
    }
}
