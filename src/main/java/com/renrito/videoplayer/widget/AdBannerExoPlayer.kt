/*
 * Drives video playback for players inside a ListView or RecyclerView: once scrolling settles it
 * chooses one player to play and pauses the others. Scroll, focus, screen, window-visibility and
 * child attach/detach callbacks lead either to onScrollStateChanged, which schedules a delayed
 * onSyncAfterScrollChanged, or to pauseAllPlayer. Playback positions are cached per item in
 * playbackInfos, keyed through cacheManager, and written back whenever a player is paused, so a
 * later initialize resumes from them. PlayerViewState carries the same cache across instance-state
 * save and restore, and a one-second Timer posts overlap checks to the list's thread.
 */
package com.renrito.videoplayer.widget

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.os.PowerManager
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.AutoCompleteTextView
import android.widget.ListView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.customview.view.AbsSavedState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.DealListItemBinding6
import com.renrito.videoplayer.ToroPlayer
import com.renrito.videoplayer.data.AdBannerDealWrapper
import com.renrito.videoplayer.data.VideoAutoPlayOption
import com.renrito.videoplayer.media.PlaybackInfo
import cache.CachingInfo
import log.Logger
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * One instance serves one list; when mListView is null the scheduling, sync, refresh and overlap
 * paths do nothing. mIsOverlapCheckOn turns on the periodic isOverlapped scan run by the timer.
 */
@StabilityInferred(parameters = 0)
class AdBannerExoPlayer(
    private val mContext: Context,
    @JvmField val mListView: ViewGroup?,
    private val mListViewProxy: AdBannerListViewProxy,
    private val mIsOverlapCheckOn: Boolean = false
) : IContainer {

/**
 * Saved-state wrapper that parcels the order-to-PlaybackInfo SparseArray built by
 * onSaveInstanceState after the superclass state.
 */
class PlayerViewState : AbsSavedState {
    internal var statesCache: SparseArray<*>? = null

    constructor(superState: Parcelable) : super(superState)

    @Suppress("UNCHECKED_CAST")
    constructor(input: Parcel, loader: ClassLoader) : super(input, loader) {
        // Reads the array written by writeToParcel, using the supplied loader to rebuild its
        // PlaybackInfo values.
        statesCache = input.readSparseArray<SparseArray<*>>(loader)
    }

    /**
     * Without a loader the array is not read, so statesCache stays null and onRestoreInstanceState
     * has nothing to copy.
     */
    constructor(input: Parcel) : super(input)

    override fun toString(): String = "Cache{states=$statesCache}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Must follow super.writeToParcel, because the loader constructor reads the superclass
        // state first and this array second.
        dest.writeSparseArray(statesCache)
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerViewState> = object : Parcelable.ClassLoaderCreator<PlayerViewState> {
            override fun createFromParcel(input: Parcel, loader: ClassLoader): PlayerViewState {
                return PlayerViewState(input, loader)
            }

            override fun createFromParcel(source: Parcel): PlayerViewState {
                return PlayerViewState(source)
            }

            override fun newArray(size: Int): Array<PlayerViewState?> {
                return arrayOfNulls(size)
            }
        }
    }
}

companion object {
    private const val TAG = "AdBannerExoPlayer"
}

    override val context: Context
        get() = mContext

    /**
     * Tracks attached players and performs the play, pause, release and initialize calls on them.
     */
    private val playerManager = PlayerManager()
    /**
     * Lists and dropdowns found after mListView in the view tree; filled once per attach by
     * isOverlapped and emptied on detach.
     */
    private val overlappedViews = ArrayList<View>()
    /**
     * Read together with isWifiConnected by isAutoPlayMode to decide how the chosen player is
     * started.
     */
    var autoPlayOption = VideoAutoPlayOption.ALWAYS
    var isWifiConnected = false
    set(value) {
        field = value
        // Re-runs the delayed check so the chosen player is started again under the new
        // isAutoPlayMode value.
        mListView?.post { onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE) } // restart
    }
    /**
     * Time of the last timer tick that did work; ticks less than 100 ms after it return at once.
     */
    private var lastCheckTime = 0L
    /**
     * Set once the tree has been walked for overlapping views so the walk is not repeated on every
     * tick; reset on detach.
     */
    private var overlapScanned = false
    /**
     * Result of the latest isOverlapped run from the timer, written only when mIsOverlapCheckOn is
     * true.
     */
    private var overlapFound = false
    /**
     * Created lazily in onScrollStateChanged and reused, so removeCallbacks can cancel an earlier
     * pending post of the same instance.
     */
    private var checkRunnable: Runnable?  = null

    /**
     * The single periodic overlap timer; created in onFocusChange or after a pick, cancelled by
     * pauseAllPlayer, by detach and when no player is picked.
     */
    private var stateCheckerTimer: Timer? = null
    // 1 while the screen is on, 0 otherwise
    private var screenState = 0
    /**
     * Last value from onWindowVisibilityChanged; GONE stops picking and makes refreshPlayback
     * pause everything.
     */
    private var windowVisibility:Int = View.VISIBLE

    var cacheManager: CachingInfo? = null
        set(value) {
            // Identity check: assigning the same manager again keeps the cache.
            if (field === value) {
                return
            }

            // Cached keys came from the previous manager's getKeyForOrder, so they are dropped
            // before switching.
            playbackInfos.clear()
            field = value
        }

    /**
     * Insertion-ordered cache of playback state per item key, so getSavedPlayerOrders lists orders
     * in the order they were first cached.
     */
    private val playbackInfos = LinkedHashMap<Any, PlaybackInfo>()
    fun clearCache() {
        playbackInfos.clear()
    }

    fun getPlaybackInfo(order: Int): PlaybackInfo {
        // Without a manager, or for a negative order, a fresh PlaybackInfo is returned and nothing
        // is cached.
        if (cacheManager == null || order<0) return PlaybackInfo()

        val key = cacheManager!!.getKeyForOrder(order)
        // Stores a fresh PlaybackInfo on first lookup, so later reads of the same order get the
        // same object until savePlaybackInfo replaces it.
        return playbackInfos[key] ?: PlaybackInfo().let {
            playbackInfos[key] = it
            it
        }
    }

    override fun savePlaybackInfo(order: Int, playbackInfo: PlaybackInfo) {
        // Ignored when there is no manager or the order is negative, matching the guard in
        // getPlaybackInfo.
        if (cacheManager != null && order>=0) playbackInfos[cacheManager!!.getKeyForOrder(order)] = playbackInfo
    }

    /**
     * Forgets one item's state; the next getPlaybackInfo for that order starts from a fresh
     * PlaybackInfo.
     */
    fun clearCache(order: Int) {
        if (order>=0 && cacheManager != null) {
            val key = cacheManager!!.getKeyForOrder(order)
            playbackInfos.remove(key)
        }
    }

    /**
     * Maps each cached key back to an order and skips keys the manager resolves to null; empty
     * when there is no manager.
     */
    fun getSavedPlayerOrders(): MutableList<Int> {
        val savedOrders = mutableListOf<Int>()
        if (cacheManager == null) return savedOrders

        playbackInfos.keys.forEach {
            val order = cacheManager!!.getOrderForKey(it)
            order?.let(savedOrders::add)
        }
        return savedOrders
    }

    /**
     * WIFI_ONLY follows isWifiConnected, ALWAYS is true, and any other option is false, in which
     * case the pick is started with its own play() instead of through playerManager.
     */
    val isAutoPlayMode: Boolean
        get() = when (autoPlayOption) {
            VideoAutoPlayOption.WIFI_ONLY -> isWifiConnected
            VideoAutoPlayOption.ALWAYS -> true
            else -> false
        }

    /**
     * States from the last onSaveInstanceState, kept until onWindowVisibilityChanged or
     * refreshPlayback copy them back into the cache and clear this field.
     */
    internal var mTmpStates: SparseArray<PlaybackInfo>? = null
    fun onSaveInstanceState(superState: Parcelable): Parcelable {
        val savedPlayerOrders = getSavedPlayerOrders()
        // With nothing cached the superclass state is returned unwrapped and mTmpStates is left as
        // it was.
        if (savedPlayerOrders.isEmpty()) return superState

        val states = SparseArray<PlaybackInfo>().apply {
            val players = playerManager.players
            // save Playing state
            val pausedOrders = mutableListOf<Int>()
            // Playing players are paused here so their current position, not an older cached one,
            // is stored in the cache and in the parceled array.
            players.forEach {
                if (it.isPlaying) {
                    pausedOrders += it.playerOrder
                    val currState = it.currentPlaybackInfo
                    savePlaybackInfo(it.playerOrder, currState)
                    this.put(it.playerOrder, currState)
                    playerManager.pause(it)
                }
            }
            with(savedPlayerOrders) {
                // Orders already put from live players are removed so the cache lookup below does
                // not put them a second time.
                removeAll(pausedOrders)
                forEach {
                    val playbackInfo = getPlaybackInfo(it)
                    this@apply.put(it, playbackInfo)
                }
            }

            // release all managedPlayers only if State change is actually caused by configuration change
            val configurationChange =  if (context is Activity) (context as Activity).isChangingConfigurations() else false
            // Players are released and detached only on a configuration change; an ordinary save
            // leaves them attached but paused.
            if (configurationChange) {
                players.forEach {
                    playerManager.release(it)
                    playerManager.detachPlayer(it)
                }
            }
        }
        // Also kept in mTmpStates so the same states can be put back when the window becomes
        // visible again.
        return PlayerViewState(superState).apply { this.statesCache = states }.also { mTmpStates = states }
    }

    fun onRestoreInstanceState(superState: Parcelable) {
        // A Parcelable of any other type is ignored.
        if (superState !is PlayerViewState) return
        superState.statesCache?.let { states->
            if (states.size()>0) {
                (0..states.size() - 1).forEach {
                    val k = states.keyAt(it)
                    // Each entry passes through savePlaybackInfo, so nothing is restored while
                    // cacheManager is null; a value that is not a PlaybackInfo makes the cast
                    // throw.
                    savePlaybackInfo(k, states.get(k) as PlaybackInfo)
                }
            }
        }
    }

    fun onAttachedToWindow() {
        // Seeds screenState from the current power state; later changes come through
        // onScreenStateChanged.
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        screenState = if (pm.isScreenOn) 1 else 0
    }

    fun onDetachedFromWindow() {
        val players = playerManager.players
        if (players.isNotEmpty()) {
            // Walks from the last player to the first, saving and pausing the playing ones before
            // releasing each, then clears the manager.
            for (i in players.size - 1 downTo 0) {
                val player = players[i]
                if (player.isPlaying) {
                    savePlaybackInfo(player.playerOrder, player.currentPlaybackInfo)
                    playerManager.pause(player)
                }
                playerManager.release(player)
            }
            playerManager.clear()
        }

        // Stops the timer and forgets the overlap scan, so the next attach walks the possibly
        // different view tree again.
        stateCheckerTimer?.cancel()
        stateCheckerTimer = null
        overlapScanned = false
        overlappedViews.clear()
        overlapFound = false
    }

    /**
     * Screen on schedules the delayed check; screen off pauses every playing player with its state
     * saved.
     */
    fun onChangedScreen(screenOn: Boolean) {
        if (screenOn) {
            onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        } else {
            pauseAllPlayer()
        }
    }

    fun pauseAllPlayer() {
        val players = playerManager.players
        players.forEach {
            if (it.isPlaying) {
                val currState = it.currentPlaybackInfo
                savePlaybackInfo(it.playerOrder, currState)
                playerManager.pause(it)
            }
        }
        // Besides pausing, stops the timer and cancels any pending check, so nothing restarts
        // playback until a new check is scheduled.
        stateCheckerTimer?.cancel()
        stateCheckerTimer = null

        mListView?.removeCallbacks(checkRunnable)
    }

    /**
     * Stores the value and applies it at once through refreshPlayback.
     */
    fun onScreenStateChanged(screenState: Int) {
        this.screenState = screenState
        refreshPlayback()
    }

    /**
     * The flag is not read; refreshPlayback asks mListView.hasWindowFocus() itself.
     */
    fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        refreshPlayback()
    }

    fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            pauseAllPlayer()

            // init timer
            if (stateCheckerTimer == null) {
                stateCheckerTimer?.cancel()
                stateCheckerTimer = null

                // Starts the overlap timer only if none runs: first tick after 1 s, then every 1
                // s.
                stateCheckerTimer = Timer()
                stateCheckerTimer?.schedule(object : TimerTask() {
                    override fun run() {

                        val curTime = System.currentTimeMillis()
                        // Skips a tick that comes within 100 ms of the previous one that ran.
                        if (curTime - lastCheckTime < 100) {
                            return
                        }

                        lastCheckTime = System.currentTimeMillis()

                        val listView = mListView ?: return
                        // The timer thread is not the UI thread, so the player and view-tree work
                        // is posted to the list.
                        listView.post {
                            // Skips the overlap check when no managed player's view may play; an
                            // exception from this scan is swallowed and the overlap check still
                            // runs.
                            try {
                                var canPlay = false
                                val players = playerManager.players
                                for (player in players) {
                                    if (Common.allowsToPlay(player.playerView)) {
                                        canPlay = true
                                        break
                                    }
                                }
                                if (!canPlay) {
                                    return@post
                                }
                            } catch (e: Exception) { }

                            if (mIsOverlapCheckOn) {
                                overlapFound = isOverlapped()
                            }
                        }
                    }
                }, 1000, 1000.toLong())
            }
        } else {
            // Regaining focus re-checks screen, visibility and focus before scheduling playback
            // again.
            refreshPlayback()
        }
    }

    fun onWindowVisibilityChanged(visibility: Int) {
        Logger.d(TAG, "onWindowVisibilityChanged() called with: visibility = [$visibility]")
        windowVisibility = visibility
        // VISIBLE puts the saved states back and schedules a check, GONE pauses everything, and
        // INVISIBLE only goes through refreshPlayback below.
        when (visibility) {
            View.VISIBLE -> {
                mTmpStates?.let { states ->
                    if (states.size()>0) {
                        (0..states.size() - 1).forEach {
                            val k = states.keyAt(it)
                            savePlaybackInfo(k, states.get(k))
                        }
                    }
                }
                mTmpStates = null

                onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
            }
            View.GONE -> pauseAllPlayer()
            View.INVISIBLE -> { }
        }
        // Runs for every value; when screenState is 0, the pauseAllPlayer it calls also cancels
        // the check just scheduled for VISIBLE.
        refreshPlayback()
    }

    fun onChildAttachedToWindow(view: View?, player: ToroPlayer?) {
        if(player == null) {
            return
        }

        val v = player.playerView
        // A managed player that comes back to the window resumes at once; an unmanaged one waits
        // for layout first.
        if(playerManager.manages(player)) {
            if(!player.isPlaying) {
                playerManager.play(player)
            }
        } else {
            view?.let { vw ->
                if(view.viewTreeObserver!=null) {
                    // Waits for the next layout so the view has its final bounds before
                    // allowsToPlay looks at it; the listener removes itself so it runs once.
                    vw.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            vw.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            if (Common.allowsToPlay(v)) {
                                // Only a player that attachPlayer accepted is initialized from its
                                // cached state, after which a sync is posted to choose among the
                                // players.
                                if(playerManager.attachPlayer(player)) {
                                    val playbackInfo = getPlaybackInfo(player.playerOrder)
                                    playerManager.initialize(player, this@AdBannerExoPlayer, playbackInfo)
                                    mListView?.post { onSyncAfterScrollChanged(RecyclerView.SCROLL_STATE_IDLE) }
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    // Schedules the playback check once scrolling has settled
    fun onScrollStateChanged(scrollState: Int): ToroPlayer? {
        if (checkRunnable == null) {
            checkRunnable = Runnable { onSyncAfterScrollChanged(RecyclerView.SCROLL_STATE_IDLE) }
        }

        // Every call cancels the pending check and only an idle state schedules it again 100 ms
        // later, so a burst of idle calls ends in one sync; both idle constants are 0, so either
        // list type's value passes.
        mListView?.removeCallbacks(checkRunnable)
        if(scrollState == RecyclerView.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ) {
            mListView?.postDelayed(checkRunnable, 100)
        }
        // Always null; the chosen player is returned by onSyncAfterScrollChanged instead.
        return null
    }

    fun onChildDetachedFromWindow(view: View?, player: ToroPlayer?) {
        if(player == null) {
            return
        }

        // Read before pausing because a playing player must already be managed; otherwise check
        // throws IllegalStateException.
        val manages = playerManager.manages(player)
        if (player.isPlaying) {
            check(manages) { "Player is playing while it is not in managed state: $player" }
            savePlaybackInfo(player.playerOrder, player.currentPlaybackInfo)
            playerManager.pause(player)
        }
        // Only with a RecyclerView is the player detached and released here; with a ListView it is
        // only paused.
        if (mListView is RecyclerView) {
            if (manages) {
                playerManager.detachPlayer(player)
            }
            player.release()
        }
    }

    private fun refreshPlayback() {
        if (mListView == null) return

        // Screen off or a GONE window pauses everything; otherwise playback is scheduled only
        // while the list holds both view focus and window focus.
        if ((screenState == 0) || windowVisibility == View.GONE) {
            pauseAllPlayer()
        } else if (screenState == 1 && mListView.hasFocus() && mListView.hasWindowFocus()) {
            // Puts the states kept from the last save back into the cache before the check, so
            // resumed players start from them.
            if(mTmpStates!=null && mTmpStates!!.size()>0) {
                mTmpStates!!.let {
                    (0..it.size() - 1).forEach { i ->
                        val k = it.keyAt(i)
                        savePlaybackInfo(k, it.get(k))
                    }
                }
            }
            mTmpStates = null
            onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    // Primary check logic: chooses the best candidate and start playback
    fun onSyncAfterScrollChanged(scrollState: Int): ToroPlayer? {
        // Any state other than idle returns null without touching players.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return null

        if (mListView == null) return null //listView가 목록이라 ListView, RecyclerView 일 때 구분해서 처리해야 함
        // An empty list, or one without an adapter, has nothing to pick.
        if (mListView.childCount == 0) return null

        if (mListView is ListView) {
            if (mListView.adapter == null) return null
        } else if (mListView is RecyclerView) {
            if ((mListView.adapter == null)) return null
        }

        // This call is the check itself, so a pending scheduled copy is dropped to avoid running
        // twice.
        if(checkRunnable!=null) {
            mListView.removeCallbacks(checkRunnable)
        }

        if (windowVisibility == View.GONE) return null

        var playerPicked = false
        var playerCandidate: ToroPlayer? = null

        val players = playerManager.players
        // First pass: players whose view may not play are saved and paused if playing, then
        // released through their own release().
        players.forEach {
            val playerView = it.playerView
            if (!Common.allowsToPlay(playerView)) {
                if(it.isPlaying) {
                    val currState = it.currentPlaybackInfo
                    savePlaybackInfo(it.playerOrder, currState)
                    playerManager.pause(it)
                }
                it.release()
            }
        }

        var firstVisibleItem: Int = 0
        var lastVisibleItem: Int = 0
        // For a RecyclerView whose layout manager is not a LinearLayoutManager the range stays
        // 0..0, so only position 0 is examined.
        if (mListView is ListView) {
            firstVisibleItem = mListView.firstVisiblePosition
            lastVisibleItem = mListView.lastVisiblePosition
        } else if (mListView is RecyclerView) {
            val layoutManager = mListView.getLayoutManager();
            if(layoutManager is LinearLayoutManager) {
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            }
        }

        if (firstVisibleItem <= lastVisibleItem) {
            for (i in firstVisibleItem..lastVisibleItem) {
                // ListView.getChildAt counts from the first visible child, so positions are
                // shifted: with firstVisibleItem 12, position 14 is child 2.
                val idx: Int = i - firstVisibleItem
                var child: Any? = null

                if (mListView is RecyclerView) {
                    // Each known holder type exposes its player differently; any other holder
                    // leaves child null and the position is skipped.
                    val holder = mListView.findViewHolderForAdapterPosition(i)
                    if (holder != null) {

                        if(holder is AdBannerTimeLineRvViewHolder) {

                            child = holder.videoPlayView

                        } else if(holder is MovieBannerVH) {
                            // the holder itself is the player
                            child = holder

                        } else if (holder is AdBannerDealWrapper) {
                            val binding = holder.binding
                            child = binding.wpickVideo.wmpPlayRoot
                        }
                    }
                } else {
                    child = mListView.getChildAt(idx)
                    // A ViewGroup row that is not a player is searched depth-first for a nested
                    // player view, and the row is skipped if none is found; other non-player rows
                    // fail the ToroPlayer check below.
                    if ((child!= null && (child !is ToroPlayer)) && child is ViewGroup) {
                        val player = findToroPlayer(child)
                        if(player != null && player is View) {
                            child = player
                        } else {
                            child = null
                        }
                    }
                }

                if(child is ToroPlayer) {
                    if (child is ToroPlayer) {
                        val player = child
                        if (Common.allowsToPlay(player.playerView)) {
                            // New players of the three known types receive mListView and this
                            // container before attachPlayer is called.
                            if (!playerManager.manages(player)) {
                                if(player is AdBannerTimeLineListViewHolder) {
                                    player.setBannerListView(mListView)
                                    player.setBannerExoPlayer(this)
                                } else if(player is MovieBannerVH) {
                                    player.setBannerListView(mListView)
                                    player.setBannerExoPlayer(this)
                                } else if(player is  WePickDealPlayView) {
                                    player.setBannerListView(mListView)
                                    player.setBannerExoPlayer(this)
                                }

                                playerManager.attachPlayer(player)
                            }
                            // A player already playing keeps its state; any other is initialized
                            // from the cache so it resumes where it was saved.
                            if (!player.isPlaying) {
                                val playbackInfo = getPlaybackInfo(player.playerOrder)
                                playerManager.initialize(player, this@AdBannerExoPlayer, playbackInfo)
                            }
                            // Marks that at least one visible player may play, which selects the
                            // choosing branch below.
                            playerPicked = true
                        }
                    }
                }

                if(i == lastVisibleItem) break
            }
        }

        if (playerManager.players.size>=1) {
            // With no visible playable player, every managed player is paused through its own
            // pause(), with no state saved.
            if (!playerPicked) {
                val containerPlayers = playerManager.players
                containerPlayers.forEach {
                    it.pause()
                }
            } else {
                val containerPlayers = playerManager.players
                var minDistance = Integer.MAX_VALUE
                var finalPick: ToroPlayer? = null
                // Picks the player nearest the parent center among those that want to play; ties
                // keep the earlier one because the test is strict. Example: distances 120, -40,
                // 300 become 120, 40, 300; the first is picked, then replaced by the second and
                // paused, and the third is paused when reached.
                containerPlayers.forEach {
                    // if wants to Play!
                    if (it.wantsToPlay()) {
                        val distance = abs(it.distanceFromParentCenter)
                        if (minDistance > distance) {
                            finalPick?.let { lastPick ->
                                if (lastPick != it) {
                                    if (lastPick.isPlaying) {
                                        val currState = lastPick.currentPlaybackInfo
                                        savePlaybackInfo(lastPick.playerOrder, currState)
                                        playerManager.pause(lastPick)
                                    }
                                    lastPick.disappearToTop()
                                }
                            }

                            // record current min
                            minDistance = distance
                            finalPick = it
                        }
                    }
                    // Any player that is not the current pick at its turn is paused with its state
                    // saved and told to disappear; a pick replaced later is handled in the branch
                    // above.
                    if (finalPick != it) {
                        if (it.isPlaying) {
                            val currState = it.currentPlaybackInfo
                            savePlaybackInfo(it.playerOrder, currState)
                            playerManager.pause(it)
                        }

                        it.disappearToTop()
                    }
                }

                // When the list proxy reports an overlapping view, the pick is paused with its
                // state saved and nothing plays.
                finalPick = if(mListViewProxy.mHasOverwrapView) {
                    finalPick?.let {
                        if (it.isPlaying) {
                            savePlaybackInfo(it.playerOrder, it.currentPlaybackInfo)
                            playerManager.pause(it)
                        }
                    }
                    null
                } else {
                    finalPick
                }
                finalPick?.let {
                    // In auto-play mode the manager starts the pick only if it is not already
                    // playing; otherwise the player's own play() is called.
                    if (isAutoPlayMode) {
                        if (!it.isPlaying) {
                            playerManager.play(it)
                        }
                    } else {
                        it.play()
                    }
                    // Removes the pick from the list returned by playerManager.players once it has
                    // been started.
                    containerPlayers.remove(it)
                }

                finalPick?.let {
                    // A pick starts the same overlap timer as onFocusChange if none runs; with no
                    // pick the timer is cancelled.
                    if (stateCheckerTimer == null) {
                        stateCheckerTimer?.cancel()
                        stateCheckerTimer = null

                        stateCheckerTimer = Timer()
                        stateCheckerTimer?.schedule(object : TimerTask() {
                            override fun run() {

                                val curTime = System.currentTimeMillis()
                                if (curTime - lastCheckTime < 100) {
                                    return
                                }

                                lastCheckTime = System.currentTimeMillis()

                                val listView = mListView ?: return
                                listView.post {
                                    try {
                                        var canPlay = false
                                        val players = playerManager.players
                                        for (player in players) {
                                            if (Common.allowsToPlay(player.playerView)) {
                                                canPlay =true
                                                break
                                            }
                                        }
                                        if(!canPlay) {
                                            return@post
                                        }
                                    } catch (e: Exception) {}

                                    if (mIsOverlapCheckOn) {
                                        overlapFound = isOverlapped()
                                    }
                                }
                            }
                        }, 1000, 1000.toLong())
                    }
                } ?:run {
                    stateCheckerTimer?.cancel()
                    stateCheckerTimer = null
                }
                // Returned so the caller learns which player was chosen, or null.
                playerCandidate = finalPick
            }
        }

        return playerCandidate
    }

    // Checks whether a list or dropdown laid out after the target list covers it
    private fun isOverlapped(): Boolean {
        val listView = mListView ?: return false
        var listRect: Rect? = null
        // The tree is walked only once per attach; later ticks reuse overlappedViews.
        if (!overlapScanned) {
            overlapScanned = true
            // Climbs to the highest ancestor that is a ViewGroup; if the list's parent has no
            // ViewGroup parent, root stays null and nothing is collected.
            var parent: View? = listView.parent as? ViewGroup
            var root: ViewGroup? = null
            while (parent != null) {
                if (parent.parent != null && parent.parent is ViewGroup) {
                    root = parent.parent as ViewGroup
                    parent = root
                    continue
                }
                parent = null
            }
            if (root != null) {
                collectOverlappingViews(root, overlappedViews, AtomicBoolean())
            }
        }
        if (overlappedViews.size > 0) {
            for (view in overlappedViews) {
                if (view.isShown) {
                    val viewRect = Rect()
                    view.getGlobalVisibleRect(viewRect)
                    // The list's bounds are measured lazily, at most once per call, and only when
                    // a shown view needs comparing.
                    val bounds = listRect ?: Rect().also {
                        listView.getGlobalVisibleRect(it)
                        listRect = it
                    }
                    // Counts as overlap when a shown view's visible bottom reaches a third of the
                    // list's visible bottom. Example: a list bottom of 1800 gives 600, so a
                    // dropdown ending at 700 overlaps.
                    if (viewRect.bottom >= bounds.bottom / 3) {
                        return true
                    }
                }
            }
        }
        return false
    }

    // Utils
    private fun collectOverlappingViews(node: ViewGroup, overlappingViews: MutableList<View>, afterListView: AtomicBoolean) {
        (0 until node.childCount).toList().forEach {
            // A null child returns from the whole call, not just this step, because return inside
            // the inline forEach leaves the function.
            val child = node.getChildAt(it) ?: return
            // Depth-first in child order, without descending into lists or dropdowns. Those met
            // before mListView are ignored; once mListView is seen, the shared flag makes every
            // later one collected.
            if ((child is ListView) || (child is AutoCompleteTextView) || (child === mListView)) {
                if (afterListView.get()) {
                    overlappingViews.add(child)
                } else if (child === mListView) { // target list view found (ignoring those before)
                    afterListView.set(true)
                }
            } else if (child is ViewGroup) {
                collectOverlappingViews(child, overlappingViews, afterListView)
            }
        }
    }

    /**
     * Depth-first search returning the first ToroPlayer view found under root, or null.
     */
    private fun <V : ViewGroup> findToroPlayer(root: V): ToroPlayer? {
        (0 until root.childCount).toList().forEach {
            // A null child ends the search with null, because return inside the inline forEach
            // leaves the function.
            val child = root.getChildAt(it) ?: return null
            if (child is ToroPlayer) {
                return child
            } else if (child is ViewGroup) {
                val delegate = findToroPlayer(child)
                if (delegate != null) {
                    return delegate
                }
            }
        }
        return null
    }

}
