/*
 * Pushes a media item's new bitmap, which may be null, into the pager adapter and sets the
 * header's mute state from that media.
 */
package com.renrito.media.applycommonfilter

import android.graphics.Bitmap
import com.renrito.media.picker.entity.LocalMedia

internal class UpdateItemCoroutine(
    private val fragment: WmpMediaApplyCommonFilterFragment,
    private val media: LocalMedia,
    private val bitmap: Bitmap?
) {
    suspend operator fun invoke() {
        fragment.viewpagerAdapter.updateItem(media, bitmap)
        fragment.binding!!.vHeaderLayout.setIsMute(media.isVideoMute)
    }
}
