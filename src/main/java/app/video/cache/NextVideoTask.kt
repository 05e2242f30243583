package app.video.cache

import ad.reward.RewardAdWrapper

class NextVideoTask(host: VideoTaskHost?) : VideoTask<RewardAdWrapper?, VideoCache?>(host) {
    init {
        this.cache = VideoCache
    }

    override fun put(ad: RewardAdWrapper?) {
        super.put(ad)
        VideoCache.adMap.put(videoId!!, ad!!)
    }

    override fun remove() {
        super.remove()
        VideoCache.adMap.remove(videoId)
    }

    override fun loadNext() {
        if (VideoCache.adMap.size > 0) {
            return
        }
        val nextTask = NextVideoTask(null)
        VideoCache.currentId = VideoCache.videoIds[(VideoCache.videoIds.indexOf(videoId) + 1) % VideoCache.videoIds.size]
        nextTask.load(VideoCache.videoIds[(VideoCache.videoIds.indexOf(videoId) + 1) % VideoCache.videoIds.size])
    }
}
