/*
 * Reads this app's icon, label and first install time from the PackageManager, and decides whether
 * the app is showing to the user. isAppInTop combines a running-task check, a running-process
 * check and Foreground.get().isForeground. Most helpers catch exceptions and fall back to null, an
 * empty string or false. getFirstAppInstallTime instead lets PackageManager errors propagate.
 */
package com.fentalix.core.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable

import com.android.support.rpc.StringDecoder

import java.util.HashMap

object AndroidUtils {
    const val commonAbcc = 111

    // 获取app图标
    @Suppress("unused")
    fun getAppIcon(context: Context): Drawable? {
        // Any failure in the package lookup or icon load gives null instead of an exception.
        return try {
            val packageName = context.packageName
            if (packageName != null) {
                val pm = context.packageManager
                pm.getApplicationInfo(packageName, 0).loadIcon(pm)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    // 获取app名称
    @Suppress("unused")
    fun getAppName(ctx: Context): String {
        try {
            val packageManager = ctx.packageManager
            val packageInfo = packageManager.getPackageInfo(ctx.packageName, 0)
            // Uses the label resource id. When the label is plain text this id is 0, getString
            // throws, and the catch leads to the empty string below.
            val labelRes = packageInfo.applicationInfo.labelRes
            return ctx.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    // 获取app安装时间
    @Suppress("unused")
    fun getFirstAppInstallTime(ctx: Context): Long {
        val packageManager = ctx.packageManager
        val packageInfo: PackageInfo
        // Not wrapped in try, so a NameNotFoundException reaches the caller.
        packageInfo = packageManager.getPackageInfo(ctx.packageName, 0)
        return packageInfo.firstInstallTime
    }

    fun isAppInTop(context: Context): Boolean {
        // When the top task belongs to this app, either the process importance check or the
        // Foreground flag is enough. Otherwise only the Foreground flag decides.
        return if (isTopActivity(context)) {
            appIsInForeGround(context) || Foreground.get().isForeground
        } else {
            Foreground.get().isForeground
        }
    }

    private fun appIsInForeGround(context: Context): Boolean {
        try {
            (context.applicationContext.getSystemService(StringDecoder.decode("")) as ActivityManager).let {
                context.applicationContext.packageName.let { c ->
                    it.getRunningAppProcesses().let {
                        it?.forEach {
                            // Returns true only for a process whose name equals the package name
                            // and whose importance is IMPORTANCE_FOREGROUND. A null process list
                            // or no match ends at the final false.
                            if(it.processName == c && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                return true
                            }
                        }
                        false
                    }
                }
            }
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * 该方法用于获取安装打包apk的包名，也就是在AndroidManifest中写的
     */
    private fun getAppPackName(context: Context?): String {
        if (context == null) {
            return ""
        }
        // Locks on the passed context, so concurrent calls with the same context run one at a
        // time.
        synchronized(context) {
            var pinfo: ApplicationInfo? = null
            try {
                val pm = context.packageManager
                pinfo = pm.getApplicationInfo(context.packageName, 0)
            } catch (e: Exception) {
            }

            return if (null != pinfo) {
                pinfo.packageName
            } else ""

        }
    }

    private fun goAd() {
        HashMap<String, String>()
    }

    // 判断应用是否在当前界面
    private fun isTopActivity(context: Context): Boolean {
        var result = false
        try {
            val packageName = getAppPackName(context.applicationContext)
            val am = context.getSystemService(StringDecoder.decode("")) as ActivityManager
            // Asks only for the single most recent task. An empty list makes taskInfo[0] throw,
            // which the catch turns into false. On newer Android versions getRunningTasks only
            // reports the caller's own tasks.
            val taskInfo = am.getRunningTasks(1)
            val topActivity = taskInfo[0].topActivity
            val topName = topActivity.packageName
            result = topName == packageName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    fun asdasjl() {}
}
