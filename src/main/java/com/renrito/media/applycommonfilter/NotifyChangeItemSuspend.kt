/*
 * Passes the media and its original, filtered and current bitmaps to the pager adapter's
 * notifyChangeItem and returns its result unchanged; curBitmap defaults to null.
 */
package com.renrito.media.applycommonfilter

import android.graphics.Bitmap
import com.renrito.media.picker.entity.LocalMedia

internal inline fun WmpMediaApplyCommonFilterFragment.notifyChangeItemSuspend(
    media: LocalMedia,
    originsBitmap: Bitmap?,
    filteredBitmap: Bitmap?,
    curBitmap: Bitmap? = null
): Int = viewpagerAdapter.notifyChangeItem(
    media = media,
    originsBitmap = originsBitmap,
    filteredBitmap = filteredBitmap,
    curBitmap = curBitmap
)
