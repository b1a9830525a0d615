/*
 * Lets a deal or product web screen refresh its cart script when it comes back to the foreground
 * after a cart screen has asked for it. init attaches a lifecycle observer to the activity and,
 * only for DEAL or PRODUCT page types, registers a local broadcast receiver. The receiver stores
 * the boolean extra of ACTION_RESERVE_CART_UPDATE in reserveCartUpdate. On each ON_RESUME while
 * that flag is true, the observer finds the current web view fragment's WebViewModel and posts
 * javascript:onResumeCart() to it. ON_DESTROY unregisters the receiver and detaches the observer.
 */
package com.renrito.wmpwebmanager.webview.union

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.cookie.WebConstants
import app.web.fragment.WebViewModel
import com.renrito.webview.WebActivityViewModel

class UnionCartUpdateBroadcast(val activity: FragmentActivity) {

    companion object {
        private const val ACTION_RESERVE_CART_UPDATE = "ACTION_RESERVE_CART_UPDATE"
        private const val KEY_RESERVE_CART_UPDATE = "KEY_RESERVE_CART_UPDATE"
    }

    private var receiver: CartCountUpdateBroadcastReceiver? = null
    /**
     * Nullable because onReceive reads the extra through intent.extras?, which yields null when
     * there are no extras; only true triggers the resume script.
     */
    private var reserveCartUpdate: Boolean? = false
    private var lifecycleObserver: LifecycleObserver? = null

    fun init() {
        // The Elvis check keeps repeated init calls from adding a second observer to the same
        // lifecycle.
        lifecycleObserver = lifecycleObserver ?: CartUpdateLifecycleObserver().also {
            activity.lifecycle.addObserver(it)
        }

        val intent = activity.intent

        // Also reused across init calls; for other page types it stays null, so a later init
        // checks the page type again.
        receiver = receiver ?: run {
            val webPage = WebPageIntent(intent)

            when (webPage.pageType) {
                WebConstants.PageDepth.DEAL,
                WebConstants.PageDepth.PRODUCT -> {
                    CartCountUpdateBroadcastReceiver().also {
                        LocalBroadcastManager.getInstance(activity).registerReceiver(
                            it, IntentFilter(ACTION_RESERVE_CART_UPDATE)
                        )
                    }
                }
                else -> {
                    null
                }
            }
        }
    }

    inner class CartUpdateLifecycleObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            if (reserveCartUpdate == true) {
                // Resolves the activity-scoped WebActivityViewModel from the activity's store, so
                // it is the same instance the activity itself uses.
                ViewModelLazy(
                    WebActivityViewModel::class,
                    { activity.viewModelStore },
                    { activity.defaultViewModelProviderFactory },
                    { activity.defaultViewModelCreationExtras }
                ).value
                    .getCurrentWebViewFragment(activity.supportFragmentManager)?.let { f ->
                        val lazyFragment = lazy(LazyThreadSafetyMode.NONE) { f }

                        // Builds the WebViewModel in the fragment's own store; when the fragment
                        // is not a HasDefaultViewModelProviderFactory it falls back to
                        // CreationExtras.Empty and f's factory, and postValue hands the script URL
                        // to observers on the main thread.
                        f.createViewModelLazy(WebViewModel::class, { lazyFragment.value.viewModelStore },
                            {
                                (lazyFragment.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                                    ?: CreationExtras.Empty
                            },
                            {
                                (lazyFragment.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                                    ?: f.defaultViewModelProviderFactory
                            }
                        ).value.webViewLoadUrlLiveData.postValue("javascript:onResumeCart()")
                    }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // LocalBroadcastManager keeps registered receivers until they are unregistered, so
            // this releases the one registered in init.
            receiver?.let {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(it)
            }

            lifecycleObserver?.let {
                activity.lifecycle.removeObserver(it)
            }
        }
    }

    inner class CartCountUpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the extra reads as false.
            if (ACTION_RESERVE_CART_UPDATE == intent.action) {
                reserveCartUpdate = intent.extras?.getBoolean(KEY_RESERVE_CART_UPDATE, false)
            }
        }
    }
}
