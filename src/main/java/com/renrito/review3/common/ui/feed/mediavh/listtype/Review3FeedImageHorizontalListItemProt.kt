/*
 * Gives a media view a fixed height from getPx(200) and a width that keeps the media's aspect
 * ratio.
 */
package com.renrito.review3.common.ui.feed.mediavh.listtype

import android.content.Context
import android.util.Size

import app.util4.DpPxConverter

/**
 * 이미지 수평 리스트 Item Prot
 */
interface Review3FeedImageHorizontalListItemProt {
    fun Context.getMediaViewSize(mediaWidth: Float, mediaHeight: Float): Size {
        val targetHeight = DpPxConverter.getPx(200)
        return if (mediaWidth == mediaHeight) Size(targetHeight, targetHeight)
        else {
            // Float math, so 400x200 media gives a width twice the target height, truncated by
            // toInt.
            val targetWidth = (targetHeight / mediaHeight) * mediaWidth
            Size(targetWidth.toInt(), targetHeight)
        }
    }
}
