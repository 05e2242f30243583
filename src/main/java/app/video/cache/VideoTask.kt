/*
 * Runs one request against the loader in cache and branches on whether a host is attached. On
 * success the steps run in a fixed order. First the host gets the result, then videoId moves to
 * the key the result was found under, then that entry is removed, and finally loadNext starts the
 * next preload. Subclasses supply cache and the save, remove and next steps.
 */
package app.video.cache

import ad.log.AdLogger

/**
 * 视频加载任务基类：向缓存要 videoId 的视频。
 * With a host, the result goes to the host, is removed from the cache and the next ID is
 * preloaded; a failure goes to the host's loadAd. Without a host the task is a preload and keeps
 * its result in the cache map through saveVideo.
 */
abstract class VideoTask<T, C : VideoCacheLoader<*>?>(@JvmField val host: VideoTaskHost?) {
    @JvmField
    var cache: C? = null

    @JvmField
    var videoId: String? = null

    fun start(id: String?) {
        videoId = id
        // cache must be set before start, because a null cache fails this cast.
        @Suppress("UNCHECKED_CAST")
        val loader = cache as VideoCacheLoader<Any>
        loader.loadVideo(object : ResultCallback<Any> {
            override fun onSuccess(result: Any?) {
                if (host == null) {
                    @Suppress("UNCHECKED_CAST")
                    saveVideo(result as T?)
                    return
                }
                host.onAdLoaded(result)
                // The cache may serve an entry stored under another id (AdFlowCallback asks with
                // ""): that entry is the one removed.
                servedKey(result)?.let { videoId = it }
                // servedKey has to run before removeVideo, since it searches the map for the very
                // entry that is being removed.
                removeVideo()
                loadNext()
            }

            override fun onFailure(msg: String?) {
                AdLogger.INSTANCE.logErrorWithTag("adtrace", "加载失败 $videoId,$msg")
                // Without a host, a failed preload is only logged.
                host?.loadAd()
            }
        }, id)
    }

    private fun servedKey(result: Any?): String? {
        val map: Map<String, *> = when (cache) {
            is VideoCacheLoader.TertiaryVideoCache -> VideoCacheLoader.TertiaryVideoCache.videoCacheMap
            is VideoCacheLoader.SecondaryVideoCache -> VideoCacheLoader.SecondaryVideoCache.videoCacheMap
            is VideoCacheLoader.PrimaryVideoCache -> VideoCacheLoader.PrimaryVideoCache.videoCacheMap
            else -> return null
        }
        // Matches by identity, so an equal but different object does not count; with no match,
        // videoId keeps the requested id.
        return map.entries.firstOrNull { it.value === result }?.key
    }

    open fun saveVideo(video: T?) {
        AdLogger.INSTANCE.logErrorWithTag("adtrace", "预加载缓存 $videoId")
    }

    open fun removeVideo() {
        AdLogger.INSTANCE.logErrorWithTag("adtrace", "移除缓存 $videoId")
    }

    abstract fun loadNext()
}
