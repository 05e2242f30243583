/*
 * Drives one full-screen ad from request to close for an activity. Both load methods feed their
 * result into the shared loadCallback, which shows a loaded wrapper at once and forwards only the
 * first error to listener. show uses whichever ad the wrapper holds and attaches a show listener
 * that carries the Session, which is how close events find their way back to this loader.
 */
package app.ads

import android.app.Activity
import android.util.Pair
import ad.fullscreen.FullScreenAdLoader
import ad.fullscreen.InterstitialLoadCallback
import ad.fullscreen.InterstitialVideoAd
import ad.log.AdLogger
import ad.request.AdRequestOptions
import ad.video.FullScreenVideoAdRef
import ad.video.FullScreenVideoInteractionListener
import ad.video.FullScreenVideoLoadListener
import app.ad.callback.AdCloseListener
import app.ad.callback.AdLoadCallback
import app.ad.callback.AdSession
import app.ad.callback.AdWrapper
import app.ad.callback.ExpressAdListener
import app.ad.sdk.AdCallbackHolder
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsVideoPlayConfig

/**
 * 全屏广告：加载新插屏或快手全屏视频，加载成功后在 activity 上展示。
 * The close reaches listener through ExpressAdListener or AdCloseListener; errors reach it once.
 */
class AdLoader(@JvmField val activity: Activity, @JvmField val listener: Listener) {

    interface Listener {
        fun onAdClose()

        fun onError(code: Int, msg: String)
    }

    /**
     * What the show listeners hold to reach this loader.
     */
    class Session(@JvmField val loader: AdLoader) : AdSession

    /**
     * Set when the first error is passed to listener, so later ones are dropped.
     */
    @JvmField
    var finished = false

    /**
     * One Session per loader, shared by every show listener this loader attaches.
     */
    private val session = Session(this)

    private val loadCallback = object : AdLoadCallback {
        override fun onLoaded(wrapper: AdWrapper) = show(wrapper)

        override fun onError(code: Int, msg: String) {
            // Nothing here clears the flag, so after the first error this loader passes on no
            // further errors, even from a later load call.
            if (!finished) {
                finished = true
                listener.onError(code, msg)
            }
        }
    }

    /**
     * Loads the new interstitial (a TT full-screen video) and shows it.
     */
    fun loadInterstitial(options: AdRequestOptions) {
        FullScreenAdLoader.loadFullScreenAd(options, activity, object : InterstitialLoadCallback {
            override fun onAdLoaded(ad: InterstitialVideoAd) = loadCallback.onLoaded(AdWrapper(ad))

            override fun onLoadError(errorCode: Int, message: String) = loadCallback.onError(errorCode, message)
        })
    }

    /**
     * Reports "ad_request", then loads the Kuaishou full-screen video and shows it. codeId must be
     * a decimal long.
     */
    fun loadFullScreenVideo(options: AdRequestOptions) {
        AdLogger.INSTANCE.logDebug("快手全屏视频------------> 发起请求 ${options.codeId}")
        AdCallbackHolder.sReportProvider.report("ad_request", arrayOf(Pair(options.reportKey, "全屏视频")))
        // toLong throws NumberFormatException when codeId is not a decimal number, and the
        // ad_request report has already been sent by then.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(
            KsScene.Builder(options.codeId.toLong()).build(),
            FullScreenVideoLoadListener(FullScreenVideoAdRef(), AdLoadCallbackWrapper(loadCallback), options)
        )
    }

    /**
     * Shows the ad the wrapper holds.
     */
    fun show(wrapper: AdWrapper) {
        // A wrapper holding both kinds of ad shows both; one holding neither shows nothing and
        // tells listener nothing.
        wrapper.expressAd?.showAd(activity, ExpressAdListener(wrapper, session))
        wrapper.fullscreenAd?.let {
            // The interaction listener is set before showFullScreenVideoAd, so the close is caught
            // from the start of the show.
            it.ad.setFullScreenVideoAdInteractionListener(
                FullScreenVideoInteractionListener(it, AdCloseListener(wrapper, session))
            )
            it.ad.showFullScreenVideoAd(activity, KsVideoPlayConfig.Builder().build())
        }
    }
}
