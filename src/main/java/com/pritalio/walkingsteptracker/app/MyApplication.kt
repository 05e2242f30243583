/*
 * Start-up order matters: the context is stored first, then the ad SDK is started, then one
 * reporter is shared by ads and app events, and finally the lifecycle callbacks are registered.
 */
package com.pritalio.walkingsteptracker.app

import android.app.Application
import android.content.Context

import app.ad.sdk.AdCallbackHolder
import app.ad.sdk.AdSdkInitListener
import app.ad.sdk.EventReporter
import app.lifecycle.tracker.ActivityTracker
import com.android.support.rpc.ServiceLocator
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.fentalix.core.utils.Foreground

/**
 * @Description： 应用入口：保存应用上下文，初始化穿山甲广告 SDK 与事件上报，注册页面生命周期回调
 */
class MyApplication : Application() {
    companion object {
        const val TT_APP_ID = "YOUR_TT_APP_ID"

        @JvmStatic
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        // This must come first, because appContext is lateinit and any read before this assignment
        // throws.
        appContext = applicationContext
        TTAdSdk.init(this, TT_APP_ID, AdSdkInitListener())
        // Ad and app events go to the analytics SDK.
        val reporter = EventReporter { name, params -> analytics.core.event.util.EventReporter.onEvent(name, params) }
        // The same reporter object serves AdCallbackHolder for ad reports and ServiceLocator for
        // app events, so both end at the analytics onEvent.
        AdCallbackHolder.sReportProvider = reporter
        ServiceLocator.setTracker(reporter)
        registerActivityLifecycleCallbacks(ActivityTracker.activityCallbacks)
        // Foreground counts only activities started after this registration.
        registerActivityLifecycleCallbacks(Foreground.get())
    }
}
