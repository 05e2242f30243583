/*
 * Video task for the primary cache. Saving or removing a video mirrors it in
 * PrimaryVideoCache.videoCacheMap under videoId. loadNext starts a fresh loader on the next id
 * only when that map is empty.
 */
package app.video.cache

import ad.gdt.rewardvideo.RewardVideoWrapper
import app.video.cache.VideoCacheLoader.PrimaryVideoCache

/**
 * 主视频加载任务，结果缓存到 PrimaryVideoCache
 */
class PrimaryVideoLoader(callback: VideoTaskHost?) : VideoTask<RewardVideoWrapper, PrimaryVideoCache>(callback) {

    init {
        cache = PrimaryVideoCache.instance
    }

    override fun saveVideo(video: RewardVideoWrapper?) {
        super.saveVideo(video)
        PrimaryVideoCache.videoCacheMap[videoId!!] = video!!
    }

    override fun removeVideo() {
        super.removeVideo()
        PrimaryVideoCache.videoCacheMap.remove(videoId)
    }

    override fun loadNext() {
        if (PrimaryVideoCache.videoCacheMap.size > 0) return
        val loader = PrimaryVideoLoader(null)
        var index = PrimaryVideoCache.videoIds.indexOf(videoId) + 1
        PrimaryVideoCache.currentVideoId = PrimaryVideoCache.videoIds[index % PrimaryVideoCache.videoIds.size]
        // Wraps around the list: with ids [A, B] and videoId B, the index is 2 % 2 = 0, so A loads
        // next. An unknown videoId gives indexOf -1, which selects the first id.
        val nextId = PrimaryVideoCache.videoIds[(PrimaryVideoCache.videoIds.indexOf(videoId) + 1) % PrimaryVideoCache.videoIds.size]
        loader.start(nextId)
    }
}
