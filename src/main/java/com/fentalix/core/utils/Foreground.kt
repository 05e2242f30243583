/*
 * Each onActivityStarted adds one to a counter and each onActivityStopped takes one off, so
 * isForeground is true while at least one activity sits between start and stop. Counting only
 * happens after MyApplication registers the single instance from get().
 */
package com.fentalix.core.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Whether an activity of the app is started; fed by the lifecycle callbacks the application
 * registers.
 */
class Foreground private constructor() : Application.ActivityLifecycleCallbacks {
    private var startedCount = 0

    val isForeground: Boolean
        get() = startedCount > 0

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // The floor at zero stops a stop without a matching start, such as one from before
        // registration, from driving the count negative.
        if (startedCount > 0) startedCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = Foreground()

        @JvmStatic
        fun get(): Foreground = instance
    }
}
