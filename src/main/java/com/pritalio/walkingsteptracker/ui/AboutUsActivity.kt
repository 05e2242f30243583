/*
 * This is the About screen, built on BSA. initView fills in the app name from the application's
 * label resource and the version from the package info. It also wires the toolbar's back action
 * and two text links to NavClickListener, whose fixed index picks the action. Index 0 finishes the
 * screen, while 1 and 2 open WebActivityActivity with the user protocol or the privacy page.
 */
package com.pritalio.walkingsteptracker.ui

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.pritalio.walkingsteptracker.R
import com.pritalio.walkingsteptracker.app.MyApplication
import com.pritalio.walkingsteptracker.base.BSA

import com.track.sdk.click.ClickTracker

import mvvm.lib.core.base.model.BaseModel

/**
 * @Description： 关于我们
 */
class AboutUsActivity : BSA<BaseModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setStatusBar(this, false)
        findViewById<TextView>(R.id.tv_name).apply {
            // Any exception from the lookup leaves the name empty instead of crashing the screen.
            text = try {
                val packageManager = MyApplication.appContext.packageManager
                val packageInfo = packageManager.getPackageInfo(
                    MyApplication.appContext.packageName, 0
                )
                // labelRes is a string resource id. If it is 0, getString throws
                // Resources.NotFoundException, which the catch turns into "".
                MyApplication.appContext.resources.getString(
                    packageInfo.applicationInfo
                        .labelRes
                )
            } catch (e: Exception) {
                ""
            }
        }
        findViewById<Toolbar>(R.id.about_toolbar).setNavigationOnClickListener(
            NavClickListener(
                0,
                this
            )
        )

        findViewById<TextView>(R.id.tv_user_protocol).setOnClickListener(
            NavClickListener(
                1,
                this
            )
        )
        findViewById<TextView>(R.id.tv_user_privacy).setOnClickListener(
            NavClickListener(
                2,
                this
            )
        )
        findViewById<TextView>(R.id.tv_version).apply {
            // If the package can't be found, the text falls back to "V 1.0.0".
            text = "V " + try {
                this@AboutUsActivity.packageManager.getPackageInfo(
                    this@AboutUsActivity.packageName, 0
                ).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                "1.0.0"
            }
        }
    }

    /**
     * An index outside 0..2 throws NullPointerException.
     */
    private class NavClickListener(
        private val index: Int, private val host: AboutUsActivity
    ) : View.OnClickListener {
        /**
         * The index is fixed when the listener is built: 0 for the toolbar, 1 for the protocol
         * link, 2 for the privacy link. Each branch records the click before it acts.
         */
        override fun onClick(view: View?) {
            when (index) {
                0 -> {
                    ClickTracker.trackViewClick(view)
                    host.finish()
                }
                1 -> {
                    ClickTracker.trackViewClick(view)
                    // The page title comes from a string resource, and the URL is a fixed address.
                    WebActivityActivity.start(host, host.getString(R.string.user_protocol),
                        "http://www.host.example/h5/app/user_protocol.html")
                }
                2 -> {
                    ClickTracker.trackViewClick(view)
                    WebActivityActivity.start(host, host.getString(R.string.user_privacy),
                        "http://www.host.example/h5/app/private_protocol.html")
                }
                else -> throw NullPointerException()
            }
        }
    }
}
