/*
 * onCreate fixes the order as layout first, then initView, and setStatusBar switches the status
 * bar text color for any activity passed in.
 */
package com.pritalio.walkingsteptracker.base

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import mvvm.lib.core.base.model.BaseModel

/**
 * @Description： 页面基类，子类给出布局并在 initView 中初始化
 */
abstract class BSA<M : BaseModel> : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before initView, because views looked up there with findViewById
        // would otherwise be null.
        setContentView(getLayoutId())
        initView(savedInstanceState)
    }

    /**
     * @Description： 状态栏文字颜色，darkText 为 true 时为深色
     */
    fun setStatusBar(activity: Activity, darkText: Boolean) {
        // The assignment replaces all systemUiVisibility flags, and passing false sets 0, which
        // clears every one of them. The light-status-bar flag only takes effect on API 23 and
        // later.
        activity.window.decorView.systemUiVisibility = if (darkText) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }
}
