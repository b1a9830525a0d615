/*
 * Hands purchase info to the web command callback held by the shared AppSession instance.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.content.Context
import androidx.lifecycle.ViewModel
import app.login.AppSession
import com.renrito.wmpwebmanager.webview.data.PurchaseInfo

/**
 * Holds no state. purchaseInfo is passed through unchanged.
 */
class PurchaseInfoViewModel : ViewModel() {
    /**
     * The context goes along so the callback can act on it, and nothing is returned.
     */
    fun onPurchaseInfo(context: Context, purchaseInfo: PurchaseInfo) {
        AppSession.instance.webCommandCallback.onPurchaseInfo(context, purchaseInfo)
    }

}
