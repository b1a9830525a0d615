/*
 * Inflates a banner video view for one AdBannerItem. It reports that view's window attach and
 * detach to the proxy of the nearest AdBannerRecyclerView ancestor, so the proxy tracks the view
 * while it is on screen. destroyView stops listening and can also clear the proxy's cache for the
 * item's position.
 */
package com.renrito.videoplayer.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.renrito.videoplayer.R
import com.renrito.videoplayer.data.AdBannerItem
import log.Logger

class MovieBannerViewWrapper(val context: Context, val bannerItem: AdBannerItem) : View.OnAttachStateChangeListener {
    var videoPlayView: AdBannerTimeLineListViewHolder? = null

    // Nearest AdBannerRecyclerView ancestor of the video view
    val recyclerView: AdBannerRecyclerView? by lazy {
        // Walked once on first access and then kept, including a null result if the view has no
        // such ancestor at that moment.
        var parent = videoPlayView?.parent
        var listView: AdBannerRecyclerView? = null
        while(parent != null){
            if(parent is AdBannerRecyclerView){
                listView = parent
                break
            }else{
                parent = parent.parent
            }
        }
        listView
    }

    init {
        videoPlayView = LayoutInflater.from(context).inflate(R.layout.layout_movie_video_banner_v2, null) as AdBannerTimeLineListViewHolder?
        videoPlayView?.run {
            addOnAttachStateChangeListener(this@MovieBannerViewWrapper)
            update(null, bannerItem)
        }
    }

    fun destroyView(forced: Boolean) {
        if (forced) {
            // Only a forced destroy clears the cached data for this item's list position.
            recyclerView?.mListViewProxy?.clearCache(bannerItem.mPosition)
        }
        videoPlayView?.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        recyclerView?.run {
            Logger.d("onViewAdded")
            mListViewProxy.onViewAdded(videoPlayView)
            // A redraw is posted 100 ms later instead of running inside the attach callback.
            postDelayed({ reDrawIfNeed() }, 100L)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        Logger.d("onViewRemoved")
        recyclerView?.mListViewProxy?.onViewRemoved(videoPlayView)
    }
}
