/*
 * Picks the home-screen prompt from the router's stage. Stage 4 goes to the router. Stage 2 shows
 * the support dialog once, guarded by a stored flag. From stage 3 up, with unlocks remaining, a
 * dialog asks the user to watch a given number of further videos. Each dialog that is shown is
 * reported as a window_show event.
 */
package app.ads

import android.app.Activity
import app.ui.dialog.SupportDialog
import common.util.AppUtils
import com.pritalio.walkingsteptracker.app.MyApplication

class UnlockPrompt(@JvmField val activity: Activity?) : Runnable {

    override fun run() {
        val router = AppRouter
        val act = activity

        // 第4阶段交由路由处理
        if (router.getStage() == 4) {
            router.handleMaxStage(act)
            return
        }

        // 第2阶段且尚未展示过时弹出支持我们
        if (router.getStage() == 2) {
            val shown = Prefs.get("show_support_us", false) as Boolean
            if (!shown) {
                if (act != null) {
                    SupportDialog.showSupportDialog(act, SupportClickListener(act))
                    AppUtils.reportEvent("window_show", android.util.Pair("home_window", "支持我们"))
                }
                // Returns even when the activity is null, so stage 2 with the flag unset never
                // reaches the unlock prompt.
                return
            }
        }
        // 引导继续观看视频解锁
        if (router.getUnlockCount() > 0 && router.getStage() >= 3 && act != null) {
            var count = 4
            if (UnlockStatus.isUnlimited()) {
                count = 100
            } else {
                val ctrl = UnlockStatus.getControlBean()
                if (ctrl != null) {
                    count = ctrl.getSupporttimes()
                }
            }
            // A stored count_can_lock value overrides the computed count, which serves only as its
            // default. With nothing stored and no control bean, the count stays 4.
            count = Prefs.get("count_can_lock", count) as Int
            val listener = UnlockClickListener(act)
            val sb = StringBuilder()
            val appName = try {
                val pm = MyApplication.appContext.packageManager
                val info = pm.getPackageInfo(MyApplication.appContext.packageName, 0)
                // labelRes is read as a string resource id. Any failure leaves the app name empty,
                // and the message is still shown.
                MyApplication.appContext.resources.getString(info.applicationInfo.labelRes)
            } catch (e: Exception) {
                ""
            }
            SupportDialog.createDialog(
                act,
                sb.append(appName)
                    .append("是一款免费小视频APP，希望您继续鼓励我们，再看 ")
                    .append(count)
                    .append(" 次视频就能解锁小视频咯！").toString(),
                "继续解锁",
                listener
            )
            AppUtils.reportEvent("window_show", android.util.Pair("home_window", "继续解锁"))
        }
    }
}
