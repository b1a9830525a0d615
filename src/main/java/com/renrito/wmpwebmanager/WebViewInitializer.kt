/*
 * On Android 9 and later, gives each non-main process its own WebView data directory suffix,
 * because one directory cannot serve several processes.
 */
package com.renrito.wmpwebmanager

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

/** 웹뷰 초기화 */
object WebViewInitializer {

    fun init(context: Context) {
        val processName: String?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // This must run before any WebView is created in the process, or the suffix call
            // throws; such exceptions are swallowed.
            try {
                processName = Application.getProcessName()
                // 메인 프로세스가 아니면 웹뷰 데이터 디렉터리를 프로세스별로 분리
                if (processName != context.packageName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            } catch (e: Exception) {
            }
        }
    }
}
