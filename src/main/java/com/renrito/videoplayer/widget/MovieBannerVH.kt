package com.renrito.videoplayer.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.videoplayer.ToroPlayer
import com.renrito.videoplayer.data.AdBannerItem
import com.renrito.videoplayer.interfaces.AdBannerCallbackListener

/**
 * A banner holder that is itself a ToroPlayer; AdBannerRecyclerView hands the whole holder to the
 * proxy on attach and detach.
 */
abstract class MovieBannerVH : RecyclerView.ViewHolder, ToroPlayer {
    companion object {
        val TAG: String = "MovieBannerVH"
    }
    /**
     * Set a reference of [RecyclerView] which this [ViewHolder] is attached.
     *
     * @param listView the [ViewGroup] this [ViewHolder] is attached.
     */
    abstract fun setBannerListView(listView: ViewGroup?)

    /**
     * Set a reference of the [AdBannerExoPlayer] that manages this list.
     *
     * @param exoPlayer the [AdBannerExoPlayer] that manages this list.
     */
    abstract fun setBannerExoPlayer(exoPlayer: AdBannerExoPlayer?)

    /**
     * Sets the listener for this item's callbacks.
     *
     * @param listener the listener.
     */
    abstract fun setAdBannerCallbackListener(listener: AdBannerCallbackListener<AdBannerItem>?)

    /**
     * Keeps no list, player or listener references itself; subclasses must store them in the
     * abstract setters.
     */
    constructor( view: View ) : super( view )
}
