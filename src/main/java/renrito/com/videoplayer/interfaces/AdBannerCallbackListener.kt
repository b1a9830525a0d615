/*
 * Banner event callbacks. Only onClickItem must be implemented, and the other four default to
 * doing nothing.
 */
package renrito.com.videoplayer.interfaces

import renrito.com.videoplayer.data.AdBannerItem

interface AdBannerCallbackListener {
    fun onClickItem(item: AdBannerItem)
    fun onSwitchedToVideoMode(item: AdBannerItem) {}
    fun onReplayClick(item: AdBannerItem) {}
    fun onPlayClick(item: AdBannerItem) {}
    fun onPauseClick(item: AdBannerItem) {}
}
