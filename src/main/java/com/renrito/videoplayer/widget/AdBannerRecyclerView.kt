/*
 * A RecyclerView that forwards its lifecycle, focus, window, scroll, adapter and saved-state
 * events to an AdBannerListViewProxy, which runs banner video playback for the list. Every
 * constructor creates the proxy. Child attach and detach callbacks turn each known view holder
 * into the view the proxy tracks, so the proxy knows which video views are on screen. On save the
 * proxy wraps the saved state, and on restore it splits that state back out.
 */
package com.renrito.videoplayer.widget

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.videoplayer.data.AdBannerDealWrapper
import com.renrito.videoplayer.data.VideoAutoPlayOption
import app.databinding3.DealListItemBinding6 as DealListItemBinding
import error.logger.LogHelper

@Suppress("unused", "MemberVisibilityCanBePrivate", "DEPRECATION")
class AdBannerRecyclerView : RecyclerView {

    /**
     * Public so other widgets, such as MovieBannerViewWrapper, can call the proxy directly.
     */
    var mListViewProxy: AdBannerListViewProxy

    companion object {
        private const val TAG = "AdBannerRecyclerView"
    }

    constructor(context: Context) : super(context) {
        mListViewProxy = AdBannerListViewProxy(this.context, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mListViewProxy = AdBannerListViewProxy(this.context, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        mListViewProxy = AdBannerListViewProxy(this.context, this)
    }

    fun clearCacheForBannerVideoPlay() {
        mListViewProxy.clearCacheForBannerVideoPlay()
    }

    val playerManager: AdBannerExoPlayer
    get() = mListViewProxy.playerManager!!

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mListViewProxy.onAttachedToWindow()
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)

        // Each holder type maps to a different tracked view. A MovieBannerVH passes itself, a
        // timeline holder passes its video view (possibly null), and a deal wrapper passes the
        // play root from its binding. Other holders are ignored.
        val childViewHolder = getChildViewHolder(child)
        if( childViewHolder != null ) {
            if( childViewHolder is MovieBannerVH ) {
                mListViewProxy.onViewAdded(childViewHolder)
            } else if( childViewHolder is AdBannerTimeLineRvViewHolder ) {
                mListViewProxy.onViewAdded(childViewHolder.videoPlayView)
            } else if( childViewHolder is AdBannerDealWrapper ) {
                mListViewProxy.onViewAdded(childViewHolder.binding.wpickVideo.wmpPlayRoot)
            }
        }
    }

    override fun onChildDetachedFromWindow(child: View) {
        super.onChildDetachedFromWindow(child)

        // Mirrors onChildAttachedToWindow, so each view the proxy was given is removed using the
        // same mapping.
        val childViewHolder = getChildViewHolder(child)
        if( childViewHolder != null ) {
            if( childViewHolder is MovieBannerVH ) {
                mListViewProxy.onViewRemoved(childViewHolder)
            } else if( childViewHolder is AdBannerTimeLineRvViewHolder ) {
                mListViewProxy.onViewRemoved(childViewHolder.videoPlayView)
            } else if( childViewHolder is AdBannerDealWrapper ) {
                mListViewProxy.onViewRemoved(childViewHolder.binding.wpickVideo.wmpPlayRoot)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mListViewProxy.onDetachedFromWindow()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        LogHelper.d(TAG, "onFocusChanged")
        mListViewProxy.onFocusChange(this, gainFocus)
    }

    /**
     * Lets callers report a focus change without a direction or rect. Unlike the override, it does
     * not update the view's own focus state.
     */
    fun onFocusChanged(gainFocus: Boolean) {
        LogHelper.d(TAG, "onFocusChanged")
        mListViewProxy.onFocusChange(this, gainFocus)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The proxy unwraps the list's own state from the parcel. If it returns null, the parcel
        // goes to RecyclerView unchanged. The proxy then restores its own part from the full
        // parcel.
        val listSuperState = mListViewProxy.getListSuperState(state)
        if (listSuperState != null) {
            super.onRestoreInstanceState(listSuperState)
        } else {
            super.onRestoreInstanceState(state)
        }
        mListViewProxy.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {

        val superState = super.onSaveInstanceState()
        // If RecyclerView has no state to save, this returns null and the proxy saves nothing.
        return superState?.let { mListViewProxy.onSaveInstanceState(it) }
    }


    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        mListViewProxy.onScreenStateChanged(screenState)
    }

    override fun onScrollStateChanged(newState: Int) {
        super.onScrollStateChanged(newState)
        // No list view is passed; the proxy gets only the new state.
        mListViewProxy.onScrollStateChanged(null, newState)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        LogHelper.d(TAG, "onWindowFocusChanged")
        mListViewProxy.onWindowFocusChanged(hasWindowFocus)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        LogHelper.d(TAG, "onWindowVisibilityChanged")
        mListViewProxy.onWindowVisibilityChanged(visibility)
    }

    fun reDrawIfNeed() {
        mListViewProxy.reDrawIfNeed()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        mListViewProxy.setAdapter(adapter)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        mListViewProxy.autoPlay = autoPlay
    }

    fun setHasOverwrapView(hasOverwrapView: Boolean) {
        mListViewProxy.mHasOverwrapView = hasOverwrapView
    }

    override fun setTag(tag: Any?) {
        // Setting the tag to the string ClearVideoCache clears the video cache instead of storing
        // it, so getTag keeps its previous value. Any other tag is stored normally.
        if (tag != null && tag is String && "ClearVideoCache" == tag) {
            clearCacheForBannerVideoPlay()
        } else {
            super.setTag(tag)
        }
    }

    fun setVideoAutoPlayOption(option: VideoAutoPlayOption) {
        mListViewProxy.setVideoAutoPlayOption(option)
    }

}
