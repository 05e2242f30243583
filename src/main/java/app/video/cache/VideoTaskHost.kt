/*
 * VideoTask calls onAdLoaded with the cache's result on success, and loadAd on failure.
 */
package app.video.cache

/**
 * 视频任务的接收方：收到加载结果，或在加载失败时自行改走其它加载
 */
interface VideoTaskHost {
    fun loadAd()

    fun onAdLoaded(adResult: Any?)
}
