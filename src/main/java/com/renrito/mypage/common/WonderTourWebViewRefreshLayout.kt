/*
 * Puts a WonderTourWebView inside a swipe-to-refresh container so that pulling down reloads the
 * current page. The constructor creates the web view, adds it at full size and registers this
 * layout as its own refresh listener. clear() then empties the web view's history and destroys it.
 */
package com.renrito.mypage.common

import android.content.Context
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import swiperefresh.SwipeRefreshHelper

import renrito.com.wondershoplib.mypage.WonderTourWebView

class WonderTourWebViewRefreshLayout(context: Context) :
    SwipeRefreshLayout(context), SwipeRefreshLayout.OnRefreshListener {
    lateinit var wonderTourWebView: WonderTourWebView
    
    init {
        val progressBar = ProgressBar(context)
        wonderTourWebView = WonderTourWebView(context)
        // Both -1 values are MATCH_PARENT, so the web view fills the layout.
        addView(wonderTourWebView, ViewGroup.LayoutParams(-1, -1))
        setOnRefreshListener(this)
        SwipeRefreshHelper.initView(this)
    }

    fun clear() {
        wonderTourWebView.isFocusable = true
        wonderTourWebView.removeAllViews()
        wonderTourWebView.clearHistory()
        wonderTourWebView.destroy()
    }

    fun loadUrl(url: String?) {
        // A null url is ignored rather than loaded.
        url?.let { wonderTourWebView.loadUrl(it) }
    }

    override fun onRefresh() {
        reload()
    }

    fun reload() {
        wonderTourWebView.reload()
    }
}
