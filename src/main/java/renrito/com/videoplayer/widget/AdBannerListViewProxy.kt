/*
 * Connects a ListView or RecyclerView host to an AdBannerExoPlayer, so the player manager can
 * decide which embedded video banner plays. It forwards scroll, window, focus, visibility,
 * save/restore and data-change events to that manager. The host calls setAdapter,
 * onAttachedToWindow and onDetachedFromWindow from its own lifecycle. Adapter observers and
 * postRefresh then replay an idle scroll state through onScrollStateChanged, so the manager
 * reevaluates the visible items. Child views that contain a ToroPlayer are registered with the
 * manager, and the two banner holder types get back references to the list and the manager. The
 * proxy also serves as the manager's CacheManager, mapping item orders to string keys scoped to
 * this instance, and it owns network and screen receivers whose flags keep each one registered at
 * most once.
 */
package renrito.com.videoplayer.widget

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.DataSetObserver
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.crash.report.ExceptionReporter
import log.Logger as Logger2
import java.util.concurrent.atomic.AtomicBoolean
import renrito.com.videoplayer.CacheManager
import renrito.com.videoplayer.ToroPlayer
import renrito.com.videoplayer.data.VideoAutoPlayOption
import renrito.com.videoplayer.widget.AdBannerExoPlayer.PlayerViewState
import renrito.com.wondershoplib.receiver.NetworkStateReceiver
import renrito.com.wondershoplib.receiver.ScreenOffReceiver
import renrito.com.wondershoplib.util.NetworkUtil
import renrito.com.wondershoplib.util.StringUtil

class AdBannerListViewProxy : AbsListView.OnScrollListener, CacheManager,
    NetworkStateReceiver.WifiConnectListener, ScreenOffReceiver.ScreenOnOffListener, ViewPager.OnPageChangeListener
{
    // After a page change settles, refresh playback if the list is still visible, otherwise drop focus
    private val afterPageChangedRunnable = Runnable {
        // The visibility check runs 500 ms after this runnable executes, so it sees the list's
        // state at that later moment rather than at page selection.
        listView?.postDelayed({
            try {
                val r = Rect()
                // getGlobalVisibleRect returns false when no part of the list is on screen, so a
                // list on an off-screen pager page gives up focus even if isShown is true.
                if (listView != null && listView.isShown && listView.getGlobalVisibleRect(r)) {
                    this@AdBannerListViewProxy.postRefresh(0)
                } else {
                    this@AdBannerListViewProxy.onFocusChange(this@AdBannerListViewProxy.listView, false)
                }
            } catch(e: Exception) {
                // Exceptions are reported and swallowed instead of propagating out of the posted
                // callback.
                ExceptionReporter.except(e)
            }
        }, 500)
    }

    // Created only when the OS check in the constructor passes; when it is null, every forwarding
    // call below does nothing.
    var playerManager : AdBannerExoPlayer? = null
        private set
    private var listViewAdapter: ListAdapter? = null
    private var recyclerAdapter: RecyclerView.Adapter<*>? = null
    // Kept so the observer can be unregistered from the previous adapter when setAdapter is called
    // again.
    private var listDataObserver: DataSetObserver? = null
    private var recyclerDataObserver: RecyclerView.AdapterDataObserver? = null
    // Elapsed-realtime timestamp of the last accepted reDrawIfNeed call; it starts at 0, so the
    // first main-thread call is accepted.
    private var lastRedrawTime = 0L

    private val context: Context
    private val listView: ViewGroup?
    var mHasOverwrapView : Boolean = false

    // Together with instanceKey, this scopes cache keys to one proxy, so orders from proxies with
    // different instance keys do not collide.
    private val keyPrefix = "List_"
    private var autoPlayEnabled = true

    constructor(mContext: Context, mListView : ViewGroup?): super() {
        this.context = mContext
        this.listView = mListView
        val autoPlayOption = VideoAutoPlayOption.ALWAYS
        autoPlayEnabled = true

        // instanceKey is declared further down, but its "" initializer has already run before this
        // constructor body, so this assignment is kept. A null list view gives the key "null".
        instanceKey = mListView?.hashCode().toString()

        // When the OS check fails, no player manager is created and autoplay starts disabled.
        // setAutoPlay can still turn the flag back on later, with playerManager left null.
        if (AdBannerTimeLineListViewHolder.isSupportOS()) {
            playerManager = AdBannerExoPlayer(mContext, mListView, this)
            autoPlayEnabled = true
        }
        else {
            autoPlayEnabled = false
        }
    }

    // Depth-first search that returns the first ToroPlayer among vg's descendants, checking each
    // child before descending into it; a null child ends the scan of that level early.
    private fun findPlayer(vg: ViewGroup) : ToroPlayer?{
        for (i in 0 until vg.childCount) {
            val childAt = vg.getChildAt(i) ?: break
            if (childAt is ToroPlayer){
                return childAt
            } else if (childAt is ViewGroup) {
                val player = findPlayer(childAt)
                if (player != null) return player
            }
        }
        return null
    }

    // Replays scroll state 0 (AbsListView.SCROLL_STATE_IDLE) on the list's UI thread, so the
    // manager reevaluates which banner should play. Nothing is posted when listView is null.
    internal fun postRefresh(waitTime: Long) {
        if (waitTime > 0) {
            listView?.postDelayed(Runnable { onScrollStateChanged(null, 0) }, waitTime)
        } else {
            listView?.post(Runnable { onScrollStateChanged(null, 0) })
        }
    }

    // Clears all cached entries and then reinstalls the given cache manager; the whole step is
    // skipped while autoplay is off.
    private fun resetCache(cacheManager: CacheManager?) {
        if (autoPlayEnabled) {
            Logger2.d(TAG, "call clearCache")
            playerManager?.clearCache()
            playerManager?.setCacheManager(cacheManager)
        }
    }

    fun clearCache(order: Int) {
        playerManager?.clearCache(order)
    }

    fun clearCacheForBannerVideoPlay() {
        resetCache(this)
    }

    // Example: with instanceKey "12345" and order 3, the key is "List_12345_3"; getOrderForKey
    // reverses this mapping.
    override fun getKeyForOrder(order: Int): Any {
        return keyPrefix + instanceKey + "_" + order
    }


    // Unwraps a state produced by onSaveInstanceState. It returns null when autoplay is off or the
    // state was never wrapped, so callers must then fall back to the original parcelable.
    fun getListSuperState(state: Parcelable): Parcelable? {
        if (autoPlayEnabled) {
            if (state is PlayerViewState) {
                return state.superState
            }
        }
        return null
    }

    // Yields null for non-strings and for keys of another instance. "List_12345_x" logs a
    // NumberFormatException and yields null, while "List_12345_3" yields 3.
    override fun getOrderForKey(key: Any): Int? {
        if (key is String) {
            val s: String = key
            val prefix = keyPrefix + instanceKey + "_"
            if (StringUtil.isNotNull(s) && s.startsWith(prefix)) {
                val s2 = s.substring(prefix.length)
                try {
                    return Integer.parseInt(s2)
                } catch (e: NumberFormatException) {
                    Logger2.printStackTrace(e)
                }
            }
        }
        return null
    }

    // Only pushes the Wi-Fi flag to the manager, and the result is always false. It is also called
    // directly on attach and when window focus returns, to sync with the current network.
    override fun isNetworkChanged(isWifiConnected: Boolean): Boolean {
        playerManager?.setWifiConnected(isWifiConnected)
        return false
    }

    // Runs the manager's detach path even though the list stays attached, and resets the cache
    // only when asked. Both observers that call this follow it with postRefresh(0).
    fun onAfterNotifyDataSetChanged(clearCache: Boolean) {
        if (autoPlayEnabled) {
            playerManager?.onDetachedFromWindow()
        }
        if (clearCache) {
            resetCache(this)
        }
    }

    fun onAttachedToWindow() {
        if (autoPlayEnabled) {

            if (playerManager != null) {
                playerManager?.onAttachedToWindow()

                val parent = listView
                // Only a RecyclerView host is hooked to an enclosing ViewPager. The loop climbs
                // the ancestors to the nearest ViewPager and stops at the first parent that is not
                // a ViewGroup.
                if (parent is RecyclerView) {
                    if (parent.parent is ViewGroup) {
                        var p = parent.parent as ViewGroup
                        while (p is ViewGroup) {
                            if (p is ViewPager) {
                                // Removing before adding keeps repeated attach calls from
                                // registering this listener twice.
                                p.removeOnPageChangeListener(this)
                                p.addOnPageChangeListener(this)
                                break
                            }
                            if (p.parent is ViewGroup) {
                                p = p.parent as ViewGroup
                            } else {
                                break
                            }
                        }
                    }
                }
            }

            // Syncs the manager with the current Wi-Fi state before the receiver reports any
            // change.
            isNetworkChanged(NetworkUtil.isWifiConnected(context))

            try {
                // The flag stops a second registration of the same receiver across repeated
                // attaches, while the listener is still set on every attach.
                if (!networkReceiverRegistered.get()) {
                    val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                    context.registerReceiver(networkStateReceiver, filter)
                    networkReceiverRegistered.set(true)
                }
                networkStateReceiver.setWifiConnectListener(this)
            } catch (e: Exception) {
                Logger2.printStackTrace(e)
            }

            try {
                if (!screenReceiverRegistered.get()) {
                    val filter = IntentFilter()
                    filter.addAction(Intent.ACTION_SCREEN_ON)
                    filter.addAction(Intent.ACTION_SCREEN_OFF)
                    context.registerReceiver(screenOffReceiver, filter)
                    screenReceiverRegistered.set(true)
                }
                screenOffReceiver.setScreenOnOffListener(this)
            } catch (e: Exception) {
                Logger2.printStackTrace(e)
            }
        }
    }

    override fun onChangedScreen(isScreenOn: Boolean) {
        playerManager?.onChangedScreen(isScreenOn)
    }

    /**
     * 현재 클래스를 포함하는 ListView 의 onDetachedFromWindow 에서 호출해야 하는 Method
     */
    fun onDetachedFromWindow() {
        // Also runs when autoplay was switched off after attach, so receivers registered earlier
        // still get unregistered.
        if (autoPlayEnabled || networkReceiverRegistered.get() || screenReceiverRegistered.get()) {
            if (playerManager != null) {
                playerManager?.onDetachedFromWindow()

                val parent = listView
                if (parent is RecyclerView) {
                    if (parent.parent is ViewGroup) {
                        var p = parent.parent as ViewGroup
                        while (p is ViewGroup) {
                            // Removes the listener only from the nearest ViewPager, which is where
                            // onAttachedToWindow added it.
                            if (p is ViewPager) {
                                p.removeOnPageChangeListener(this)
                                break
                            }
                            if (p.parent is ViewGroup) {
                                p = p.parent as ViewGroup
                            } else {
                                break
                            }
                        }
                    }
                }
            }

            try {
                // The flag is cleared only after unregisterReceiver returns. If it throws, the
                // flag stays true and the next detach tries again.
                if (networkReceiverRegistered.get()) {
                    context.unregisterReceiver(networkStateReceiver)
                    networkReceiverRegistered.set(false)
                }
                networkStateReceiver.setWifiConnectListener(null)
            } catch (e: Exception) {
                Logger2.printStackTrace(e)
            }

            try {
                if (screenReceiverRegistered.get()) {
                    context.unregisterReceiver(screenOffReceiver)
                    screenReceiverRegistered.set(false)
                }
                screenOffReceiver.setScreenOnOffListener(null)
            } catch (e: Exception) {
                Logger2.printStackTrace(e)
            }

        }
    }

    fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (autoPlayEnabled) {
            playerManager?.onFocusChange(v, hasFocus)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int){

    }

    // Cancels a pending page-change runnable before posting a new one, so rapid page flips queue
    // at most one; a hidden list posts nothing.
    override fun onPageSelected(position: Int) {
        listView?.apply {
            removeCallbacks(afterPageChangedRunnable)
            if (isShown) {
                post(afterPageChangedRunnable)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int){

    }

    fun onRestoreInstanceState(state: Parcelable) {
        if (autoPlayEnabled) {
            if (playerManager != null) {
                // States that onSaveInstanceState did not wrap are ignored.
                if(state !is PlayerViewState) return

                playerManager?.onRestoreInstanceState(state)
            }
        }
    }

    // Lets the manager wrap the list's own state into a PlayerViewState; without autoplay or a
    // manager, the state passes through unchanged.
    fun onSaveInstanceState(parcelable: Parcelable): Parcelable {
        return if (autoPlayEnabled && playerManager != null) {
            playerManager!!.onSaveInstanceState(parcelable)
        } else {
            parcelable
        }
    }

    fun onScreenStateChanged(screenState: Int) {
        if (autoPlayEnabled) {
            playerManager?.onScreenStateChanged(screenState)
        }
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

    }

    // The view argument is ignored, which is what lets postRefresh call this with null.
    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        if (autoPlayEnabled) {
            playerManager?.onScrollStateChanged(scrollState)
        }
    }

    // A child is either a ToroPlayer itself or a ViewGroup searched for its first nested one. Only
    // that player is registered, and the two banner holder types also receive the list and the
    // manager.
    fun onViewAdded(child: View?) {
        if (child != null && autoPlayEnabled) {
            var vItem: ToroPlayer? = null
            if (child is ToroPlayer) {
                val dp = child
                vItem = child
                playerManager?.onChildAttachedToWindow(dp as View, dp)
            } else if (child is ViewGroup) {
                val player = findPlayer(child)
                if (player != null) {
                    val dp = player
                    vItem = player
                    playerManager?.onChildAttachedToWindow(dp as View, dp)
                }
            }

            if (vItem != null) {
                if (vItem is AdBannerTimeLineListViewHolder) {
                    vItem.setBannerListView(listView)
                    vItem.setBannerExoPlayer(playerManager)
                } else if (vItem is MovieBannerVH) {
                    vItem.setBannerListView(listView)
                    vItem.setBannerExoPlayer(playerManager)
                }
            }
        }
    }


    /**
     * 최적화 된 화면의 ViewItem 이 변경되는 경우 기존 Item 을 해제하기 위한 Listener
     */
    fun onViewRemoved(child: View?) {
        if (child != null && autoPlayEnabled) {
            if (child is ToroPlayer) {
                val dp = child
                playerManager?.onChildDetachedFromWindow(dp as View, dp)
            } else if (child is ViewGroup) {
                val player = findPlayer(child)
                if (player != null) {
                    playerManager?.onChildDetachedFromWindow(player as? View?, player)
                }
            }
        }
    }

    // Item count seen at the last RecyclerView onChanged. -1 means no count has been seen since
    // setAdapter, so the first change clears the cache only when the adapter is empty.
    private var lastItemCount = -1
    fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (autoPlayEnabled) {
            if (playerManager != null) {
                if (hasWindowFocus) {
                    // Wi-Fi state is read again when focus returns, since broadcasts delivered
                    // while unfocused may have been missed by the manager.
                    isNetworkChanged(NetworkUtil.isWifiConnected(context))
                }
                playerManager?.onWindowFocusChanged(hasWindowFocus)
            }
        }
    }

    fun onWindowVisibilityChanged(visibility: Int) {
        if (autoPlayEnabled) {
            playerManager?.onWindowVisibilityChanged(visibility)
        }
    }

    // Throttles refreshes to one per 400 ms, and only on the main thread. For example, after a
    // call accepted at 1000 ms, a call at 1300 ms returns early and one at 1450 ms posts a
    // refresh. Calls from other threads neither refresh nor update the timestamp.
    fun reDrawIfNeed() {
        if (SystemClock.elapsedRealtime() - lastRedrawTime < 400) return

        if (Looper.getMainLooper() == Looper.myLooper()) {
            lastRedrawTime = SystemClock.elapsedRealtime()
            postRefresh(0)
        }
    }

    // Moves the observer from the previous adapter to the new one, then resets the cache and
    // schedules a refresh after 1000 ms; passing null only detaches the old observer.
    fun setAdapter(adapter: ListAdapter?) {
        if (autoPlayEnabled) {
            listDataObserver?.let { listViewAdapter?.unregisterDataSetObserver(it) }
            listDataObserver = null
            this.listViewAdapter = adapter
            if (adapter != null) {
                val observer = object : DataSetObserver() {
                    override fun onChanged() {
                        super.onChanged()
                        try {
                            if (playerManager != null) {
                                // For a plain ListAdapter, the cache is cleared only when the
                                // adapter has become empty.
                                val clearCache = listViewAdapter != null && listViewAdapter!!.count == 0
                                onAfterNotifyDataSetChanged(clearCache)
                                postRefresh(0)
                            }
                        } catch (e: Exception) {
                            Logger2.printStackTrace(e)
                        }

                    }

                    override fun onInvalidated() {
                        super.onInvalidated()
                    }
                }
                adapter.registerDataSetObserver(observer)
                listDataObserver = observer
            }
            resetCache(this)
            postRefresh(1000)
        }
    }

    // These receivers are registered with the context only in onAttachedToWindow and unregistered
    // in onDetachedFromWindow, as tracked by the flags below.
    private val networkStateReceiver = NetworkStateReceiver()
    private val screenOffReceiver = ScreenOffReceiver()
    private val networkReceiverRegistered = AtomicBoolean(false)
    private val screenReceiverRegistered = AtomicBoolean(false)

    // Only flips the gate checked by the forwarding methods; it neither creates nor releases the
    // player manager or the receivers.
    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlayEnabled = autoPlay
    }

    private var instanceKey = ""

    // Integers that VideoAutoPlayOption.fromInt does not map are ignored, leaving the current
    // option in place.
    fun setVideoAutoPlayOption(option: Int) {
        val autoPlayOption = VideoAutoPlayOption.fromInt(option)
        if (autoPlayOption != null) {
            setVideoAutoPlayOption(autoPlayOption)
        }
    }

    fun setVideoAutoPlayOption(option: VideoAutoPlayOption) {
        playerManager?.setAutoPlayOption(option)
    }


    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        if (autoPlayEnabled) {
            recyclerDataObserver?.let { recyclerAdapter?.unregisterAdapterDataObserver(it) }
            recyclerDataObserver = null
            this.recyclerAdapter = adapter
            lastItemCount = -1
            if (adapter != null) {
                // Only full onChanged notifications are overridden. Range notifications such as
                // inserts or removals fall to the base observer's empty methods and trigger no
                // refresh.
                val observer = object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        super.onChanged()
                        try {
                            if (playerManager != null) {
                                var clearCache = false
                                if (recyclerAdapter != null) {
                                    val count = recyclerAdapter!!.itemCount
                                    // With lastItemCount 10, a new count of 7 clears the cache and
                                    // a count of 12 does not. Right after setAdapter, when
                                    // lastItemCount is -1, only a count of 0 clears it.
                                    clearCache = count == 0 || lastItemCount > 0 && lastItemCount > count
                                    lastItemCount = count
                                }
                                onAfterNotifyDataSetChanged(clearCache)
                                postRefresh(0)
                            }
                        } catch (e: Exception) {
                            Logger2.printStackTrace(e)
                        }

                    }
                }
                adapter.registerAdapterDataObserver(observer)
                recyclerDataObserver = observer
            }
            resetCache(this)
            postRefresh(1000)
        }
    }

    /**
     * 최적화 된 화면의 ViewItem 이 변경되는 경우 기존 Item 을 해제하기 위한 Listener
     */
    fun onViewRemoved(viewHolder: AdBannerTimeLineListViewHolder?) {
        if (autoPlayEnabled && viewHolder != null) {
            // The holder is passed as both the view and the player, unlike MovieBannerVH, whose
            // itemView is used as the view.
            playerManager?.onChildDetachedFromWindow(viewHolder, viewHolder)
        }
    }

    fun onViewRemoved(viewHolder: MovieBannerVH?) {
        if (autoPlayEnabled && viewHolder != null) {
            playerManager?.onChildDetachedFromWindow(viewHolder.itemView, viewHolder)
        }
    }

    /**
     * 최적화 된 화면의 ViewItem 이 변경되는 경우 새로운 Item 을 등록하기 위한 Listener
     */
    fun onViewAdded(viewHolder: AdBannerTimeLineListViewHolder?) {
        // Only sets the back references; unlike onViewAdded(View), it does not call
        // onChildAttachedToWindow on the manager.
        if (autoPlayEnabled) {
            if (viewHolder != null) {
                viewHolder.setBannerListView(listView)
                viewHolder.setBannerExoPlayer(playerManager)
            }
        }
    }


    fun onViewAdded(viewHolder: MovieBannerVH?) {
        if (autoPlayEnabled) {
            viewHolder?.run {
                setBannerListView(listView)
                setBannerExoPlayer(playerManager)
            }

        }
    }

    companion object {
        private val TAG = AdBannerListViewProxy::class.java.simpleName
    }
}
