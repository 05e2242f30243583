/*
 * The screen shows a splash ad at start and closes once that ad is over. onCreate launches a
 * coroutine that requests a splash through KsSplashLoader into the ad_group container. When that
 * ad fails or closes, the stop flag chooses between finishing the activity and falling back to
 * loadExchangeAd. The fallback chooses between SplashAdLoader and a direct SplashAD request, based
 * on a stored preference. Every loader callback cancels the shared adJob first.
 */
package com.pritalio.walkingsteptracker.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import ad.request.AdRequestOptions
import com.ad.sdk.core.splash.SplashAdLoader
import app.ad.splash.SplashListener
import app.config.AdConfig
import com.app.core.splash.ExchangeSplashListener
import com.app.core.splash.GdtSplashCallback
import app.ads.Prefs
import app.ad.gdt.splash.GdtSplashListener
import com.ks.ad.sdk.splash.KsSplashLoader
import ad.log.AdLogger
import com.qq.e.ads.splash.SplashAD
import com.pritalio.walkingsteptracker.R
import app.ad.sdk.AdCallbackHolder

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * @Description： 开屏广告
 */
class AActivity : AppCompatActivity() {
    /**
     * This holds the coroutine started in onCreate, and it stays null until then. The
     * KsSplashLoader callbacks cancel it on error, on close and on load.
     */
    var adJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mv)
        // stop=true makes the end of this first ad finish the activity instead of trying the
        // fallback.
        adJob = lifecycleScope.launch {
            //展示广告，回调stop=true 的时候结束页面
            requestSplashAd(true)
        }
        // These three stored keys are cleared each time this screen is created.
        Prefs.remove("video_play_count")
        Prefs.remove("show_support_us")
        Prefs.remove("count_can_lock")
    }

    /**
     * false sends an error or a close to loadExchangeAd instead of finish.
     */
    fun reloadSplashAd() {
        loadSplashAd(false)
    }

    fun requestSplashAd(stop: Boolean) {
        loadSplashAd(stop)
    }

    //加载备用开屏广告
    fun loadExchangeAd() {
        // If the key is not set, its default empty value picks SplashAdLoader with ttSplashId. Any
        // non-empty value picks the direct SplashAD request with gdtSplashId.
        val adExchange =
            Prefs.get("key_ad_exchange_control", "") as String
        if (TextUtils.isEmpty(adExchange)) {
            val adRequestOptions =
                AdRequestOptions(
                    AdConfig.ttSplashId,
                    "",
                    null,
                    null,
                    "inside"
                )
            SplashAdLoader.load(
                adRequestOptions,
                this,
                findViewById(R.id.ad_group),
                ExchangeSplashListener(
                    this,
                    true
                )
            )
        } else {
            val adRequestOptions =
                AdRequestOptions(
                    AdConfig.gdtSplashId,
                    "",
                    null,
                    null,
                    "inside"
                )
            val container = findViewById<FrameLayout>(R.id.ad_group)
            val splashCallback = GdtSplashCallback(
                this,
                true
            )
            // This path logs the request and reports an ad_request event, pairing reportKey with a
            // label, before it fetches.
            AdLogger.INSTANCE.logDebug("广点通开屏广告------------> 发起请求 ${adRequestOptions.codeId}")
            val pairs = arrayOf(Pair(adRequestOptions.reportKey, "广点通开屏"))
            AdCallbackHolder.sReportProvider.report("ad_request", pairs)
            SplashAD(
                this,
                adRequestOptions.codeId,
                GdtSplashListener(adRequestOptions, splashCallback),
                3500
            ).fetchAndShowIn(container)
        }
    }

    /**
     * stop decides what happens after an error or a close: true finishes the activity, and false
     * falls back to loadExchangeAd.
     */
    fun loadSplashAd(stop: Boolean) {
        val adRequestOptions =
            AdRequestOptions(
                AdConfig.ksSplashId,
                "",
                null,
                null,
                "inside"
            )
        KsSplashLoader.load(adRequestOptions,
            this,
            findViewById(R.id.ad_group),
            object : SplashListener {
                override fun onError(code: Int, msg: String) {
                    // The job is cancelled before the branch, so the launching coroutine is
                    // stopped on either path.
                    adJob?.cancel()
                    AdLogger.INSTANCE.logErrorWithTag("requestAd", "快手开屏错误结束")
                    if (stop) {
                        finish()
                    } else {
                        loadExchangeAd()
                    }
                }

                // Nothing happens when the ad is shown.
                override fun onAdShow() {}

                override fun onAdClose() {
                    adJob?.cancel()
                    // The container is emptied before any fallback, so the next ad loads into a
                    // cleared ad_group.
                    findViewById<FrameLayout>(R.id.ad_group)
                        ?.removeAllViews()
                    AdLogger.INSTANCE.logErrorWithTag("requestAd", "快手开屏关闭结束")
                    if (stop) {
                        finish()
                    } else {
                        loadExchangeAd()
                    }
                }

                override fun onAdLoaded() {
                    // A loaded ad only cancels the job and does not finish the activity. The page
                    // stays until onAdClose or onError.
                    adJob?.cancel()
                    AdLogger.INSTANCE.logErrorWithTag("requestAd", "快手开屏请求成功")
                }
            })
    }

    fun closeActivity() {
        finish()
    }
}
