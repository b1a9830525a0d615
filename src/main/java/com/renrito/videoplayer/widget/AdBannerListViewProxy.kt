/*
 * Connects a list container, either an AbsListView or a RecyclerView, to an AdBannerExoPlayer that
 * auto-plays video banners inside its rows. The host list forwards its lifecycle, focus, scroll,
 * save/restore and child add/remove events here, and most of them reach playerManager only while
 * autoPlay is true. Adapter observers installed by setAdapter react to data changes by resetting
 * the player's cache and scheduling a visibility check, which posts a focus change to the player.
 * While attached, the proxy registers connectivity and screen on/off receivers and listens to the
 * nearest enclosing ViewPager. onDetachedFromWindow undoes that registration. The proxy also
 * serves as the player's cache-key mapper, encoding a row order as "List_<listKey>_<order>".
 */
package com.renrito.videoplayer.widget

import android.content.Context
import android.content.IntentFilter
import android.database.DataSetObserver
import android.graphics.Rect
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.AbsListView
import android.widget.Adapter
import android.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cache.CachingInfo as ListProxyListener
import com.renrito.videoplayer.ToroPlayer
import com.renrito.videoplayer.data.VideoAutoPlayOption
import error.logger.LogHelper
import log.Logger
import app.util4.AppInfoUtil
import java.util.concurrent.atomic.AtomicBoolean
import renrito.com.wondershoplib.receiver.NetworkStateReceiver
import renrito.com.wondershoplib.receiver.ScreenOffReceiver

/**
 * Implements five callback interfaces so one instance can serve as scroll listener, cache-key
 * mapper, Wi-Fi listener, screen listener and page listener at the same time.
 */
class AdBannerListViewProxy(private val context: Context, private val listView: ViewGroup?) : AbsListView.OnScrollListener, ListProxyListener, NetworkStateReceiver.WifiConnectListener, ScreenOffReceiver.ScreenOnOffListener, ViewPager.OnPageChangeListener {

    private val keyPrefix = "List_"

    /**
     * Set in init from the list view's hashCode, so keys from different lists do not match each
     * other in getOrderForKey. A null list view yields the text "null".
     */
    private var listKey = ""
    private var listAdapter: ListAdapter? = null
    private var recyclerAdapter: RecyclerView.Adapter<*>? = null
    private var listDataObserver: DataSetObserver? = null
    private var recyclerDataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * -1 means no item count has been seen since the last RecyclerView adapter was set, so the
     * first onChanged can never count as a shrink.
     */
    private var previousItemCount = -1
    /**
     * Elapsed-realtime stamp of the last redraw accepted by reDrawIfNeed; it starts at 0.
     */
    private var lastRedrawTime = 0L

    var mHasOverwrapView = false
    private val networkReceiver = NetworkStateReceiver()
    private val screenOffReceiver = ScreenOffReceiver()
    /**
     * Registration flags ensure each receiver is registered at most once and unregisterReceiver is
     * called only for a receiver that is registered, since unregistering an unknown receiver
     * throws.
     */
    private val networkReceiverRegistered = AtomicBoolean(false)
    private val screenOffReceiverRegistered = AtomicBoolean(false)
    /**
     * Kept as one field so onPageSelected can remove the pending instance before posting it again,
     * so rapid page changes leave a single queued check.
     */
    private val visibilityRunnable = Runnable { scheduleVisibilityCheck(this) }
    var playerManager: AdBannerExoPlayer? = null
        private set
    /**
     * Public switch that gates most forwarding to playerManager; resetCacheManager and the adapter
     * hooks also do nothing while it is false.
     */
    var autoPlay = true

    companion object {
        // Checks the list's visibility again once it has had time to settle
        fun scheduleVisibilityCheck(mAdBannerListViewProxy: AdBannerListViewProxy) {
            val listView = mAdBannerListViewProxy.listView
            if (listView != null) {
                // This delayed lambda is a new object on each call, so
                // removeCallbacks(visibilityRunnable) cannot cancel it once it is queued.
                listView.postDelayed({ checkListVisibility(listView, mAdBannerListViewProxy) }, 500)
            }
        }

        /**
         * isShown requires the view and every ancestor to be visible, and getGlobalVisibleRect
         * returns false when the view is fully clipped. Only when both pass is a focus gain
         * posted; otherwise the player is told at once that the list lost focus. Any exception is
         * logged and swallowed.
         */
        fun checkListVisibility(listView: ViewGroup, listViewProxy: AdBannerListViewProxy) {
            try {
                val visibilityRect = Rect()
                if (listView.isShown && listView.getGlobalVisibleRect(visibilityRect)) {
                    listViewProxy.postVisibilityCheck(0)
                } else {
                    listViewProxy.onFocusChange(listViewProxy.listView, false)
                }
            } catch (e: Exception) {
                LogHelper.except(e)
            }
        }

        private const val logTag = "AdBannerListViewProxy"

        /**
         * Depth-first, pre-order search in child index order that returns the first ToroPlayer
         * found. For example, for [TextView, FrameLayout[player]] it skips the TextView, recurses
         * into the FrameLayout and returns the player. A null child ends the scan of that level.
         */
        private fun findToroPlayer(viewGroup: ViewGroup): ToroPlayer? {
            val count: Int = viewGroup.childCount
            for (i in 0 until count) {
                val child = viewGroup.getChildAt(i) ?: break
                if (child is ToroPlayer) {
                    return child as ToroPlayer
                }
                if (child is ViewGroup) {
                    val player: ToroPlayer? = findToroPlayer(child)
                    if (player != null) {
                        return player
                    }
                }
            }
            return null
        }
    }

    init {
        autoPlay = true
        listKey = listView?.hashCode().toString()
        // The proxy passes itself to the player as its third argument.
        playerManager = AdBannerExoPlayer(context, listView, this)
    }

    /**
     * Posting defers the focus change until after the current layout pass has run. Nothing happens
     * when listView is null.
     */
    private fun postVisibilityCheck(delayMillis: Long) {
        if (delayMillis > 0) {
            listView?.postDelayed({ onFocusChange(listView, true) }, delayMillis)
        } else {
            listView?.post { onFocusChange(listView, true) }
        }
    }

    /**
     * After clearing, this proxy is installed as the player's cacheManager, so the player turns
     * row orders into keys through getKeyForOrder and getOrderForKey.
     */
    private fun resetCacheManager(listProxyListener: ListProxyListener) {
        if (autoPlay) {
            Logger.d(logTag, "call clearCache")
            playerManager?.clearCache()
            playerManager?.cacheManager = listProxyListener
        }
    }

    fun clearCache(order: Int) {
        playerManager?.clearCache(order)
    }

    fun clearCacheForBannerVideoPlay() {
        resetCacheManager(this)
    }

    /**
     * For example, listKey "12345" and order 3 give "List_12345_3".
     */
    override fun getKeyForOrder(order: Int): Any {
        return keyPrefix + listKey + "_" + order
    }

    /**
     * Unwraps the host's own super state from a PlayerViewState. It returns null when autoPlay is
     * off or the parcelable is of any other type.
     */
    fun getListSuperState(parcelable: Parcelable?): Parcelable? {
        if (autoPlay) {
            if (parcelable !is AdBannerExoPlayer.PlayerViewState) {
                return null
            }
            val playerViewState = parcelable
            return playerViewState.superState
        }
        return null
    }

    /**
     * For example, "List_12345_3" gives 3, a key from another list such as "List_999_3" gives
     * null, and "List_12345_x" logs a NumberFormatException and gives null. Integer.valueOf also
     * accepts a signed value such as "-1".
     */
    override fun getOrderForKey(key: Any): Int? {
        if (key is String && key.isNotEmpty()) {
            // Inverse of getKeyForOrder: strip the list's own key prefix and parse the order
            val orderPrefix = keyPrefix + listKey + "_"
            if (key.startsWith(orderPrefix)) {
                val orderText = key.substring(orderPrefix.length)
                var order: Int
                try {
                    order = Integer.valueOf(orderText)
                    return order
                } catch (e: NumberFormatException) {
                    Logger.printStackTrace(e)
                }
            }
        }
        return null
    }

    /**
     * Only stores the Wi-Fi state on the player; the result is always false.
     */
    override fun isNetworkChanged(isWifi: Boolean): Boolean {
        playerManager?.isWifiConnected = isWifi
        return false
    }

    /**
     * Runs the player's detach handling after any data change so playback is re-evaluated against
     * the new rows. The cache is reset only when clearCache is set, and only while autoPlay is
     * true.
     */
    fun onAfterNotifyDataSetChanged(clearCache: Boolean) {
        if (autoPlay) {
            playerManager?.onDetachedFromWindow()
        }
        if (clearCache) {
            resetCacheManager(this)
        }
    }

    /**
     * Everything here is skipped while autoPlay is false. For a RecyclerView, the walk climbs
     * parents until it reaches the first ViewPager or a parent that is not a ViewGroup. Removing
     * the listener before adding it keeps repeated attaches from registering it twice.
     */
    fun onAttachedToWindow() {
        var parentView: View
        if (autoPlay) {
            playerManager?.let { player ->
                player.onAttachedToWindow()
                // Listen for page changes of the nearest enclosing ViewPager
                if (listView is RecyclerView) {
                    var viewParent: ViewParent? = listView.parent
                    if (viewParent is ViewGroup) {
                        parentView = viewParent
                        while (true) {
                            if (parentView is ViewPager) {
                                parentView.removeOnPageChangeListener(this as ViewPager.OnPageChangeListener)
                                parentView.addOnPageChangeListener(this as ViewPager.OnPageChangeListener)
                                break
                            }
                            viewParent = parentView.getParent()
                            if (viewParent !is ViewGroup) {
                                break
                            }
                            parentView = viewParent
                        }
                    }
                }
            }
            // Pushes the current Wi-Fi state immediately so the player has a value before any
            // broadcast arrives.
            isNetworkChanged(AppInfoUtil.isActiveNetworkWiFi(context))
            try {
                if (!networkReceiverRegistered.get()) {
                    // If registration throws, the failure is logged and the flag stays false, so
                    // the next attach tries again.
                    context.registerReceiver(networkReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
                    networkReceiverRegistered.set(true)
                }
                // Set even when the receiver is already registered, because detach clears the
                // listener and a later attach must restore it.
                networkReceiver.setWifiConnectListener(this)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
            try {
                if (!screenOffReceiverRegistered.get()) {
                    // SCREEN_ON and SCREEN_OFF are delivered only to receivers registered at
                    // runtime, which is why this receiver is registered through the context.
                    var intentFilter = IntentFilter()
                    intentFilter.addAction("android.intent.action.SCREEN_ON")
                    intentFilter.addAction("android.intent.action.SCREEN_OFF")
                    context.registerReceiver(screenOffReceiver, intentFilter)
                    screenOffReceiverRegistered.set(true)
                }
                screenOffReceiver.setScreenOnOffListener(this)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

    override fun onChangedScreen(screenOn: Boolean) {
        playerManager?.onChangedScreen(screenOn)
    }

    /**
     * The condition also holds when autoPlay was turned off after attaching, so receivers
     * registered earlier are still unregistered.
     */
    fun onDetachedFromWindow() {
        var parentView: View
        if (autoPlay || networkReceiverRegistered.get() || screenOffReceiverRegistered.get()) {
            playerManager?.let { player ->
                player.onDetachedFromWindow()
                if (listView is RecyclerView) {
                    var viewParent: ViewParent? = listView.parent
                    if (viewParent is ViewGroup) {
                        parentView = viewParent
                        while (true) {
                            if (parentView is ViewPager) {
                                parentView.removeOnPageChangeListener(this as ViewPager.OnPageChangeListener)
                                break
                            }
                            viewParent = parentView.getParent()
                            if (viewParent !is ViewGroup) {
                                break
                            }
                            parentView = viewParent
                        }
                    }
                }
            }
            try {
                if (networkReceiverRegistered.get()) {
                    context.unregisterReceiver(networkReceiver)
                    networkReceiverRegistered.set(false)
                }
                // Clearing the listener stops a late broadcast from calling back into this proxy.
                networkReceiver.setWifiConnectListener(null)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
            try {
                if (screenOffReceiverRegistered.get()) {
                    context.unregisterReceiver(screenOffReceiver)
                    screenOffReceiverRegistered.set(false)
                }
                screenOffReceiver.setScreenOnOffListener(null)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
        }
    }

    /**
     * hasFocus true means the list is visible on screen. The view argument is passed through as
     * given, not replaced by this proxy's own listView.
     */
    fun onFocusChange(listView: View?, hasFocus: Boolean) {
        if (autoPlay) {
            playerManager?.onFocusChange(listView, hasFocus)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Not gated by autoPlay; the resulting onFocusChange checks it later. A check is queued only
     * if the list is currently shown.
     */
    override fun onPageSelected(position: Int) {
        listView?.let { listView ->
            listView.removeCallbacks(visibilityRunnable)
            if (listView.isShown) {
                listView.post(visibilityRunnable)
            }
        }
    }

    fun onRestoreInstanceState(parcelable: Parcelable) {
        if (autoPlay && playerManager != null) {
            if (parcelable !is AdBannerExoPlayer.PlayerViewState) {
                return
            }
            playerManager?.onRestoreInstanceState(parcelable)
        }
    }

    /**
     * With autoPlay off, the parcelable passes through unchanged. Restoring accepts only a
     * PlayerViewState, the type that getListSuperState unwraps.
     */
    fun onSaveInstanceState(parcelable: Parcelable): Parcelable? {
        return if (autoPlay && playerManager != null) playerManager?.onSaveInstanceState(parcelable) else parcelable
    }

    fun onScreenStateChanged(screenState: Int) {
        if (autoPlay) {
            playerManager?.onScreenStateChanged(screenState)
        }
    }

    override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
    }

    /**
     * Only scroll-state transitions reach the player; onScroll above is deliberately empty.
     */
    override fun onScrollStateChanged(absListView: AbsListView?, scrollState: Int) {
        if (autoPlay) {
            playerManager?.onScrollStateChanged(scrollState)
        }
    }

    /**
     * A view that is itself a ToroPlayer is passed as both view and player; otherwise its subtree
     * is searched. Any player found gets the attach callback. Only the three listed types also
     * receive references to the list and the player.
     */
    fun onViewAdded(view: View?) {
        if (view != null && autoPlay) {
            var toroPlayer: ToroPlayer? = null
            if (view is ToroPlayer) {
                toroPlayer = view
                playerManager?.onChildAttachedToWindow(view, view)
            } else if (view is ViewGroup) {
                toroPlayer = findToroPlayer(view)
                if (toroPlayer != null) {
                    playerManager?.onChildAttachedToWindow(toroPlayer as View, toroPlayer)
                }
            }
            if (toroPlayer != null) {
                if (toroPlayer is AdBannerTimeLineListViewHolder) {
                    toroPlayer.setBannerListView(listView)
                    toroPlayer.setBannerExoPlayer(playerManager)
                } else if (toroPlayer is MovieBannerVH) {
                    toroPlayer.setBannerListView(listView)
                    toroPlayer.setBannerExoPlayer(playerManager)
                } else if (toroPlayer is WePickDealPlayView) {
                    toroPlayer.setBannerListView(listView)
                    toroPlayer.setBannerExoPlayer(playerManager)
                }
            }
        }
    }

    fun onViewRemoved(view: View?) {
        if (view != null && autoPlay) {
            if (view is ToroPlayer) {
                playerManager?.onChildDetachedFromWindow(view, view)
            } else if (view is ViewGroup) {
                findToroPlayer(view)?.let {
                    // The found player is a child view, so the cast yields the same object as a
                    // View.
                    playerManager?.onChildDetachedFromWindow(it as? View, it)
                }
            }
        }
    }

    fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (autoPlay && playerManager != null) {
            if (hasWindowFocus) {
                isNetworkChanged(AppInfoUtil.isActiveNetworkWiFi(context))
            }
            playerManager?.onWindowFocusChanged(hasWindowFocus)
        }
    }

    fun onWindowVisibilityChanged(visibility: Int) {
        if (autoPlay) {
            playerManager?.onWindowVisibilityChanged(visibility)
        }
    }

    /**
     * Throttles to one accepted call per 400 ms, and only on the main thread. Calls from other
     * threads are ignored and do not move the stamp. For example, calls at 1000, 1300 and 1450 ms:
     * the first is accepted, the second is dropped and the third is accepted.
     */
    fun reDrawIfNeed() {
        if (SystemClock.elapsedRealtime() - lastRedrawTime < 400) {
            return
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lastRedrawTime = SystemClock.elapsedRealtime()
            postVisibilityCheck(0)
        }
    }

    fun setAdapter(listAdapter: ListAdapter?) {
        if (autoPlay) {
            // The old observer is unregistered from the old adapter before the field is replaced,
            // so a stale adapter no longer drives this proxy.
            listDataObserver?.let { this.listAdapter?.unregisterDataSetObserver(it) }
            listDataObserver = null
            this.listAdapter = listAdapter
            listAdapter?.let {
                val observer = object : DataSetObserver() {
                    override fun onChanged() {
                        super.onChanged()
                        try {
                            if (playerManager != null) {
                                val adapter: Adapter? = this@AdBannerListViewProxy.listAdapter
                                // For a ListAdapter, the cache is cleared only when the adapter
                                // becomes empty.
                                onAfterNotifyDataSetChanged(adapter != null && adapter.count == 0)
                                postVisibilityCheck(0)
                            }
                        } catch (e: Exception) {
                            Logger.printStackTrace(e)
                        }
                    }

                    override fun onInvalidated() {
                        super.onInvalidated()
                    }
                }
                it.registerDataSetObserver(observer)
                listDataObserver = observer
            }
            resetCacheManager(this)
            // The longer first delay gives the list time to lay out its initial rows before
            // visibility is checked.
            postVisibilityCheck(1000)
        }
    }

    /**
     * Integers that fromInt does not map to an option are ignored. Unlike most methods here, this
     * one is not gated by autoPlay.
     */
    fun setVideoAutoPlayOption(option: Int) {
        val videoAutoPlayOption: VideoAutoPlayOption? = VideoAutoPlayOption.fromInt(option)
        if (videoAutoPlayOption != null) {
            setVideoAutoPlayOption(videoAutoPlayOption)
        }
    }

    fun setVideoAutoPlayOption(videoAutoPlayOption: VideoAutoPlayOption) {
        playerManager?.autoPlayOption = videoAutoPlayOption
    }

    /**
     * Only onChanged is overridden, so range notifications such as item inserts or removals do not
     * trigger a cache reset or visibility check here.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        if (autoPlay) {
            recyclerDataObserver?.let { recyclerAdapter?.unregisterAdapterDataObserver(it) }
            recyclerDataObserver = null
            recyclerAdapter = adapter
            previousItemCount = -1
            recyclerAdapter?.let {
                val observer = object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        super.onChanged()
                        try {
                            if (playerManager != null) {
                                var clearCache = false
                                if (recyclerAdapter != null) {
                                    val itemCount: Int = recyclerAdapter!!.itemCount
                                    // && binds before ||, so the cache is cleared when the list
                                    // empties or shrinks from a known positive count. For example,
                                    // 10→8 clears, 5→7 does not, the first change after setAdapter
                                    // (previous -1) to 5 does not, and any change to 0 clears.
                                    if (itemCount == 0 || previousItemCount > 0 && previousItemCount > itemCount) {
                                        clearCache = true
                                    }
                                    previousItemCount = itemCount
                                }
                                onAfterNotifyDataSetChanged(clearCache)
                                postVisibilityCheck(0)
                            }
                        } catch (e: Exception) {
                            Logger.printStackTrace(e)
                        }
                    }
                }
                it.registerAdapterDataObserver(observer)
                recyclerDataObserver = observer
            }
            resetCacheManager(this)
            postVisibilityCheck(1000)
        }
    }

    fun onViewRemoved(viewHolder: AdBannerTimeLineListViewHolder?) {
        if (autoPlay && viewHolder != null) {
            // The holder itself is passed as both the view and the player.
            playerManager?.onChildDetachedFromWindow(viewHolder, viewHolder)
        }
    }

    fun onViewRemoved(viewHolder: MovieBannerVH?) {
        if (autoPlay && viewHolder != null) {
            // Uses the holder's itemView as the view and the holder as the player.
            playerManager?.onChildDetachedFromWindow(viewHolder.itemView, viewHolder)
        }
    }

    /**
     * Only wires list and player references into the holder; unlike onViewAdded(View), no attach
     * callback is sent to the player.
     */
    fun onViewAdded(viewHolder: AdBannerTimeLineListViewHolder?) {
        if (autoPlay && viewHolder != null) {
            viewHolder.setBannerListView(listView)
            viewHolder.setBannerExoPlayer(playerManager)
        }
    }

    fun onViewAdded(viewHolder: MovieBannerVH?) {
        if (autoPlay && viewHolder != null) {
            viewHolder.setBannerListView(listView)
            viewHolder.setBannerExoPlayer(playerManager)
        }
    }

    fun onViewAdded(view: WePickDealPlayView?) {
        if (autoPlay && view != null) {
            view.setBannerListView(listView)
            view.setBannerExoPlayer(playerManager)
        }
    }

}
