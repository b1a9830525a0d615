/*
 * Exposes purchase calls to page JavaScript and passes activity results on to the contact picker.
 * Each JS method checks isValidWmpDomain first and, if the check fails, returns early or returns
 * an empty id. getContact posts a ContactRequestTask, which creates contactPicker and stores the
 * callback script. ContactInfoCallback later runs that script with the chosen contact.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import web.contract.ActivityEventListener
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import com.google.gson.Gson
import com.renrito.wmpwebmanager.webview.data.PurchaseInfo
import app.webview.picker.ContactChooser
import app.ad.id.HashUtils
import log.Logger
class PurchaseJavaInterface(view: WebView?) : BaseJavaInterface(view), ActivityEventListener {
    companion object{
        const val TAG = "WmpPurchaseInterface"
        const val ContactInfoScriptKey = "ContactInfoScriptKey"
        const val WmpPurchaseInterface = "WmpPurchaseInterface"
    }

    /**
     * Set by ContactRequestTask. It stays null until a contact is requested from an Activity
     * context.
     */
    var contactPicker: ContactChooser? = null

    override fun getJavaInterfaceName(): String {
        return TAG
    }

    override fun onActivityDestroyed(activity: Activity?) {
        super.onActivityDestroyed(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The picker is given every result. The return value comes only from the base class.
        contactPicker?.onActivityResult(requestCode, resultCode, data)
        return super.onActivityResult(requestCode, resultCode, data)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
    }

    @JavascriptInterface
    fun setPurchaseInfo(purchaseInfoJsonString: String) {
        Logger.i(TAG, "setPurchaseInfo : $purchaseInfoJsonString")
        if (isValidWmpDomain().not()) return
        try {
            val purchaseInfo = Gson().fromJson(purchaseInfoJsonString, PurchaseInfo::class.java)
            Logger.d(TAG, "purchaseInfo : $purchaseInfo")

            val activity = context as? ComponentActivity

            if (activity != null) {
                // ViewModelLazy takes the view model from the activity's store, so repeated calls
                // reuse one instance per activity. If the context is not a ComponentActivity, the
                // purchase info is dropped.
                ViewModelLazy(PurchaseInfoViewModel::class, { activity.viewModelStore }, { activity.defaultViewModelProviderFactory },
                    { activity.defaultViewModelCreationExtras }).value.onPurchaseInfo(context, purchaseInfo)
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }

    }

    @JavascriptInterface
    fun getContact(callBackScript: String) {
        Logger.i(TAG, "getContact")
        if (isValidWmpDomain().not()) return
        try {
            val task: () -> Unit = ContactRequestTask(this@PurchaseJavaInterface, callBackScript)
            // JavaScript interface methods run on a background thread, so the task is posted to
            // the WebView's thread.
            webView.post { task() }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    @JavascriptInterface
    fun getExtractId(): String {
        Logger.i(TAG, "getExtractId")

        // Outside a valid domain the page gets an empty string. Otherwise it gets the value
        // HashUtils.getSha256 returns for ANDROID_ID.
        val encryptAndroidId = if (isValidWmpDomain()) {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            Logger.d(TAG, "Android Id = $androidId")
            HashUtils.getSha256(androidId)
        } else {
            ""
        }
        Logger.d(TAG, "encryptAndroidId = $encryptAndroidId")

        return encryptAndroidId
    }
}
