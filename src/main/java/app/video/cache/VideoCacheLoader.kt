/*
 * Four ad caches share one lookup rule over static state kept in each companion: a list of ad ids,
 * a map from id to loaded ad, and the id currently in use. loadVideo returns the ad cached under
 * the requested id, otherwise any cached ad. Only when the map is empty does it start a new load,
 * through a listener that forwards success or failure to the ResultCallback. A cached ad reaches
 * the callback before loadVideo returns, while a new load reports later. loadVideo only reads the
 * maps; the loader tasks fill and clear them.
 */
package app.video.cache

import ads.fullscreen.FullScreenLoadCallback
import ads.fullscreen.FullScreenVideoAdHolder
import ads.fullscreen.FullScreenVideoLoader
import ad.gdt.rewardvideo.RewardVideoLoadCallback
import ad.gdt.rewardvideo.GdtRewardVideoLoader
import ad.gdt.rewardvideo.RewardVideoWrapper
import ad.log.AdLogger
import ad.request.AdRequestOptions
import ad.reward.RewardAdEntry
import ad.reward.RewardAdLoadListener
import ad.reward.RewardAdWrapper
import ad.video.RewardVideoAdHolder
import ad.video.RewardVideoLoader
import ad.video.RewardVideoCallback
import android.text.TextUtils
import app.ads.Prefs
import app.config.AdConfig
import com.pritalio.walkingsteptracker.app.MyApplication
import java.util.HashMap
import java.util.LinkedList
import java.util.Random

/**
 * adId may be null or empty. Since map keys are non-null strings, such an id never hits the cache,
 * and the current id is kept for a new request.
 */
sealed class VideoCacheLoader<T> {

    abstract fun loadVideo(callback: ResultCallback<T>, adId: String?)

    /**
     * 带随机备用ID的视频缓存
     */
    class TertiaryVideoCache : VideoCacheLoader<RewardAdWrapper>() {
        companion object {
            @JvmField
            var videoIds = LinkedList<String>()
            @JvmField
            var videoCacheMap = HashMap<String, RewardAdWrapper>()
            @JvmField
            var currentVideoId: String? = null
            @JvmField
            var randomId: String? = null
            /**
             * Read once when the companion initializes. Each request draws randomId from this
             * list.
             */
            @JvmField
            val adIds = AdConfig.getFallbackIds()
            @JvmField
            val instance = TertiaryVideoCache()
            @JvmField
            var adSlot: String? = null

            init {
                videoIds.add("YOUR_REWARD_AD_ID_1")
                videoIds.add("YOUR_REWARD_AD_ID_2")
                // Starting at the first id means a request without an adId still has an id to
                // load.
                currentVideoId = videoIds[0]
            }
        }

        override fun loadVideo(callback: ResultCallback<RewardAdWrapper>, adId: String?) {
            val wrapper = if (videoCacheMap.containsKey(adId)) {
                // The log prints currentVideoId, which can differ from the adId that hit the
                // cache.
                AdLogger.INSTANCE.logErrorWithTag("adtrace", StringBuilder("已有缓存++").append(
                    currentVideoId
                ).toString())
                videoCacheMap[adId]
            } else {
                // A non-empty map without the requested key returns the ad under its first key.
                // For a HashMap, that key follows no set order.
                if (videoCacheMap.isEmpty()) {
                    if (!TextUtils.isEmpty(adId)) {
                        // A non-empty adId becomes the current id for this request and for later
                        // requests. A null or empty adId keeps the previous one.
                        currentVideoId = adId
                    }
                    AdLogger.INSTANCE.logErrorWithTag("adtrace", StringBuilder("没有缓存++").append(
                        currentVideoId
                    ).append(",是否有配置 = ")
                        .append(TextUtils.isEmpty(Prefs.get("key_ad_exchange_control", "") as String))
                        .toString())
                    // Both values are cleared before each request, so an empty adIds list sends a
                    // null randomId rather than the previous one. With three fallback ids,
                    // nextInt(3) picks index 0, 1 or 2 uniformly.
                    adSlot = null
                    randomId = null
                    if (adIds.size > 0) {
                        randomId = adIds[Random().nextInt(adIds.size)]
                    }
                    val adOptions = AdRequestOptions(
                        currentVideoId!!, "", adSlot, randomId, "inside"
                    )
                    // Returns right after starting the request. TertiaryLoadListener calls the
                    // callback later, not this method.
                    RewardAdEntry.requester.loadRewardAd(adOptions, MyApplication.appContext, TertiaryLoadListener(callback))
                    return
                }
                videoCacheMap[videoCacheMap.keys.first()]
            }
            callback.onSuccess(wrapper)
        }

        // Adapts the reward-ad listener to ResultCallback. Errors forward only the message and
        // drop the code.
        class TertiaryLoadListener(private val callback: ResultCallback<RewardAdWrapper>) : RewardAdLoadListener {
            override fun onError(errorCode: Int, msg: String) =
                callback.onFailure(msg)

            override fun onAdLoaded(wrapper: RewardAdWrapper) =
                callback.onSuccess(wrapper)
        }
    }

    /**
     * 次视频缓存
     */
    class SecondaryVideoCache : VideoCacheLoader<RewardVideoAdHolder>() {
        companion object {
            @JvmField
            var videoIds = LinkedList<String>()
            @JvmField
            var videoCacheMap = HashMap<String, RewardVideoAdHolder>()
            @JvmField
            var currentVideoId: String? = null
            @JvmField
            val instance = SecondaryVideoCache()

            init {
                // Needs at least one fallback id, or videoIds[0] throws while the companion
                // initializes.
                videoIds.addAll(AdConfig.getFallbackIds())
                currentVideoId = videoIds[0]
            }
        }

        override fun loadVideo(callback: ResultCallback<RewardVideoAdHolder>, adId: String?) {
            val holder = if (videoCacheMap.containsKey(adId)) {
                AdLogger.INSTANCE.logErrorWithTag("adtrace", StringBuilder("已有缓存gdt++").append(
                    currentVideoId
                ).toString())
                videoCacheMap[adId]
            } else {
                if (videoCacheMap.isEmpty()) {
                    if (!TextUtils.isEmpty(adId)) {
                        currentVideoId = adId
                    }
                    AdLogger.INSTANCE.logErrorWithTag("adtrace", StringBuilder("没有缓存gdt++").append(
                        currentVideoId
                    ).toString())
                    // A new loader is created for each request. Unlike the tertiary cache, it
                    // passes no slot and no random id.
                    val loader = RewardVideoLoader()
                    loader.loadRewardAd(
                        AdRequestOptions(currentVideoId!!, "", null, null, "inside"),
                        MyApplication.appContext,
                        SecondaryLoadListener(callback)
                    )
                    return
                }
                videoCacheMap[videoCacheMap.keys.first()]
            }
            callback.onSuccess(holder)
        }

        class SecondaryLoadListener(private val callback: ResultCallback<RewardVideoAdHolder>) : RewardVideoCallback {
            override fun onLoadError(errorCode: Int, msg: String) =
                callback.onFailure(msg)

            override fun onAdLoaded(holder: RewardVideoAdHolder) =
                callback.onSuccess(holder)
        }
    }

    /**
     * 主视频缓存
     */
    class PrimaryVideoCache : VideoCacheLoader<RewardVideoWrapper>() {
        companion object {
            @JvmField
            var videoIds: LinkedList<String> = LinkedList()
            @JvmField
            var videoCacheMap = HashMap<String, RewardVideoWrapper>()
            @JvmField
            var currentVideoId: String? = null
            @JvmField
            val instance = PrimaryVideoCache()

            init {
                val list = LinkedList<String>()
                // The list is created just above, so it is always empty here and the single id is
                // always added.
                if (list.size == 0) {
                    list.add("YOUR_GDT_REWARD_AD_ID")
                }
                videoIds.addAll(list)
                currentVideoId = videoIds[0]
            }
        }

        override fun loadVideo(callback: ResultCallback<RewardVideoWrapper>, adId: String?) {
            val wrapper = if (videoCacheMap.containsKey(adId)) {
                AdLogger.INSTANCE.logErrorWithTag("adtrace", StringBuilder("已有缓存gdt++").append(
                    currentVideoId
                ).toString())
                videoCacheMap[adId]
            } else {
                if (videoCacheMap.isEmpty()) {
                    if (!TextUtils.isEmpty(adId)) {
                        currentVideoId = adId
                    }
                    AdLogger.INSTANCE.logErrorWithTag("adtrace", StringBuilder("没有缓存gdt++").append(
                        currentVideoId
                    ).toString())
                    // Each miss on an empty map creates its own GdtRewardVideoLoader.
                    // PrimaryLoadListener maps onFail and onLoaded onto the callback.
                    val loader = GdtRewardVideoLoader()
                    val options = AdRequestOptions(currentVideoId!!, "", null, null, "inside")
                    loader.loadAd(options, MyApplication.appContext, PrimaryLoadListener(callback))
                    return
                }
                videoCacheMap[videoCacheMap.keys.first()]
            }
            callback.onSuccess(wrapper)
        }

        class PrimaryLoadListener(private val callback: ResultCallback<RewardVideoWrapper>) : RewardVideoLoadCallback {
            override fun onFail(errorCode: Int, msg: String) =
                callback.onFailure(msg)

            override fun onLoaded(wrapper: RewardVideoWrapper) =
                callback.onSuccess(wrapper)
        }
    }

    /**
     * 全屏视频缓存
     */
    class FallbackVideoCache : VideoCacheLoader<FullScreenVideoAdHolder>() {
        companion object {
            @JvmField
            var videoIds: LinkedList<String> = LinkedList()
            @JvmField
            var videoCacheMap = HashMap<String, FullScreenVideoAdHolder>()
            @JvmField
            var currentVideoId: String? = null
            @JvmField
            val instance = FallbackVideoCache()

            init {
                // Both entries are the same string, so the list holds two equal ids.
                videoIds.add("xxx")
                videoIds.add("xxx")
                currentVideoId = videoIds[0]
            }
        }

        override fun loadVideo(callback: ResultCallback<FullScreenVideoAdHolder>, adId: String?) {
            val holder = if (videoCacheMap.containsKey(adId)) {
                AdLogger.INSTANCE.logErrorWithTag("adtrace", StringBuilder("已有缓存++").append(
                    currentVideoId
                ).toString())
                videoCacheMap[adId]
            } else {
                if (videoCacheMap.isEmpty()) {
                    if (!TextUtils.isEmpty(adId)) {
                        currentVideoId = adId
                    }
                    AdLogger.INSTANCE.logErrorWithTag("adtrace", StringBuilder("没有缓存++").append(
                        currentVideoId
                    ).toString())
                    val options = AdRequestOptions(currentVideoId!!, "", null, null, "inside")
                    // Loads through the static FullScreenVideoLoader.load rather than through a
                    // loader instance.
                    FullScreenVideoLoader.load(options, MyApplication.appContext, FallbackLoadListener(callback))
                    return
                }
                videoCacheMap[videoCacheMap.keys.first()]
            }
            callback.onSuccess(holder)
        }

        class FallbackLoadListener(private val callback: ResultCallback<FullScreenVideoAdHolder>) : FullScreenLoadCallback {
            /**
             * msg may be null and is passed to onFailure unchanged.
             */
            override fun onLoadError(errorCode: Int, msg: String?) =
                callback.onFailure(msg)

            override fun onAdLoaded(holder: FullScreenVideoAdHolder) =
                callback.onSuccess(holder)
        }
    }
}
