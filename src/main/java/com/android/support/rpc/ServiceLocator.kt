/*
 * The EventReporter lives in one static field for the whole process. getTracker returns null until
 * setTracker runs, and MyApplication.onCreate calls setTracker at start.
 */
package com.android.support.rpc

import app.ad.sdk.EventReporter

/**
 * Holds the event tracker the application sets at start; reporting needs it.
 */
class ServiceLocator {
    companion object {
        private var tracker: EventReporter? = null

        @JvmStatic
        fun getTracker(): EventReporter? = tracker

        @JvmStatic
        fun setTracker(value: EventReporter?) {
            tracker = value
        }
    }
}
