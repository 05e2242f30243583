/*
 * Keeps reward ads per video id in TertiaryVideoCache's videoCacheMap, alongside the base task's
 * own storage. loadNext starts a task for the id that follows the current one in videoIds, but
 * only while the map is empty.
 */
package app.video.cache

import ad.reward.RewardAdWrapper
import app.video.cache.VideoCacheLoader.TertiaryVideoCache as VideoCache

class NextVideoTask(host: VideoTaskHost?) : VideoTask<RewardAdWrapper?, VideoCache?>(host) {
    init {
        this.cache = VideoCache.instance
    }

    override fun saveVideo(ad: RewardAdWrapper?) {
        super.saveVideo(ad)
        VideoCache.videoCacheMap.put(videoId!!, ad!!)
    }

    override fun removeVideo() {
        super.removeVideo()
        VideoCache.videoCacheMap.remove(videoId)
    }

    override fun loadNext() {
        if (VideoCache.videoCacheMap.size > 0) {
            return
        }
        val nextTask = NextVideoTask(null)
        // Example: with ids [a, b, c] and videoId c, (2+1)%3 gives 0, so the next id wraps to a.
        VideoCache.currentVideoId = VideoCache.videoIds[(VideoCache.videoIds.indexOf(videoId) + 1) % VideoCache.videoIds.size]
        nextTask.start(VideoCache.videoIds[(VideoCache.videoIds.indexOf(videoId) + 1) % VideoCache.videoIds.size])
    }
}
