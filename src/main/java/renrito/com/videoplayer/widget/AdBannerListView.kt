/*
 * Adds banner-video handling to a ListView by forwarding its lifecycle, window, focus, child,
 * scroll and adapter events to an AdBannerListViewProxy. Each override lets ListView act first and
 * then tells the proxy. The list keeps itself as its own scroll listener and chains any external
 * listener ahead of the proxy. Saved state goes through the proxy, which may wrap the list's own
 * state on save and unwrap it on restore. The public methods expose proxy features such as
 * autoplay options, cache clearing and redraw.
 */
package renrito.com.videoplayer.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import android.widget.ListAdapter
import android.widget.ListView
import renrito.com.videoplayer.data.VideoAutoPlayOption

class AdBannerListView : ListView, AbsListView.OnScrollListener {
    /**
     * Holds the caller's listener, which is called before the proxy on each scroll callback. It is
     * stored here instead of being registered, because the list itself must stay the registered
     * listener.
     */
    private var scrollListener: AbsListView.OnScrollListener? = null
    /**
     * Created during construction with this list and its context. Every forwarded event and public
     * method below goes through it.
     */
    private var proxy = AdBannerListViewProxy(context, this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Sends focus changes to the proxy. Setting onFocusChangeListener from outside replaces
        // this hookup.
        onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> proxy.onFocusChange(v, hasFocus) }
        // Calls super because the override below only stores the listener, and calling it would
        // leave the list unregistered.
        super.setOnScrollListener(this)
    }

    fun clearCacheForBannerVideoPlay() {
        proxy.clearCacheForBannerVideoPlay()
    }

    fun getPlayerManager():AdBannerExoPlayer? {
         return proxy.getPlayerManager()
    }

    /**
     * Forwarded after ListView's own handling, like the other lifecycle and window callbacks
     * below.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        proxy.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        proxy.onDetachedFromWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The proxy may pull the list's own state out of a wrapper. If it returns null, the state
        // goes to ListView unchanged, and in either case the proxy then gets the full state.
        val listSuperState = proxy.getListSuperState(state)
        if (listSuperState != null) {
            super.onRestoreInstanceState(listSuperState)
        } else {
            super.onRestoreInstanceState(state)
        }

        proxy.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val listSuperState = super.onSaveInstanceState()
        // Returns null when ListView saves nothing. Otherwise the proxy may wrap the list state,
        // and a null result from the proxy falls back to the plain list state.
        return listSuperState?.let {proxy.onSaveInstanceState(listSuperState)}?: listSuperState
    }

    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        proxy.onScreenStateChanged(screenState)
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // The external listener runs first, then the proxy, in both scroll callbacks.
        scrollListener?.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
        proxy.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        scrollListener?.onScrollStateChanged(view, scrollState)
        proxy.onScrollStateChanged(view, scrollState)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        proxy.onViewAdded(child)
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        proxy.onViewRemoved(child)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        proxy.onWindowFocusChanged(hasWindowFocus)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        proxy.onWindowVisibilityChanged(visibility)
    }

    fun reDrawIfNeed() {
        proxy.reDrawIfNeed()
    }

    fun setAutoPlay(isAutoPlay: Boolean) {
        proxy.setAutoPlay(isAutoPlay)
    }

    override fun setOnScrollListener(l: AbsListView.OnScrollListener?) {
        // Only stores the listener. Passing null removes the external listener while the proxy
        // keeps getting scroll events.
        this.scrollListener = l
    }

    fun setVideoAutoPlayOption(option: VideoAutoPlayOption) {
        proxy.setVideoAutoPlayOption(option)
    }

    override fun setAdapter(adapter: ListAdapter?) {
        super.setAdapter(adapter)
        // The proxy is told after super.setAdapter, so the list already holds the new adapter when
        // the proxy reacts.
        proxy.setAdapter(adapter)
    }
}
