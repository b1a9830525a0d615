/*
 * Wraps an AdBannerTimeLineListViewHolder view and forwards listener and update calls to it; each
 * call does nothing while videoPlayView is null. The view comes either from the first constructor
 * or from a MovieBannerViewWrapper, whose setter copies the wrapper's view. Storing a different
 * view releases the old one.
 */
package renrito.com.videoplayer.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import renrito.com.videoplayer.data.AdBannerItem
import renrito.com.videoplayer.interfaces.AdBannerCallbackListener

open class AdBannerTimeLineRvViewHolder : RecyclerView.ViewHolder {
    /**
     * The wrapper's view is assigned before the wrapper itself, so the old view is released first.
     * Setting null clears and releases the current view.
     */
    var movieBannerViewWrapper:MovieBannerViewWrapper? = null
        set(value) {
            videoPlayView = value?.videoPlayView
            field = value
        }
    var videoPlayView:AdBannerTimeLineListViewHolder?=null
        set(value) {
            // A previous view other than the new one is released before the new one is stored.
            if (field !== value) field?.release()
            field = value
        }
    constructor(viewHolder: AdBannerTimeLineListViewHolder) : super(viewHolder) {
        // Here the item view and videoPlayView are the same object; the other constructor leaves
        // videoPlayView null until it is set.
        videoPlayView = viewHolder
    }

    constructor(rootView: View) : super(rootView)

    fun setAdBannerCallbackListener(listener:AdBannerCallbackListener){
        videoPlayView?.setAdBannerCallbackListener(listener)
    }

    fun setAdBannerCallbackListener(listener: ((AdBannerItem) -> Unit)?){
        // A null listener leaves the current listener in place rather than clearing it.
        if(listener!=null) {
            videoPlayView?.setAdBannerCallbackListener(object : AdBannerCallbackListener {
                override fun onClickItem(item: AdBannerItem) {
                    listener.invoke(item)
                }
            })
        }
    }


    fun update(listView:ViewGroup,item: AdBannerItem) {
        videoPlayView?.update(listView, item)
    }

    fun update(item: AdBannerItem) {
        // Same as the two-argument update, but with no list view.
        videoPlayView?.update(null, item)
    }
}
