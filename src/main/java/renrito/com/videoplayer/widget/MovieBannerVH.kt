/*
 * An abstract view holder that is also a ToroPlayer. Subclasses must accept a click listener, an
 * optional host list view and an AdBannerExoPlayer. AdBannerRecyclerView hands holders of this
 * type straight to its proxy. isSupportOS is true on API 21 and above, checked on each read.
 */
package renrito.com.videoplayer.widget

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import renrito.com.videoplayer.ToroPlayer
import renrito.com.videoplayer.interfaces.AdBannerCallbackListener

abstract class MovieBannerVH(rootView: View) : RecyclerView.ViewHolder(rootView),
    ToroPlayer {
    companion object {
        val TAG = MovieBannerVH::class.java.simpleName
        @JvmStatic
        val isSupportOS: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }

    abstract fun setAdBannerCallbackListener(listener: AdBannerCallbackListener)
    abstract fun setBannerListView(listView: ViewGroup?)
    abstract fun setBannerExoPlayer(player: AdBannerExoPlayer)
}
