/*
 * Inflates a timeline banner view for one AdBannerItem, fills it, and watches it attach and
 * detach. On attach, it finds the enclosing AdBannerRecyclerView, adds the view to that recycler's
 * proxy, and posts a redraw 100 ms later. On detach, it removes the view from the proxy.
 * destroyView stops the watching and can also clear the proxy's cache for the item's position.
 */
package renrito.com.videoplayer.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import log.Logger as Logger2
import renrito.com.videoplayer.data.AdBannerItem
import renrito.com.wondershoplib.R

class MovieBannerViewWrapper(val context:Context,val bannerItem:AdBannerItem):View.OnAttachStateChangeListener {

    var videoPlayView : AdBannerTimeLineListViewHolder?=null

    init {
        // The view is inflated with no parent, and the listener is added before anything attaches
        // it, so the first attach is seen.
        videoPlayView = (LayoutInflater.from(context).inflate(R.layout.view_adbanner_timeline, null) as AdBannerTimeLineListViewHolder?)?.also {
            it.addOnAttachStateChangeListener(this)
            it.update(null, bannerItem)
        }
    }

    // Nearest AdBannerRecyclerView among the ancestors of the video view
    val recyclerView: AdBannerRecyclerView? by lazy {
        // Lazy, so this runs on first access only; a null result, found before the view has a
        // parent chain, is kept as well.
        var parentView: ViewParent? = videoPlayView?.parent
        var res: AdBannerRecyclerView? = null
        while (parentView != null) {
            if (parentView is AdBannerRecyclerView) {
                res = parentView
                break
            } else {
                parentView = parentView.parent
            }
        }
        res
    }

    fun destroyView(clearCache: Boolean) {
        // Only removes this listener and optionally clears the cache; the view stays wherever it
        // is attached.
        if (clearCache) recyclerView?.mListViewProxy?.clearCache(bannerItem.mPosition)
        videoPlayView?.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View?) {
        recyclerView?.run {
            Logger2.d("onViewAdded")

            mListViewProxy.onViewAdded(videoPlayView)
            // The redraw is posted on the recycler view rather than run during the attach
            // callback.
            postDelayed({
                Logger2.d("reDrawIfNeed")
                reDrawIfNeed()
            }, 100)
        }
    }

    override fun onViewDetachedFromWindow(v: View?) {
        Logger2.d("onViewRemoved")
        recyclerView?.mListViewProxy?.onViewRemoved(videoPlayView)
    }

}
