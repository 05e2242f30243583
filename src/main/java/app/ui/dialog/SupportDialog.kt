/*
 * Shows a non-cancellable, centred dialog with a message and a single action button, with a banner
 * ad above it on some plays. showSupportDialog builds the message by putting the app's label into
 * a string resource, then hands it to createDialog. createDialog reads the play count from
 * AppRouter.playStats. On exactly the third play, and only once because a Prefs flag records it, a
 * random draw picks one of two banner paths and the button is blocked for two seconds. On the
 * second play the normal banner loads. Banners load only while the key_ad_exchange_control
 * preference is empty.
 */
package app.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.config.AdConfig
import app.ads.AppRouter
import app.ads.BannerAdHolder
import app.ads.BannerAdLoader
import app.ads.BannerLoadListener
import app.ads.Prefs
import app.config.AdSlotConfig
import ad.log.AdLogger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.pritalio.walkingsteptracker.app.MyApplication
import com.small.video.new3.R
import com.track.sdk.click.ClickTracker
import java.util.Random

object SupportDialog {
    /**
     * Called when the action button is tapped, unless the TT banner path was chosen.
     */
    interface SupportClickListener {
        fun onConfirm()
    }

    interface CloseListener {
        fun onClose()
    }

    fun showSupportDialog(context: Context, listener: SupportClickListener?) {
        val message = String.format(
            context.getString(R.string.video_free_support),
            run {
                // Any exception while reading the label is swallowed, and an empty string is put
                // into the message instead.
                try {
                    val packageInfo = MyApplication.appContext.packageManager.getPackageInfo(
                        MyApplication.appContext.packageName, 0
                    )
                    MyApplication.appContext.resources.getString(
                        packageInfo.applicationInfo.labelRes
                    )
                } catch (e: Exception) {
                    ""
                }
            }
        )
        val action = context.getString(R.string.support_us)
        createDialog(context, message, action, listener)
    }

    fun createDialog(context: Context, content: String?, action: String?, listener: SupportClickListener?) {
        val dialog = Dialog(context, R.style.theme_dialog)
        dialog.setContentView(R.layout.default_single_dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The cast throws ClassCastException unless the context is an Activity, which is also
        // needed for the display width and for loading banners.
        val activity = context as Activity
        val windowManager = activity.windowManager
        val display = windowManager.defaultDisplay
        val window = dialog.window
        val lp = window?.attributes
        window?.setGravity(Gravity.CENTER)
        if (lp != null) {
            // Width is the display width minus 80dp, rounded to pixels. Example: at density 2.0 on
            // a 1080px display, 80*2+0.5 truncates to 160, giving 920px.
            lp.width = display.width - (80 * activity.resources.displayMetrics.density + 0.5f).toInt()
            window?.setAttributes(lp)
        }

        val tvAction = dialog.findViewById<TextView>(R.id.tv_action)
        val tvContent = dialog.findViewById<TextView>(R.id.tv_content)
        val banner = dialog.findViewById<RelativeLayout>(R.id.dialog_close_guide_banner_youdao)
        val bannerdetails = dialog.findViewById<RelativeLayout>(R.id.dialog_close_guide_banner_normal)
        val random = Random()
        val playCount = AppRouter.playStats.playCount()
        // Blocks the action button for a short while after a banner load starts
        var actionBlocked = true
        // When the TT banner was chosen, the confirm callback is skipped
        var showTtBanner = false
        val alreadyShowYouDaoSupport = Prefs.get("is_show_supper_youd_banner", false) as Boolean

        AdLogger.INSTANCE.logDebug("检查播放次数 ------ playCount = $playCount,alreadyShowYouDaoSupport = $alreadyShowYouDaoSupport")
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This setLayout call replaces the width computed above with MATCH_PARENT in both
        // dimensions.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The flag is written at once, so every later dialog at play count 3 takes the else
        // branch.
        if (playCount == 3 && !alreadyShowYouDaoSupport) {
           Prefs.put("is_show_supper_youd_banner", true)

            AdConfig.refresh()
            val res = random.nextInt(100)
            AdLogger.INSTANCE.logError("查看是否res----->$res" )
            // nextInt(100) yields 0 to 99. Values up to AdConfig.threshold choose index 3, the TT
            // banner, and the rest choose index 2, BannerAdLoader. Example: a threshold of 30
            // chooses index 3 for 31 of the 100 values.
            val index = if (res <= AdConfig.threshold) 3 else 2
            val adData = Prefs.get("key_ad_exchange_control", "") as String
            // True when the exchange-control preference is empty; both banner paths load only
            // then.
            val legalData = TextUtils.isEmpty(adData)
            AdLogger.INSTANCE.logError("查看是否yod ----->$index" )
            if (index == 1) {
                bannerdetails.visibility = View.GONE
                banner.visibility = View.GONE
            } else if (index == 2) {
                if (legalData) {
                val bannerAdLoader = BannerAdLoader()
                    bannerAdLoader.load(activity,bannerdetails)
                }
            } else if (index == 3) {
                if (legalData) {
                    val bannerHolder = BannerAdHolder(activity, banner, tvAction)
                    AdLogger.INSTANCE.logDebug("ttBanner开始加载")
                    run {
                        val adNative: TTAdNative =
                            TTAdSdk.getAdManager().createAdNative(BannerAdHolder.adContext)
                        // The container is cleared before a new express banner is requested, and
                        // BannerLoadListener receives the result for this holder.
                        bannerHolder.container
                            .removeAllViews()
                        adNative.loadBannerExpressAd(
                            AdSlot.Builder()
                                .setCodeId(AdSlotConfig.pickRandomSlot(true))
                                .setSupportDeepLink(true)
                                .setNativeAdType(AdSlot.TYPE_BANNER)
                                .setAdCount(1)
                                .setExpressViewAcceptedSize(640f, 100f)
                                .build(), BannerLoadListener(bannerHolder)
                        )
                    }
                }
                // This is set even when no ad was requested, so on this path the tap never calls
                // onConfirm.
                showTtBanner = true
            }

            // Clears the block two seconds later. Taps before then are tracked but do nothing
            // else.
            bannerdetails.postDelayed(Runnable { actionBlocked = false }, 2000)
        } else {
            actionBlocked = false
        }

        // Here the button is not blocked, because the else branch above already cleared
        // actionBlocked.
        if (playCount == 2) {
            val adData = Prefs.get("key_ad_exchange_control", "") as String
            if (TextUtils.isEmpty(adData)) {
            val bannerAdLoader = BannerAdLoader()
                bannerAdLoader.load(activity,bannerdetails)
            }
        }


        tvContent.text = content
        tvAction.text = action
        // Every tap is reported to ClickTracker, even while blocked. An unblocked tap calls
        // onConfirm unless the TT path was chosen, then dismisses the dialog.
        tvAction.setOnClickListener{view->
            ClickTracker.trackViewClick(view)
            if (actionBlocked) {
                return@setOnClickListener
            }

            if (!showTtBanner) listener?.onConfirm()
            dialog.dismiss()
        }
        dialog.show()
    }
}
