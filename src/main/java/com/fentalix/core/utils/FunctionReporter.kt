/*
 * Sends analytics events through EventReporter.onEvent, each carrying a single Pair attribute.
 * They cover a function's path from filter start through ready, shown and clicked, plus page and
 * external-scene events. Event names and attribute keys are decoded once into the fields below.
 * Every method first requires ServiceLocator.getTracker() to be non-null and throws
 * NullPointerException otherwise, before reporting. Several methods also write a debug line
 * through AdLogger beforehand.
 */
package com.fentalix.core.utils

import android.util.Pair

import analytics.core.event.util.EventReporter

import ad.log.AdLogger
import com.android.support.rpc.ServiceLocator
import com.android.support.rpc.StringDecoder
import com.fentalix.core.log.LocalLogAnnoTag

//功能相关打印打点
@LocalLogAnnoTag("FunctionReporter")
object FunctionReporter {
    @JvmField val START = StringDecoder.decode("")
    @JvmField val START_CUSTOM = StringDecoder.decode("")
    @JvmField val SHOW_SUCCESS = StringDecoder.decode("")
    @JvmField val READY_SHOW = StringDecoder.decode("")
    @JvmField val FILTER_FAIL = StringDecoder.decode("")
    @JvmField val WINDOW_CLICK = StringDecoder.decode("")
    @JvmField val EXTERNAL_SHOW = StringDecoder.decode("")
    @JvmField val EXTERNAL_CLICK = StringDecoder.decode("")
    @JvmField val PAGE_SHOW = StringDecoder.decode("")
    @JvmField val ROUTE_ATTR_START = StringDecoder.decode("")
    @JvmField val ROUTE_ATTR_READY_SHOW = StringDecoder.decode("")
    @JvmField val ROUTE_ATTR_SHOW_SUCCESS = StringDecoder.decode("")

    /**
     * PAGE_SHOW serves both as the event name and as the attribute key, with the scene as the
     * value.
     */
    fun trackPageShow(scene: String) {
        // Throws NullPointerException when getTracker() returns null, so the tracker must be
        // available before any event is reported.
        ServiceLocator.getTracker() ?: throw NullPointerException()
        EventReporter.onEvent(
            PAGE_SHOW, arrayOf(
                Pair(PAGE_SHOW, scene)
            )
        )
    }

    /**
     * 开始过滤
     */
    fun trackFilterStartEvent(functionName: String) {
        // The debug line is written before the tracker check, so it still appears when the call
        // then throws.
        AdLogger.INSTANCE.logDebug(StringDecoder.decode("") + functionName)
        ServiceLocator.getTracker() ?: throw NullPointerException()
        EventReporter.onEvent(
            START, arrayOf(
                Pair(ROUTE_ATTR_START, functionName)
            )
        )
    }

    /**
     * Uses the same attribute key as the filter-start event, but reports it under the START_CUSTOM
     * event name.
     */
    fun trackCustomEvent(functionName: String) {
        ServiceLocator.getTracker() ?: throw NullPointerException()
        EventReporter.onEvent(
            START_CUSTOM, arrayOf(
                Pair(ROUTE_ATTR_START, functionName)
            )
        )
    }

    /**
     * 过滤失败
     */
    fun trackFilterFailEvent(functionName: String, failReason: String) {
        AdLogger.INSTANCE.logDebug(StringDecoder.decode("") + functionName + StringDecoder.decode("") + failReason)
        ServiceLocator.getTracker() ?: throw NullPointerException()
        // The function name itself is the attribute key and the reason is its value. So each
        // function produces its own key, for example a pair keyed by functionName carrying
        // failReason.
        EventReporter.onEvent(
            FILTER_FAIL, arrayOf(
                Pair(functionName, failReason)
            )
        )
    }

    /**
     * 准备展示
     */
    fun trackReadyShowEvent(functionName: String) {
        AdLogger.INSTANCE.logDebug(StringDecoder.decode("") + functionName)
        ServiceLocator.getTracker() ?: throw NullPointerException()
        EventReporter.onEvent(
            READY_SHOW, arrayOf(
                Pair(ROUTE_ATTR_READY_SHOW, functionName)
            )
        )
    }

    /**
     * 展示成功
     */
    fun trackShowSuccessEvent(functionName: String) {
        AdLogger.INSTANCE.logDebug(StringDecoder.decode("") + functionName)
        ServiceLocator.getTracker() ?: throw NullPointerException()
        EventReporter.onEvent(
            SHOW_SUCCESS, arrayOf(
                Pair(ROUTE_ATTR_SHOW_SUCCESS, functionName)
            )
        )
    }

    /**
     * 点击
     */
    fun trackOnclickEvent(functionName: String) {
        AdLogger.INSTANCE.logDebug(StringDecoder.decode("") + functionName)
        ServiceLocator.getTracker() ?: throw NullPointerException()
        // Click events reuse ROUTE_ATTR_SHOW_SUCCESS as their key, so clicks and show successes
        // carry the function name under the same key.
        EventReporter.onEvent(
            WINDOW_CLICK, arrayOf(
                Pair(ROUTE_ATTR_SHOW_SUCCESS, functionName)
            )
        )
    }

    /**
     * 外部展示成功
     */
    fun trackExternalShow(scene: String, functionName: String) {
        ServiceLocator.getTracker() ?: throw NullPointerException()
        // The scene is the key and the function name is the value. Calling with scene S and
        // function F sends EXTERNAL_SHOW with the pair (S, F).
        EventReporter.onEvent(
            EXTERNAL_SHOW, arrayOf(
                Pair(scene, functionName)
            )
        )
    }

    /**
     * 外部点击
     */
    fun trackExternalClick(scene: String, functionName: String) {
        ServiceLocator.getTracker() ?: throw NullPointerException()
        // Same pairing as the external show, scene as key and function name as value, but under
        // EXTERNAL_CLICK.
        EventReporter.onEvent(
            EXTERNAL_CLICK, arrayOf(
                Pair(scene, functionName)
            )
        )
    }
}
