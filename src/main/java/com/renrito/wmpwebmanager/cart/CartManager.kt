/*
 * Shares the user's cart count, and optionally the full Cart response, with screens through two
 * lazily created publish subjects. Screens register with their Lifecycle, and the subscription is
 * stored per Lifecycle. A lifecycle observer, by default CartObserver, triggers a fetch on resume
 * and disposes the subscription on destroy. requestApiForCount fetches new values, or emits zero
 * when logged out, and posts them to the main thread. Because the subjects do not replay, a screen
 * only sees values emitted after it subscribed.
 */
package com.renrito.wmpwebmanager.cart

import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import api.call.withDefaultSchedulers
import com.renrito.net.RetrofitFactory
import com.renrito.network.ApiWizard
import app.login.AppLoginManager
import app.util5.StringUtils
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object CartManager {
    /**
     * The Retrofit service is created on the first logged-in fetch, not when the object loads.
     */
    private val cartApiLazy: CartCountApi by lazy {
        RetrofitFactory.create(CartCountApi::class.java)
    }

    private var cartCountSubject: PublishSubject<Int>? = null
    private var cartSubject: PublishSubject<Cart>? = null
    /**
     * Last known count, readable without subscribing; it is set to 0 when logged out or when the
     * API fails.
     */
    var cartCount: Int = 0

    /**
     * fragment.context is null before attach; CartObserver then skips the login receiver but still
     * fetches on resume.
     */
    fun register(fragment : Fragment, action : Consumer<Int>) {
        val lifecycle = fragment.lifecycle
        subscribeWithLifecycle(
            lifecycle,
            CartObserver(
                fragment.context,
                lifecycle
            ), action)
    }

    fun register(activity : AppCompatActivity, action : Consumer<Int>) {
        val lifecycle = activity.lifecycle
        subscribeWithLifecycle(lifecycle, CartObserver(activity, lifecycle), action)
    }

    fun register(
        activity: FragmentActivity,
        action: Consumer<Int>
    ) {
        val lifecycle = activity.lifecycle
        subscribeWithLifecycle(
            lifecycle,
            CartManager.CartObserver(
                activity,
                lifecycle
            ), action)
    }

    /**
     * With a caller-supplied observer, nothing here fetches or cleans up automatically; that
     * observer has to call requestApiForCount and unregister(lifecycle) itself.
     */
    fun register(
        activity: FragmentActivity,
        lifecycleObserver: LifecycleObserver,
        action: Consumer<Int>
    ) {
        subscribeWithLifecycle(
            activity.lifecycle,
            lifecycleObserver, action
        )
    }

    /**
     * This uses the same lifecycleSubscriptions map as count registration, so a lifecycle already
     * registered for counts gets no Cart subscription here, and the reverse also holds.
     */
    fun registerCart(activity: FragmentActivity, lifecycleObserver: LifecycleObserver, action: Consumer<Cart>) {
        val lifecycle = activity.lifecycle

        if (!lifecycleSubscriptions.containsKey(lifecycle)) {
            if (cartSubject == null) {
                cartSubject = PublishSubject.create<Cart>().also {
                    it.subscribeOn(AndroidSchedulers.mainThread())
                }
            }

            val subscription = cartSubject!!.subscribe(action)

            lifecycleSubscriptions
                .getOrPut(lifecycle) { CompositeDisposable() }
                .add(subscription)

            lifecycle.addObserver(lifecycleObserver)
        }
    }

    // 라이프사이클마다 한 번만 구독하고, 구독은 라이프사이클 종료 시 해제된다
    private fun subscribeWithLifecycle(lifecycle: Lifecycle, lifecycleObserver: LifecycleObserver, action: Consumer<Int>) {
        // A second register call for the same lifecycle is ignored entirely, including its action
        // and its observer.
        if (!lifecycleSubscriptions.containsKey(lifecycle)) {
            if (cartCountSubject == null) {
                cartCountSubject = PublishSubject.create<Int>().also {
                    it.subscribeOn(AndroidSchedulers.mainThread())
                }
            }

            val subscription: Disposable = cartCountSubject!!.subscribe(action)

            lifecycleSubscriptions
                .getOrPut(lifecycle) { CompositeDisposable() }
                .add(subscription)

            // Adding an observer to a lifecycle already past CREATED replays the missed events, so
            // a CartObserver added late still runs onCreate and onResume and fetches at once.
            lifecycle.addObserver(lifecycleObserver)
        }
    }

    private fun emitCartCount(cartCount : Int) {
        if (cartCountSubject == null) {
            cartCountSubject = PublishSubject.create<Int>().also {
                it.subscribeOn(AndroidSchedulers.mainThread())
            }
        }

        cartCountSubject!!.onNext(cartCount)
    }

    fun emitCart(cart : Cart) {
        if (cartSubject == null) {
            cartSubject = PublishSubject.create<Cart>().also {
                it.subscribeOn(AndroidSchedulers.mainThread())
            }
        }

        cartSubject!!.onNext(cart)
    }

    // 메인 스레드에서 카트 갯수를 전달
    private fun publish(cartCount: Int) {
        // Handler.post always queues, even from the main thread, so emission happens after the
        // current callback returns.
        Handler(Looper.getMainLooper()).post {
            emitCartCount(cartCount)
        }
    }

    // 메인 스레드에서 카트 정보를 전달
    private fun publishCart(cart: Cart) {
        Handler(Looper.getMainLooper()).post {
            emitCart(cart)
        }
    }

    @SuppressLint("CheckResult")
    fun requestApiForCount() {
        // When logged out, the count resets to 0 without any network call, and no Cart is emitted.
        if(!AppLoginManager.getInstance().isLogin(null)) {
            cartCount = 0
            Handler(Looper.getMainLooper()).post {
                emitCartCount(0)
            }
        } else {
            val cartCountUrl = ApiWizard.getInstance().getAppInitInfo().delivery.urls?.cartCount

            // A missing or empty URL leaves cartCount unchanged and emits nothing.
            if (StringUtils.isNotNullEmpty(cartCountUrl)) {
                cartApiLazy.getCount(cartCountUrl)
                    .withDefaultSchedulers()
                    .subscribe({ response: Cart ->
                        cartCount = response.cartQty ?: 0
                        // Example: if cartQty is null, cartCount becomes 0; both posts go to the
                        // same looper in order, so subscribers get 0 first and then the full Cart.
                        publish(cartCount)
                        publishCart(response)
                    }, {
                        // On failure only the count is reset; Cart subscribers receive nothing.
                        cartCount = 0
                        publish(cartCount)
                    })
            }
        }
    }

    open class CartObserver(val context : Context?, val lifecycle: Lifecycle): LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate() {
            if (context != null) {
                // Any earlier local registration of the shared receiver is dropped before it is
                // registered again, so repeated creates do not double it.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(loginUpdateReceiver)
                AppLoginManager.getInstance().registerLoginUpdateReceiver(context, loginUpdateReceiver)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            requestApiForCount()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // The observer removes itself first, then unregister disposes this lifecycle's
            // subscriptions, so the action stops receiving values.
            lifecycle.removeObserver(this)
            unregister(lifecycle)
        }
    }

    fun unregister(lifecycle: Lifecycle) {
        // clear disposes each subscription; removing the entry also lets the same lifecycle
        // register again. A missing key makes this a no-op.
        if (lifecycleSubscriptions.containsKey(lifecycle)) lifecycleSubscriptions[lifecycle]?.clear()
        lifecycleSubscriptions.remove(lifecycle)?.dispose()
    }

    /**
     * A single receiver instance serves all observers and refetches the count on the login update
     * broadcast.
     */
    private val loginUpdateReceiver : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == AppLoginManager.getInstance().wmpLoginUpdateAction) {
                requestApiForCount()
            }
        }
    }

    /**
     * An entry here marks that lifecycle as subscribed; registration checks it, and unregister
     * removes it.
     */
    private val lifecycleSubscriptions =
        HashMap<Lifecycle, CompositeDisposable>()
}
