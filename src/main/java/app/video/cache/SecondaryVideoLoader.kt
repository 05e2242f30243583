/*
 * Same task pattern as the primary loader, but backed by SecondaryVideoCache. Saved holders are
 * keyed by videoId, and a follow-up load on the next id in the list happens only once the map is
 * empty.
 */
package app.video.cache

import ad.video.RewardVideoAdHolder
import app.video.cache.VideoCacheLoader.SecondaryVideoCache

/**
 * 次视频加载任务，结果缓存到 SecondaryVideoCache
 */
class SecondaryVideoLoader(callback: VideoTaskHost?) : VideoTask<RewardVideoAdHolder, SecondaryVideoCache>(callback) {

    init {
        cache = SecondaryVideoCache.instance
    }

    override fun saveVideo(video: RewardVideoAdHolder?) {
        super.saveVideo(video)
        SecondaryVideoCache.videoCacheMap[videoId!!] = video!!
    }

    override fun removeVideo() {
        super.removeVideo()
        SecondaryVideoCache.videoCacheMap.remove(videoId)
    }

    override fun loadNext() {
        if (SecondaryVideoCache.videoCacheMap.size > 0) return
        val loader = SecondaryVideoLoader(null)
        var index = SecondaryVideoCache.videoIds.indexOf(videoId) + 1
        // currentVideoId moves to the same next id that the new loader is started with. With a
        // single id, the index wraps to 0, so the same id is requested again.
        SecondaryVideoCache.currentVideoId = SecondaryVideoCache.videoIds[index % SecondaryVideoCache.videoIds.size]
        val nextId = SecondaryVideoCache.videoIds[(SecondaryVideoCache.videoIds.indexOf(videoId) + 1) % SecondaryVideoCache.videoIds.size]
        loader.start(nextId)
    }
}
