/*
 * Lets page scripts read and change the recent search keyword list and its on/off setting by
 * forwarding each call to the action executor held by AppSession. Every method fetches that
 * executor again at call time rather than keeping it in a field, so a later change in the session
 * is picked up. When it is null, reads return false or null and writes are skipped without error.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.login.AppSession

class SearchJavaInterface(view: WebView?) : BaseJavaInterface(view) {
    override fun getJavaInterfaceName(): String {
        return WmpSearchInterfaceName
    }

    /**
     * 최근 검색어 상태
     */
    @JavascriptInterface
    @Throws(InterruptedException::class)
    fun isEnableSearchKeyword(): Boolean {
        val behavior = AppSession.getInstance().appActionExecute
        // With no executor the keyword feature reads as disabled.
        return behavior?.isEnableSearchKeyword() ?: false
    }

    /**
     * 최근 검색어 on / off
     */
    @JavascriptInterface
    fun setEnableSearchKeyword(value: Boolean) {
        val behavior = AppSession.getInstance().appActionExecute
        if (behavior != null) {
            behavior.setEnableSearchKeyword(value)
        }
    }

    /**
     * 최근 검색어 조회
     */
    @JavascriptInterface
    @Throws(InterruptedException::class)
    fun getRecentSearchKeyword(): String? {
        val behavior = AppSession.getInstance().appActionExecute
        // Returns null when no executor is available.
        return behavior?.getRecentSearchKeyword()
    }

    /**
     * 최근 검색어 삭제
     */
    @JavascriptInterface
    fun clearSearchKeyword() {
        val behavior = AppSession.getInstance().appActionExecute
        if (behavior != null) {
            behavior.clearSearchKeyword()
        }
    }

    /**
     * 최근 검색어 추가
     */
    @JavascriptInterface
    fun putSearchKeyword(keyword: String) {
        val behavior = AppSession.getInstance().appActionExecute
        if (behavior != null) {
            behavior.putSearchKeyword(keyword)
        }
    }

    /**
     * 최근 검색어 단일 삭제
     */
    @JavascriptInterface
    fun removeSearchKeyword(keyword: String?) {
        val behavior = AppSession.getInstance().appActionExecute
        // The keyword may be null; it is passed on unchecked.
        if (behavior != null) {
            behavior.removeSearchKeyword(keyword)
        }
    }

    companion object {
        const val WmpSearchInterfaceName = "WmpSearchInterface"
    }
}
