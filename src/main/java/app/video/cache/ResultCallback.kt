/*
 * VideoTask hands one of these to the cache loader, and onSuccess may carry null.
 */
package app.video.cache

/**
 * 缓存加载结果回调
 */
interface ResultCallback<T> {
    fun onSuccess(result: T?)

    fun onFailure(msg: String?)
}
