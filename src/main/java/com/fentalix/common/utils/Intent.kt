/*
 * One shared instance starts activities from MyApplication.appContext, so MyApplication.onCreate
 * must have assigned that lateinit field first.
 */
package com.fentalix.common.utils

import com.pritalio.walkingsteptracker.app.MyApplication

/**
 * Starts activities from the application context, each as a new task.
 */
class Intent private constructor() {

    fun startActivity(intent: android.content.Intent) {
        // A non-Activity context needs NEW_TASK to start an activity, and addFlags changes the
        // caller's own Intent object.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        MyApplication.appContext.startActivity(intent)
    }

    companion object {
        private val instance = Intent()

        @JvmStatic
        fun getInstance(): Intent = instance
    }
}
