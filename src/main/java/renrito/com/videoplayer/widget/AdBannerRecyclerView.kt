/*
 * A RecyclerView that hands its lifecycle, focus, window, scroll, saved-state and adapter events
 * on to an AdBannerListViewProxy. Every constructor creates that proxy. When a child attaches or
 * detaches, the proxy gets the holder itself for a MovieBannerVH, or the holder's videoPlayView
 * for an AdBannerTimeLineRvViewHolder; other holders are ignored. On save, the proxy wraps the
 * RecyclerView's own state. On restore, the proxy first unwraps that state for super, then
 * restores its own part. A String tag equal to "ClearVideoCache" acts as a command to clear the
 * cache instead of being stored.
 */
package renrito.com.videoplayer.widget

import android.content.Context
import android.graphics.Rect
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import log.Logger as Logger2
import renrito.com.videoplayer.data.VideoAutoPlayOption

class AdBannerRecyclerView : RecyclerView {

    companion object {
        private val TAG = AdBannerRecyclerView::class.java.simpleName
    }

    /**
     * Assigned in each constructor after super returns, and read by every delegating method below.
     */
    var mListViewProxy: AdBannerListViewProxy

    constructor(context: Context) : super(context) {
        mListViewProxy = AdBannerListViewProxy(this.context, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mListViewProxy = AdBannerListViewProxy(this.context, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mListViewProxy = AdBannerListViewProxy(this.context, this)
    }

    fun clearCacheForBannerVideoPlay() {
        mListViewProxy.clearCacheForBannerVideoPlay()
    }

    /**
     * Read from the proxy on each access, so it always reflects the proxy's current player.
     */
    val playerManager: AdBannerExoPlayer
        get() = mListViewProxy.playerManager

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mListViewProxy.onAttachedToWindow()
    }

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        // The two holder types are exclusive because both are classes extending
        // RecyclerView.ViewHolder. A null videoPlayView is passed on unchanged.
        val vh = getChildViewHolder(child)
        if (vh != null) {
            if (vh is MovieBannerVH) {
                mListViewProxy.onViewAdded(vh)
            } else if (vh is AdBannerTimeLineRvViewHolder) {
                mListViewProxy.onViewAdded(vh.videoPlayView)
            }
        }
    }

    override fun onChildDetachedFromWindow(child: View) {
        super.onChildDetachedFromWindow(child)
        // Mirrors the attach branch, so the proxy receives the same object on removal that it
        // received on add.
        val vh = getChildViewHolder(child)
        if (vh != null) {
            if (vh is MovieBannerVH) {
                mListViewProxy.onViewRemoved(vh)
            } else if (vh is AdBannerTimeLineRvViewHolder) {
                mListViewProxy.onViewRemoved(vh.videoPlayView)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mListViewProxy.onDetachedFromWindow()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        Logger2.d(TAG, "onFocusChanged")
        mListViewProxy.onFocusChange(this, gainFocus)
    }

    /**
     * Public overload so callers can report a focus change without the framework call; it reports
     * this view just as the override does.
     */
    fun onFocusChanged(hasFocus: Boolean) {
        Logger2.d(TAG, "onFocusChanged")
        mListViewProxy.onFocusChange(this, hasFocus)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // If the proxy finds no RecyclerView state inside the parcel, the whole parcel goes to
        // super. The proxy always reads the original parcel afterwards.
        val listViewState = mListViewProxy.getListSuperState(state)
        if (listViewState != null) {
            super.onRestoreInstanceState(listViewState)
        } else {
            super.onRestoreInstanceState(state)
        }
        mListViewProxy.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // When super has nothing to save, null is returned and the proxy is not asked to add its
        // state.
        return if (superState != null) {
            mListViewProxy.onSaveInstanceState(superState)
        } else superState
    }

    override fun onScreenStateChanged(screenState: Int) {
        super.onScreenStateChanged(screenState)
        mListViewProxy.onScreenStateChanged(screenState)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // No view is passed, only the new scroll state.
        mListViewProxy.onScrollStateChanged(null, state)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        Logger2.d(TAG, "onWindowFocusChanged")
        mListViewProxy.onWindowFocusChanged(hasWindowFocus)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        Logger2.d(TAG, "onWindowVisibilityChanged")
        mListViewProxy.onWindowVisibilityChanged(visibility)
    }

    fun reDrawIfNeed() {
        mListViewProxy.reDrawIfNeed()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // super runs first, so the adapter is already installed when the proxy receives it.
        super.setAdapter(adapter)
        mListViewProxy.setAdapter(adapter)
    }

    fun setAutoPlay(isAutoPlay: Boolean) {
        mListViewProxy.setAutoPlay(isAutoPlay)
    }

    @Suppress("unused")

    fun setHasOverwrapView(has: Boolean) {
        mListViewProxy.setMHasOverwrapView(has)
    }

    override fun setTag(tag: Any?) {
        // The command tag is consumed: the cache is cleared and getTag keeps its previous value.
        // Any other value, null included, is stored normally.
        if (tag != null && tag is String && "ClearVideoCache" == tag) {
            clearCacheForBannerVideoPlay()
            return
        }
        super.setTag(tag)
    }

    fun setVideoAutoPlayOption(option: VideoAutoPlayOption) {
        mListViewProxy.setVideoAutoPlayOption(option)
    }
}
