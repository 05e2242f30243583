/*
 * start writes the title and url into extras under private keys, and initView reads them back
 * under the same keys into the title view and the WebView. Launching the screen any other way
 * leaves both extras missing.
 */
package com.pritalio.walkingsteptracker.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView

import com.pritalio.walkingsteptracker.R
import com.pritalio.walkingsteptracker.base.BSA

import mvvm.lib.core.base.model.BaseModel

/**
 * @Description： 网页，标题与地址由 start 传入
 */
class WebActivityActivity : BSA<BaseModel>() {
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_URL = "url"

        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivityActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_URL, url)
            // No NEW_TASK flag is added here, so context should be an Activity.
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Passing false sets systemUiVisibility to 0, which keeps the status bar icons light and
        // clears any other flag.
        setStatusBar(this, false)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(KEY_TITLE)
        // A missing url loads the empty string instead of passing null. A missing title sets null
        // text, which TextView shows as empty.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra(KEY_URL) ?: "")
    }
}
