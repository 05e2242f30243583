/*
 * The flag lives only in memory, so it starts false in every new process.
 */
package app.ads

/**
 * 审核模式开关：打开时视频列表使用标准标题和图片
 */
object ReviewFlags {
    @JvmStatic
    var isReviewMode = false
}
