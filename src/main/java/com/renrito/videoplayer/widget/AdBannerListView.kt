/*
 * A ListView that passes its lifecycle, scroll, focus, child and saved-state events on to an
 * AdBannerListViewProxy, which holds the banner player. Each constructor builds the proxy, sends
 * focus changes to it and registers the view itself as the list's scroll listener. A scroll
 * listener set from outside is stored and called before the proxy, so both see scroll events. The
 * public methods only pass settings through to the proxy.
 */
package com.renrito.videoplayer.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import android.widget.ListAdapter
import android.widget.ListView

import com.renrito.videoplayer.data.VideoAutoPlayOption

/**
[AdBannerExoPlayer]재생을 지원하는 [ListView]
 */
class AdBannerListView : ListView, AbsListView.OnScrollListener {

    /*constructor*/
    constructor(context: Context) : super(context) {
        Proxy = AdBannerListViewProxy(context, this)

        // This is a single listener, so a later outside call to setOnFocusChangeListener replaces
        // it.
        onFocusChangeListener = View.OnFocusChangeListener { view, isFocus -> Proxy.onFocusChange(view, isFocus) }

        // Calls super directly because the override below only stores the listener, which keeps
        // this view as the list's registered scroll listener.
        super.setOnScrollListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Proxy = AdBannerListViewProxy(context, this)

        onFocusChangeListener = View.OnFocusChangeListener { view, isFocus -> Proxy.onFocusChange(view, isFocus) }

        super.setOnScrollListener(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        Proxy = AdBannerListViewProxy(context, this)

        onFocusChangeListener = View.OnFocusChangeListener { view, isFocus -> Proxy.onFocusChange(view, isFocus) }
        super.setOnScrollListener(this)
    }

    private var Proxy: AdBannerListViewProxy
    /**
     * The caller's listener, stored by setOnScrollListener and called ahead of the proxy on each
     * scroll callback; null means none is set.
     */
    private var scrollListener: AbsListView.OnScrollListener? = null

    /*=--------------------------------
     *  Public Methods
     *--------------------------------*/
    fun getPlayerManager(): AdBannerExoPlayer? {
        // May be null; the value comes straight from the proxy.
        return Proxy.playerManager
    }

    fun clearCacheForBannerVideoPlay() : Unit {
        Proxy.clearCacheForBannerVideoPlay()
    }

    /**
     * 비디오 자동재생 Option 설정
     */
    fun setVideoAutoPlayOption(videoAutoPlayOption: VideoAutoPlayOption) {
        Proxy.setVideoAutoPlayOption(videoAutoPlayOption)
    }

    fun reDrawIfNeed() {
        Proxy.reDrawIfNeed()
    }

    fun setAutoPlay(isAutoPlay: Boolean) {
        Proxy.autoPlay = isAutoPlay
    }

    /*=--------------------------------
     *  Override Methods.
     *--------------------------------*/

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        Proxy.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        Proxy.onDetachedFromWindow()
    }


    override fun onRestoreInstanceState(state: Parcelable) {
        // The proxy may have wrapped the list's state inside its own. If it returns the inner
        // state, only that reaches ListView; otherwise the state is passed on unchanged.
        val savedState = Proxy.getListSuperState(state)
        if (savedState != null) {
            super.onRestoreInstanceState(savedState)
        } else {
            super.onRestoreInstanceState(state)
        }
        // The proxy receives the original state object after the list has restored its part.
        Proxy.onRestoreInstanceState(state)
    }


    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return if (superState != null) {
            // The proxy's return value takes the place of the list state, which is why restore
            // asks the proxy to unwrap it first.
            Proxy.onSaveInstanceState(superState)
        } else superState
    }

    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        Proxy.onScreenStateChanged(screenState)
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (scrollListener != null) {
            scrollListener!!.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
        }

        Proxy.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (scrollListener != null) {
            scrollListener!!.onScrollStateChanged(view, scrollState)
        }

        Proxy.onScrollStateChanged(view, scrollState)
    }

    public override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        Proxy.onViewAdded(child)
    }

    public override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        Proxy.onViewRemoved(child)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        Proxy.onWindowFocusChanged(hasWindowFocus)
    }


    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        Proxy.onWindowVisibilityChanged(visibility)
    }

    override fun setAdapter(adapter: ListAdapter?) {
        super.setAdapter(adapter)
        Proxy.setAdapter(adapter)
    }

    /**
     * Leaves the view's own registration in place: the listener is only stored, then called from
     * onScroll and onScrollStateChanged.
     */
    override fun setOnScrollListener(l: AbsListView.OnScrollListener?) {
        this.scrollListener = l
    }
}
