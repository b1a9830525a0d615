/*
 * Cart web screen that needs a login before it loads the cart URL, and on creation broadcasts the
 * reserve flag so that registered deal and product screens run their cart script when they resume.
 * loadCartPage goes through WmpNavigator.showLoginPage with request code FLAG_EVENT_MOVE_CART and
 * posts the cart URL to the current fragment's view model only when that call returns true.
 * onActivityResult retries the load on RESULT_OK and finishes otherwise. onResume reloads the web
 * view on every resume except the first.
 */
package com.renrito.wmpwebmanager.webview.union

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.navigator.WmpNavigator
import com.renrito.network.ApiWizard
import com.renrito.webview.WebActivityViewModel
import com.renrito.webview.WebFragmentActivity
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity

class UnionCartWebFragmentActivity : UnionWebFragmentActivity() {

    companion object {
        /**
         * Request code passed to the login page and matched in onActivityResult.
         */
        const val FLAG_EVENT_MOVE_CART = 107
    }

    private var resumed = false
    private fun loadCartPage() {
        if (WmpNavigator.showLoginPage(this, FLAG_EVENT_MOVE_CART, WebPageMode.NONE_TAB)) {
            // Nothing is loaded when the app init info has no cart URL.
            ApiWizard.getInstance().getAppInitInfo().delivery.urls?.cart?.let { cart ->
                WebFragmentActivity.WebIntentBuilder().apply {
                    webUrl = ApiWizard.getInstance().getAppInitInfo().delivery.urls?.cart
                }.build(this, intent)

                // Any exception from the view model lookup becomes null, so the URL post is
                // skipped instead of crashing.
                try {
                    ViewModelProvider(this)[WebActivityViewModel::class.java].getCurrentFragmentViewModel(this)
                } catch (ignore: Exception) { null }?.let {
                    it.webViewLoadUrlLiveData?.postValue(cart)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            FLAG_EVENT_MOVE_CART -> {
                if (resultCode == RESULT_OK) {
                    loadCartPage()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        loadCartPage()

        super.onCreate(savedInstanceState)
        // These strings must equal the private constants in UnionCartUpdateBroadcast, because that
        // receiver filters on the action and reads this key.
        val intent = Intent("ACTION_RESERVE_CART_UPDATE")
        intent.putExtra("KEY_RESERVE_CART_UPDATE", true)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onResume() {
        super.onResume()
        // The first resume follows the load done in onCreate, so only later resumes post a reload.
        if(resumed) {
            try {
                ViewModelProvider(this)[WebActivityViewModel::class.java].getCurrentFragmentViewModel(this)
            } catch (ignore: Exception) { null }?.let {
                it.webViewReloadLiveData?.postValue(true)
            }
        }
        resumed = true
    }
}
