/*
 * A test screen offers five methods that take a View, the signature of layout onClick handlers.
 * Each one requests one ad type with a fixed code id and "inside" options: full-screen video,
 * interstitial, native express, reward and splash. Every loaded ad is shown at once, except the
 * reward ad, which waits one second. The splash swaps its container with the ll_function list.
 * Most error and close callbacks are empty, and no method uses its view argument.
 */
package com.pritalio.walkingsteptracker.ui

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import ads.nativeexpress.NativeAdCallback
import ads.nativeexpress.NativeExpressLoader
import ads.fullscreen.FullScreenLoadCallback
import ads.fullscreen.FullScreenVideoAdHolder
import ads.fullscreen.FullScreenVideoInteraction
import ads.fullscreen.FullScreenVideoLoader
import ads.fullscreen.VideoCloseCallback
import ad.fullscreen.FullScreenAdCallback
import ad.fullscreen.FullScreenAdLoader
import ad.fullscreen.InterstitialLoadCallback
import ad.fullscreen.InterstitialVideoAd
import ad.request.AdRequestOptions
import ad.reward.RewardAdEntry
import ad.reward.RewardAdLoadListener
import ad.reward.RewardAdWrapper
import ad.reward.RewardCloseListener
import com.ad.sdk.core.splash.SplashAdLoader
import app.ad.splash.SplashListener
import ad.log.AdLogger

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.pritalio.walkingsteptracker.R

class AdTestActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_test)
    }

    fun loadFullReward(view: View) {
        val adRequestOptions = AdRequestOptions("FULL_SCREEN_VIDEO_CODE_ID", "", null, null, "inside")
        // On load, an interaction listener wrapping the holder and an empty close callback is
        // attached before the show call, so the ad's events are wired before it appears.
        FullScreenVideoLoader.load(adRequestOptions, this, object :
            FullScreenLoadCallback {
            override fun onLoadError(code: Int, msg: String?) {
            }

            override fun onAdLoaded(adHolder: FullScreenVideoAdHolder) {
                adHolder.ad.setFullScreenVideoAdInteractionListener(FullScreenVideoInteraction(
                    adHolder,
                    object : VideoCloseCallback {
                        override fun onAdClose() {
                        }
                    }))
                adHolder.ad.showFullScreenVideoAd(this@AdTestActivity)
            }
        })
    }

    fun loadInter(view: View) {
        val adRequestOptions = AdRequestOptions("INTERSTITIAL_CODE_ID", "", null, null, "inside")
        // The interstitial is shown as soon as it loads. Its failure and close callbacks do
        // nothing.
        FullScreenAdLoader.loadFullScreenAd(adRequestOptions, this, object : InterstitialLoadCallback {
            override fun onLoadError(code: Int, msg: String) {
            }

            override fun onAdLoaded(ad: InterstitialVideoAd) {
                ad.showAd(this@AdTestActivity, object : FullScreenAdCallback {
                    override fun onAdFailed(msg: String) {

                    }

                    override fun onAdClose() {

                    }

                })
            }
        })
    }

    fun loadNative(view: View) {
        val adRequestOptions = AdRequestOptions("NATIVE_EXPRESS_CODE_ID", "", null, null, "inside")
        val container = findViewById<RelativeLayout>(R.id.rl_native_container)
        // The request is logged with its code id before the SDK call is made.
        AdLogger.INSTANCE.logDebug("信息流------------> 发起请求 ${adRequestOptions.codeId}")
        // The slot asks for one ad with an accepted size of 360 wide by 0 high and allows deep
        // links. NativeExpressLoader receives the result, along with rl_native_container to show
        // it in.
        TTAdSdk.getAdManager().createAdNative(this).loadNativeExpressAd(
            AdSlot.Builder().setCodeId(adRequestOptions.codeId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(360f, 0f).setAdCount(1).build(),
            NativeExpressLoader(
                adRequestOptions, object : NativeAdCallback {
                    override fun onLoadError(code: Int, msg: String?) {

                    }

                    override fun onAdShow() {

                    }

                }, this, container
            )
        )
    }

    fun loadReward(view: View) {
        val adRequestOptions =
            AdRequestOptions("REWARD_VIDEO_CODE_ID", "", null, null, "inside")
        // The reward ad is requested through the shared requester. A load error is ignored.
        RewardAdEntry.requester.loadRewardAd(
            adRequestOptions,
            this,
            object : RewardAdLoadListener {
                override fun onError(code: Int, msg: String) {
                }

                override fun onAdLoaded(ad: RewardAdWrapper) {
                    // The ad is shown 1000 ms after it loads. The no-argument Handler posts to the
                    // looper of the thread that runs onAdLoaded.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            ad.showAd(this@AdTestActivity, object : RewardCloseListener {
                                override fun onClose() {
                                }
                            })
                        }

                    }, 1000)
                }
            }
        )
    }

    fun loadSplash(view: View) {
        val adRequestOptions = AdRequestOptions("SPLASH_CODE_ID", "", null, null, "inside")
        // The splash is drawn into fl_container, and its visibility is switched by the callbacks
        // below.
        val container = findViewById<FrameLayout>(R.id.fl_container)
        SplashAdLoader.load(adRequestOptions, this, container, object : SplashListener {
            override fun onError(code: Int, msg: String) {
            }

            override fun onAdShow() {

            }

            override fun onAdLoaded() {
                // On load, the container is shown and the function list is hidden, so the splash
                // takes the screen.
                findViewById<FrameLayout>(R.id.fl_container).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_function).visibility = View.GONE
            }

            override fun onAdClose() {
                // On close, the list comes back and the container is hidden and emptied, so a
                // later loadSplash starts with no leftover views.
                findViewById<LinearLayout>(R.id.ll_function).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl_container).visibility = View.GONE
                findViewById<FrameLayout>(R.id.fl_container).removeAllViews()
            }
        })
    }
}
