/*
 * Coordinates auto-play for video items in a ListView or RecyclerView. After scrolling settles, it
 * finds the visible ToroPlayer items and hands them to a PlayerManager, then plays the one nearest
 * the list centre and pauses the rest. Playback positions live in a map keyed through
 * CacheManager. They are snapshotted into PlayerViewState on save and held in mTmpStates until the
 * list is visible or focused again. Host callbacks for window visibility, focus, screen state and
 * attach or detach feed updatePlayback or onScrollStateChanged, which debounces into
 * onSyncAfterScrollChanged. While a player is selected, a one-second timer can detect list views
 * covering this list and treat that as focus loss.
 */
package renrito.com.videoplayer.widget

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.os.PowerManager
import android.util.SparseArray
import android.view.View
import android.view.View.SCREEN_STATE_OFF
import android.view.View.SCREEN_STATE_ON
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE
import android.widget.AutoCompleteTextView
import android.widget.ListView
import androidx.customview.view.AbsSavedState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import log.Logger as Logger2
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import renrito.com.videoplayer.CacheManager
import renrito.com.videoplayer.ToroPlayer
import renrito.com.videoplayer.data.VideoAutoPlayOption
import renrito.com.videoplayer.media.PlaybackInfo

/**
 * Wraps a host list view given as a plain ViewGroup, which may be null. When it is null, nearly
 * every callback turns into a no-op because all view work runs inside listView?.let. The proxy is
 * only asked whether an overlapping view is present, and overlap checking runs only when
 * mIsOverlapCheckOn is true.
 */
class AdBannerExoPlayer(mContext: Context, mListView : ViewGroup?, mListViewProxy: AdBannerListViewProxy, mIsOverlapCheckOn: Boolean = false):
    IContainer {
    override val context: Context = mContext
    private val listView : ViewGroup? = mListView
    private val listViewProxy: AdBannerListViewProxy = mListViewProxy
    private val overlapCheckOn: Boolean = mIsOverlapCheckOn
    private var visibility = View.VISIBLE
    /**
     * Starts as OFF, so updatePlayback pauses everything until onAttachedToWindow or
     * onScreenStateChanged records that the screen is on.
     */
    private var screenState = View.SCREEN_STATE_OFF
    private var overlapTimer : Timer? = null

    /**
     * Depth-first search in child order that returns the first ToroPlayer it meets, or null. A
     * ToroPlayer that is itself a ViewGroup is returned without looking inside it.
     */
    private fun findPlayer(container: ViewGroup): ToroPlayer? {
        var viewGroup : ViewGroup? = container
        val numberOfViews = viewGroup?.childCount ?: return null
        for (index in 0 until numberOfViews) {
            val v = viewGroup?.getChildAt(index) ?: return null
            when (v) {
                is ToroPlayer -> return v
                is ViewGroup -> {
                    val player1 = findPlayer(v)
                    if (player1 != null) {
                        return player1
                    }
                }
            }
        }
        return null
    }

    private val playerManager = PlayerManager()
    /**
     * Filled once per attach by isOverlapped and emptied in onDetachedFromWindow, so a later
     * attach rescans the hierarchy.
     */
    private val overlapViews = ArrayList<View>()
    private var viewsCollected = false
    /**
     * Reports whether a shown candidate view reaches at least a third of the way down to the
     * list's bottom edge. For example, if the list's visible bottom is 1200 px, a shown view whose
     * bottom is 450 px counts because 450 >= 400.
     */
    private fun isOverlapped() : Boolean {
        listView?.let {
            if (!viewsCollected) {
                viewsCollected = true

                // topmost ViewGroup ancestor above the list's parent
                var parentView : ViewGroup? = it.parent as? ViewGroup
                // Stays null when the list's parent has no ViewGroup parent. In that case
                // collectViews adds nothing, and because viewsCollected is already true, overlap
                // is never reported until the next detach.
                var rootView : ViewGroup? = null
                while (parentView != null) {
                    parentView = when {
                        parentView.parent != null && parentView.parent is ViewGroup -> parentView.parent as ViewGroup
                        else -> null
                    }
                    if (parentView != null) {
                        rootView = parentView
                    }
                }

                collectViews(rootView, overlapViews, AtomicBoolean())
            }
            if (overlapViews.size > 0) {
                var listRect : Rect? = null
                for (view in overlapViews) {
                    if (view.isShown) {
                        val viewRect = Rect()
                        view.getGlobalVisibleRect(viewRect)

                        if (listRect == null) {
                            listRect = Rect()
                            it.getGlobalVisibleRect(listRect)
                        }
                        // Compares only bottom edges in global coordinates; horizontal position
                        // and the view's top are not considered.
                        if (viewRect.bottom >= listRect.bottom / 3) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }
    private var lastCheckTime = 0L
    /**
     * Walks the tree depth-first and uses the shared AtomicBoolean as a flag that flips once
     * listView is reached. Only ListView or AutoCompleteTextView instances met after that point
     * are added, so candidates that come earlier in traversal order are never collected.
     */
    private fun collectViews(parent : ViewGroup?, checkViewList: ArrayList<View>, foundMyListView : AtomicBoolean) {
        val count = parent?.childCount ?: return
        for (index in 0 until count) {
            // A null child ends the scan of this parent rather than skipping to the next index.
            val view : View = parent.getChildAt(index) ?: break

            when {
                ((view is ListView) || (view is AutoCompleteTextView) || (view == listView)) -> {
                    if (foundMyListView.get()) {
                        checkViewList.add(view)
                    } else if (view == listView) {
                        foundMyListView.set(true)
                    }
                }
                view is ViewGroup -> collectViews(view, checkViewList, foundMyListView)
                else -> {
                    // ignore
                }
            }
        }
    }

    /**
     * Snapshots and pauses the player only if it is playing, but always asks it to disappear to
     * the top, even when it was already paused.
     */
    private fun pauseAndDisappear(player: ToroPlayer?) {
        if (player != null) {
            if (player.isPlaying()) {
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo())
                playerManager.pause(player)
            }
            player.disappearToTop()
        }
    }

    /**
     * Cancels any earlier timer so only one runs. Ticks run every 1000 ms on the Timer thread, and
     * the player and view work is posted to listView. A tick less than 100 ms after the last is
     * skipped. A tick also does nothing while no managed player may play. Exceptions from that
     * scan are ignored and the overlap check still runs.
     */
    private fun startOverlapTimer() {
        stopOverlapTimer()

        val timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    if (System.currentTimeMillis() - lastCheckTime < 100) {
                        return
                    } else {
                        lastCheckTime = System.currentTimeMillis()
                    }

                    // The timer thread only posts here; the player queries and focus changes run
                    // on the view's thread.
                    listView?.let { view ->
                        view.post {
                            try {
                                var viewable = false
                                for (player in playerManager.getPlayers()) {
                                    if (Common.allowsToPlay(player.getPlayerView())) {
                                        viewable = true
                                        break
                                    }
                                }

                                if (!viewable) {
                                    return@post
                                }
                            } catch (e: Exception) {
                                // ignore
                            }

                            // Acts only when the overlap state flips. Becoming covered goes
                            // through onFocusChange(false), which pauses every player and then
                            // restarts this timer. Becoming uncovered requests focus on the list
                            // so the normal focus path can resume playback.
                            if (overlapCheckOn) {
                                isOverlapped().let { overlapShown ->
                                    if (overlapShown != overlapped) {
                                        overlapped = overlapShown
                                        if (overlapped) {
                                            this@AdBannerExoPlayer.onFocusChange(this@AdBannerExoPlayer.listView, false)
                                        }
                                        else {
                                            view.requestFocus()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }, 1000, 1000)
        }
        overlapTimer = timer
    }
    private fun stopOverlapTimer() {
        overlapTimer?.cancel()
        overlapTimer = null
    }

    /**
     * Last result seen by the overlap timer. It is reset on detach so the first check after
     * reattach can report a transition.
     */
    private var overlapped = false
    /**
     * Screen off or GONE pauses every player. Otherwise playback resumes only when the screen is
     * ON and the list holds both view focus and window focus. In that case the staged mTmpStates
     * are moved into the cache before a debounced sync is scheduled. Other screen-state values do
     * nothing.
     */
    private fun updatePlayback() {
        listView?.let {
            if (screenState == View.SCREEN_STATE_OFF || visibility == View.GONE) {
                pauseAllPlayer()
            }
            else if (screenState == View.SCREEN_STATE_ON) {
                if (it.hasFocus() && it.hasWindowFocus()) {
                    if (mTmpStates != null && mTmpStates!!.size() > 0) {
                        for (i in 0 until mTmpStates!!.size()) {
                            val playerOrder = mTmpStates!!.keyAt(i)
                            val playbackInfo = mTmpStates!![playerOrder]
                            savePlaybackInfo(playerOrder, playbackInfo)
                        }
                    }
                    mTmpStates = null
                    onScrollStateChanged(0)
                }
            }
        }
    }

    /**
     * Maps a CacheManager key, not a player order, to the saved position, so entries follow items
     * even if their order changes.
     */
    private val playbackInfoByKey = mutableMapOf<Any, PlaybackInfo>()
    fun clearCache() {
        playbackInfoByKey.clear()
    }
    /**
     * Assigning a different manager clears every saved position, because old keys would no longer
     * map to orders. Assigning the same instance keeps them.
     */
    var cacheManager: CacheManager? = null
        set(value) {
            if (field == value) return
            playbackInfoByKey.clear()
            field = value
        }

    var autoPlayOption = VideoAutoPlayOption.ALWAYS
    /**
     * Any change schedules a sync on the view thread, because WIFI_ONLY auto-play depends on this
     * flag through isAutoPlayMode.
     */
    var isWifiConnected : Boolean = false
        set(value) {
            field = value
            listView?.post {
                onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
            }
        }
    /**
     * A negative order, a missing manager or an unmapped key returns a fresh PlaybackInfo that is
     * not stored. An order whose key has no entry yet gets a new PlaybackInfo that is stored, so
     * later getSavedPlayerOrders results include it.
     */
    fun getPlaybackInfo(order: Int): PlaybackInfo {
        if (cacheManager == null || order < 0) {
            return PlaybackInfo()
        }
        val key = cacheManager?.getKeyForOrder(order) ?: return PlaybackInfo()
        return playbackInfoByKey[key] ?: PlaybackInfo().also { playbackInfoByKey[key] = it }
    }
    /**
     * Keys the current manager cannot turn back into an order are left out, so the list can be
     * shorter than the map.
     */
    fun getSavedPlayerOrders(): MutableList<Int> {
        val orderList = mutableListOf<Int>()
        if (cacheManager == null) {
            return orderList
        }
        for (key in playbackInfoByKey.keys) {
            cacheManager?.getOrderForKey(key)?.let { order -> orderList.add(order) }
        }
        return orderList
    }

    /**
     * Silently dropped when the order is negative, there is no manager, or the manager gives no
     * key for the order.
     */
    override fun savePlaybackInfo(order: Int, playbackInfo: PlaybackInfo) {
        if (order < 0) {
            return
        }
        if (cacheManager != null) {
            cacheManager?.getKeyForOrder(order)?.let { key -> playbackInfoByKey[key] = playbackInfo }
        }
    }
    /**
     * Null keys are never stored, so an order without a key removes nothing.
     */
    fun clearCache(order: Int) {
        if (order < 0) return

        cacheManager?.run {
            playbackInfoByKey.remove(cacheManager?.getKeyForOrder(order))
        }
    }

    /**
     * States from the last save, kept so they can be written back into the cache when the list
     * becomes visible, or gets focus with the screen on, and then set to null.
     */
    internal var mTmpStates: SparseArray<PlaybackInfo>? = null
    /**
     * Returns superState unchanged when nothing is cached. Otherwise playing players contribute a
     * live snapshot and are paused, and every other cached order contributes its stored info. For
     * example, with cached orders [2, 5] and only player 5 playing, order 5 takes its live
     * position and order 2 its cached one.
     */
    fun onSaveInstanceState(superState: Parcelable): Parcelable {
        val orders = getSavedPlayerOrders()
        if (orders.isEmpty()) {
            return superState
        }
        val states = SparseArray<PlaybackInfo>()
        val players = playerManager.getPlayers()
        val currentlyPlaying = ArrayList<Int>()
        for (player in players) {
            if (player.isPlaying()) {
                currentlyPlaying.add(player.getPlayerOrder())
                val playbackInfo = player.getCurrentPlaybackInfo()
                savePlaybackInfo(player.getPlayerOrder(), playbackInfo)
                states.put(player.getPlayerOrder(), playbackInfo)
                playerManager.pause(player)
            }
        }
        orders.removeAll(currentlyPlaying)
        if (orders.isNotEmpty()) {
            for (order in orders) {
                states.put(order, getPlaybackInfo(order))
            }
        }
        val isConfigChanging =
            (context is Activity && (context as Activity).isChangingConfigurations)
        // During a configuration change every managed player is released and detached, since the
        // views are about to be rebuilt.
        if (isConfigChanging) {
            for (player in players) {
                playerManager.release(player)
                playerManager.detachPlayer(player)
            }
        }

        val savedState = PlayerViewState(superState)
        savedState.statesCache = states
        mTmpStates = states

        return savedState
    }
    /**
     * Only copies entries back into the cache. Playback itself restarts on the next sync.
     */
    fun onRestoreInstanceState(superState: Parcelable) {
        if (superState !is PlayerViewState) {
            return
        }
        val states = superState.statesCache
        if (states != null && states.size() > 0) {
            for (i in 0 until states.size()) {
                val playerOrder = states.keyAt(i)
                val playbackInfo = states.get(playerOrder) as PlaybackInfo
                savePlaybackInfo(playerOrder, playbackInfo)
            }
        }
    }

    private var scrollRunnable: Runnable? = null
    /**
     * Debounces scroll events. Every call cancels a pending sync, and only an idle state (0 for
     * both RecyclerView and AbsListView) posts a new one 100 ms later. A burst of idle calls
     * therefore runs one sync. The return value is always null.
     */
    fun onScrollStateChanged(newState: Int): ToroPlayer? {
        if (scrollRunnable == null) {
            scrollRunnable = Runnable { onSyncAfterScrollChanged(RecyclerView.SCROLL_STATE_IDLE) }
        }
        listView?.let {
            it.removeCallbacks(scrollRunnable)
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == SCROLL_STATE_IDLE) {
                it.postDelayed(scrollRunnable, 100)
            }
        }
        return null
    }

    /**
     * Chooses and starts at most one player and returns it, or null. It bails out early for a
     * non-idle state, an empty list, a missing adapter, or GONE visibility.
     */
    fun onSyncAfterScrollChanged(newState: Int): ToroPlayer? {
        if (newState != 0) {
            return null // Ignore other states
        }

        var selected: ToroPlayer? = null
        listView?.let { view ->
            if (view.childCount == 0) {
                return null
            } else {
                if (view is ListView) {
                    if (view.getAdapter() == null) {
                        return null
                    }
                } else {
                    if (view is RecyclerView) {
                        if (view.adapter == null) {
                            return null
                        }
                    }
                }
            }
            scrollRunnable?.let { view.removeCallbacks(scrollRunnable) }
            if (visibility == View.GONE) {
                return null
            }

            // Managed players that may no longer play are snapshotted if playing, paused, and
            // released before new candidates are gathered.
            var atLeastOneReadyPlayer = false
            for (player in playerManager.getPlayers()) {
                if (!Common.allowsToPlay(player.getPlayerView())) {
                    if (player.isPlaying()) {
                        savePlaybackInfo(
                            player.getPlayerOrder(),
                            player.getCurrentPlaybackInfo()
                        )
                        playerManager.pause(player)
                    }
                    player.release()
                }
            }

            // For a RecyclerView without a LinearLayoutManager, both limits stay 0, so only
            // adapter position 0 is examined.
            var minLimit = 0
            var maxLimit = 0
            when {
                view is ListView -> {
                    val listView = view as ListView
                    minLimit = listView.firstVisiblePosition
                    maxLimit = listView.lastVisiblePosition
                }
                view is RecyclerView -> {
                    val recyclerView = view as RecyclerView
                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        val lm = recyclerView.layoutManager as LinearLayoutManager?
                        minLimit = lm!!.findFirstVisibleItemPosition()
                        maxLimit = lm.findLastVisibleItemPosition()
                    }
                }
            }

            if (minLimit <= maxLimit) {
                var videoView : Any?
                for (x in minLimit..maxLimit) {
                    // ListView children are indexed from the first visible row. For example, with
                    // visible positions 10 to 13, position 12 is child 2.
                    val i = x - minLimit
                    videoView = null

                    when {
                        view is RecyclerView -> {
                            // Only the two known holder types yield a candidate; any other holder
                            // gives null and is skipped.
                            videoView = view.findViewHolderForAdapterPosition(x)?.run {
                                when (this) {
                                    is AdBannerTimeLineRvViewHolder -> videoPlayView
                                    is MovieBannerVH -> this
                                    else -> null
                                }
                            }
                        }
                        else -> {
                            videoView = view.getChildAt(i)
                            if (videoView != null && !(videoView is ToroPlayer) && videoView is ViewGroup) {
                                videoView = findPlayer(videoView) as? View
                            }
                        }
                    }

                    if (videoView != null && videoView is ToroPlayer) {
                        val player = videoView
                        if (Common.allowsToPlay(player.getPlayerView())) {
                            // A player that is not yet managed is wired back to this list and
                            // controller before it is attached. Any player that is not playing is
                            // then initialized with its cached position.
                            if (!playerManager.manages(player)) {
                                if (player is AdBannerTimeLineListViewHolder) {
                                    player.setBannerListView(view)
                                    player.setBannerExoPlayer(this)
                                }
                                else if (player is MovieBannerVH) {
                                    player.setBannerListView(view)
                                    player.setBannerExoPlayer(this)
                                }

                                playerManager.attachPlayer(player)
                            }
                            if (!player.isPlaying()) {
                                playerManager.initialize(
                                    player,
                                    this, getPlaybackInfo(player.getPlayerOrder())
                                )
                            }
                            atLeastOneReadyPlayer = true
                        }
                    }
                    if (x == maxLimit) {
                        break
                    }
                }
            }
            val players = playerManager.getPlayers()
            if (players.size < 1) {
                return null
            }
            // If no visible item may play, every managed player is paused and nothing is selected.
            if (!atLeastOneReadyPlayer) {
                for (player in players) {
                    player.pause()
                }
                return null
            }
            // Keeps the wanting player with the smallest absolute distance from the parent centre;
            // on a tie the earlier one is kept. For example, distances -120, 40 and 300 select the
            // second player. Every other player, wanting or not, goes through pauseAndDisappear.
            var currentCentralY = Integer.MAX_VALUE
            for (player in players) {
                if (player.wantsToPlay()) {
                    val distance = player.getDistanceFromParentCenter()
                    val y = Math.abs(distance)
                    if (currentCentralY > y) {
                        currentCentralY = y
                        if (selected != null && selected!=player) {
                            pauseAndDisappear(selected)
                        }
                        selected = player
                    }
                }
                if (selected!=player) {
                    pauseAndDisappear(player)
                }
            }
            // While the proxy reports an overlapping view, the winner is snapshotted and paused,
            // and no player is returned.
            if (listViewProxy.getMHasOverwrapView()) {
                selected?.let {
                    if (it.isPlaying()) {
                        savePlaybackInfo(it.getPlayerOrder(), it.getCurrentPlaybackInfo())
                        playerManager.pause(it)
                    }
                }
                selected = null
            }
            if (selected != null) {
                // In auto-play mode the manager starts the player. Otherwise the player's own
                // play() is called, even when it is already playing.
                if (isAutoPlayMode()) {
                    if (!selected.isPlaying()) {
                        playerManager.play(selected)
                    }
                }
                else {
                    selected.play()
                }
                players.remove(selected)
            }
            // The overlap timer runs only while some player is selected.
            if (selected != null) {
                if (overlapTimer == null) {
                    startOverlapTimer()
                }
            }
            else {
                stopOverlapTimer()
            }
        }
        return selected
    }

    /**
     * ALWAYS gives true and WIFI_ONLY follows isWifiConnected; every other option gives false.
     */
    fun isAutoPlayMode() : Boolean {
        return when (autoPlayOption) {
            VideoAutoPlayOption.ALWAYS -> true
            VideoAutoPlayOption.WIFI_ONLY -> isWifiConnected
            else -> false
        }
    }

    /**
     * Screen on schedules a debounced sync rather than playing right away; screen off pauses every
     * player.
     */
    fun onChangedScreen(isScreenOn: Boolean) {
        if (isScreenOn) {
            onScrollStateChanged(SCROLL_STATE_IDLE)
        } else {
            pauseAllPlayer()
        }
    }

    /**
     * VISIBLE applies the staged states and schedules a sync, and GONE pauses everything. The
     * trailing updatePlayback may schedule again, but because onScrollStateChanged cancels the
     * pending runnable first, only one sync runs.
     */
    fun onWindowVisibilityChanged(visibility: Int) {
        Logger2.d(TAG, "onWindowVisibilityChanged() called with: visibility = [$visibility]")
        this.visibility = visibility

        if (visibility == View.VISIBLE) {
            if (mTmpStates != null && mTmpStates!!.size() > 0) {
                for (i in 0 until mTmpStates!!.size()) {
                    val playerOrder = mTmpStates!!.keyAt(i)
                    val playbackInfo = mTmpStates!![playerOrder]
                    savePlaybackInfo(playerOrder, playbackInfo)
                }
            }
            mTmpStates = null
            onScrollStateChanged(SCROLL_STATE_IDLE)
        } else if (visibility == View.GONE) {
            pauseAllPlayer()
        }

        updatePlayback()
    }

    /**
     * Must run before playback can start, since it replaces the initial OFF screen state with the
     * real one.
     */
    fun onAttachedToWindow() {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        screenState = if (powerManager.isScreenOn) SCREEN_STATE_ON else SCREEN_STATE_OFF
    }
    /**
     * Walks the managed players from last to first, snapshotting and pausing any that play, then
     * releases them and clears the manager. It also stops the timer and resets overlap detection.
     */
    fun onDetachedFromWindow() {
        val players = playerManager.getPlayers()
        if (!players.isEmpty()) {
            for (index in players.size - 1 downTo 0) {
                val player = players[index]
                if (player.isPlaying()) {
                    savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo())
                    playerManager.pause(player)
                }
                playerManager.release(player)
            }
            playerManager.clear()
        }

        stopOverlapTimer()
        viewsCollected = false
        overlapViews.clear()
        overlapped = false

    }
    /**
     * Throws when the player has no view. A managed player that is not playing is started
     * directly. An unmanaged one waits for the child's first global layout, removing the listener
     * so it fires once. Then, if allowed and newly attached, it is initialized with its cached
     * position and a sync is posted.
     */
    fun onChildAttachedToWindow(child: View?, player: ToroPlayer?) {
        if (player == null) return

        val playerView = player.getPlayerView()
            ?: throw NullPointerException("Expected non-null playerView, found null for: $player")
        if (playerManager.manages(player)) {
            if (!player.isPlaying()) {
                playerManager.play(player)
            }
        }
        else {
            child?.viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    child.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    if (Common.allowsToPlay(playerView)) {
                        if (playerManager.attachPlayer(player)) {
                            playerManager.initialize(
                                player,
                                this@AdBannerExoPlayer,
                                getPlaybackInfo(player.getPlayerOrder())
                            )

                            listView?.post {
                                onScrollStateChanged(0)
                            }
                        }
                    }
                }
            })
        }
    }
    /**
     * The focus flag is ignored; updatePlayback reads window focus from the list itself.
     */
    fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        updatePlayback()
    }
    /**
     * Losing focus pauses every player, which also stops the timer, then starts the timer again.
     */
    fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            pauseAllPlayer()
            if (overlapTimer == null) {
                startOverlapTimer()
            }
        } else {
            updatePlayback()
        }
    }
    /**
     * Throws if an unmanaged player is still playing; a managed one is snapshotted and paused.
     * Detaching and releasing happen only for a RecyclerView, so ListView players stay attached to
     * the manager.
     */
    fun onChildDetachedFromWindow(child: View?, player: ToroPlayer?) {
        player?.let {
            val isManaged = playerManager.manages(player)
            if (player.isPlaying()) {
                if (!isManaged) {
                    throw IllegalStateException("Player is playing while it is not in managed state: $player")
                }
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo())
                playerManager.pause(player)
            }
            if (listView is RecyclerView) {
                if (isManaged) {
                    playerManager.detachPlayer(player)
                }
                player.release()
            }
        }
    }
    /**
     * Players stay attached and initialized; besides pausing, this stops the overlap timer and
     * cancels any pending debounced sync.
     */
    fun pauseAllPlayer() {
        for (player in playerManager.getPlayers()) {
            if (player.isPlaying()) {
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo())
                playerManager.pause(player)
            }
        }

        stopOverlapTimer()

        listView?.let {
            it.removeCallbacks(scrollRunnable)
        }
    }
    fun onScreenStateChanged(screenState: Int) {
        this.screenState = screenState
        updatePlayback()
    }

    /**
     * Carries the per-order PlaybackInfo map through the save/restore cycle. The entries are
     * written after the parent state and read back only by the ClassLoader constructor, so the
     * Parcel-only constructor leaves statesCache null and a restore from it copies nothing.
     */
    class PlayerViewState : AbsSavedState {
        internal var statesCache: SparseArray<*>? = null


        constructor(superState: Parcelable) : super(superState) {}
        constructor(input: Parcel) : super(input) {}
        constructor(input: Parcel, loader: ClassLoader) : super(input, loader) {
            statesCache = input.readSparseArray(loader)
        }

        override fun toString(): String {
            return "Cache{" +
                    "states=" + statesCache +
                    '}'
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeSparseArray(statesCache)
        }

        companion object {
            /**
             * Exposed as a static field because Parcelable lookup reads CREATOR reflectively;
             * being a ClassLoaderCreator lets it pass a loader through to the constructor that
             * reads the states.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<PlayerViewState> =
                object : Parcelable.ClassLoaderCreator<PlayerViewState> {
                    override fun createFromParcel(source: Parcel): PlayerViewState {
                        return PlayerViewState(source)
                    }

                    override fun createFromParcel(
                        input: Parcel,
                        loader: ClassLoader
                    ): PlayerViewState {
                        return PlayerViewState(input, loader)
                    }

                    override fun newArray(size: Int): Array<PlayerViewState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        private val TAG: String = AdBannerExoPlayer::class.java.simpleName
    }
}
