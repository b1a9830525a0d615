/*
 * A RecyclerView view holder that wraps an AdBannerTimeLineListViewHolder video view and forwards
 * listener and update calls to it. These calls are skipped when no video view is set. The video
 * view comes from the constructor or from a MovieBannerViewWrapper, and replacing it releases the
 * old one.
 */
package com.renrito.videoplayer.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.videoplayer.data.AdBannerItem
import com.renrito.videoplayer.interfaces.AdBannerCallbackListener

open class AdBannerTimeLineRvViewHolder : RecyclerView.ViewHolder {

    var movieBannerViewWrapper: MovieBannerViewWrapper? = null
        set(value) {
            // Goes through the videoPlayView setter, so the previous video view is released. A
            // null wrapper clears the video view.
            videoPlayView = value?.videoPlayView
            field = value
        }

    var videoPlayView: AdBannerTimeLineListViewHolder? = null
        set(viewHolder) {
            // A previous view other than the new one is released before it is replaced, so the
            // holder keeps at most one live view.
            if (field !== viewHolder) field?.release()
            field = viewHolder
        }

    constructor(viewHolder: AdBannerTimeLineListViewHolder) : super(viewHolder) {
        videoPlayView = viewHolder
    }

    /**
     * Leaves videoPlayView null, so the forwarding calls do nothing until a wrapper is set.
     */
    constructor( rootView: View ) : super( rootView )


    fun setAdBannerCallbackListener(listener: AdBannerCallbackListener<AdBannerItem>) {
        videoPlayView?.setAdBannerCallbackListener(listener)
    }

    fun setAdBannerCallbackListener(
        onClick: ((AdBannerItem) -> Unit)?
    ) {
        // A null callback leaves any listener already set on the video view in place.
        if ( onClick != null ) {
            videoPlayView?.setAdBannerCallbackListener(object : AdBannerCallbackListener<AdBannerItem> {
                override fun onClickItem(item: AdBannerItem) {
                    onClick.invoke(item)
                }
            })
        }
    }

    fun update( listView: ViewGroup, item: AdBannerItem) {
        videoPlayView?.update(listView, item)
    }

    fun update( item: AdBannerItem ) {
        videoPlayView?.update(null, item)
    }
}
