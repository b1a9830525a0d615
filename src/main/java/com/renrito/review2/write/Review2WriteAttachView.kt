/*
 * A single square tile for one attachment item. initView inflates a data-bound layout attached to
 * this view and sizes the tile to a quarter of the usable screen width. It also prepares
 * image-loading options and a resize URI for that size. setItem stores the item and pushes it into
 * the binding. Clicks from the layout reach EventHandler, which forwards them to the listener
 * carried by the item itself, so the listener travels with the data rather than the view.
 */
package com.renrito.review2.write

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.renrito.R
import h9.DisplayUtils
import k7.ReviewImageUtils
import o5.ImageLoadOptions
import u.a_2
import v4.Review2WriteAttachViewBinding
import ga.DimensionUtils

class Review2WriteAttachView : RelativeLayout {

    /**
     * Assigned in initView, which both constructors call, so it is ready before setItem runs.
     */
    private lateinit var dataBinding: Review2WriteAttachViewBinding

    private var attachItem: Review2WriteAttachItem? = null
    fun getReview2WriteAttachItem(): Review2WriteAttachItem? = attachItem
    fun setReview2WriteAttachItem(value: Review2WriteAttachItem?) {
        attachItem = value
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    private fun initView() {
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.review2_write_attach_view, this, true)
        dataBinding.setOnEvent(EventHandler())

        // Example: a screen width of 1080 px, padding 40 and margin 8 give (1080 - 40 - 32) / 4 =
        // 252 px per side.
        val imageSize = (
            DisplayUtils.getScreenWidth(context)
            - context.resources.getDimensionPixelSize(R.dimen.review2_write_padding)
            - (context.resources.getDimensionPixelSize(R.dimen.review2_write_padding) - context.resources.getDimensionPixelSize(R.dimen.review2_write_attach_margin))
        ) / 4

        var params: ViewGroup.LayoutParams? = null
        // A non-positive result falls back to a 65 dp square.
        if (imageSize > 0) {
            params = ViewGroup.LayoutParams(imageSize, imageSize)
        } else {
            with(DimensionUtils.getPixelFromDip(context, 65f)) {
                params = ViewGroup.LayoutParams(this, this)
            }
        }

        layoutParams = params
        // One margin of top and right padding leaves the gaps between tiles inside each tile's own
        // size.
        setPadding(
            0,
            context.resources.getDimensionPixelSize(R.dimen.review2_write_attach_margin),
            context.resources.getDimensionPixelSize(R.dimen.review2_write_attach_margin),
            0
        )

        // The two option sets differ only in the a_2 value; both use the same placeholder and
        // fade, and both override to imageSize.
        dataBinding.imageUrlOption =
            ImageLoadOptions.Builder(true, a_2.RESOURCE, DownsampleStrategy.AT_LEAST)
            .placeholder(R.drawable.icon_deal_default_90)
            .fadeInAnimate(true)
            .build().also { v -> v.override(imageSize) }

        dataBinding.imagePathOption =
            ImageLoadOptions.Builder(true, a_2.DATA, DownsampleStrategy.AT_LEAST)
            .placeholder(R.drawable.icon_deal_default_90)
            .fadeInAnimate(true)
            .build().also { v -> v.override(imageSize) }

        dataBinding.resize = ReviewImageUtils.getReview2ResizeImageUri(imageSize, imageSize)
    }

    /**
     * The list view calls this both for new tiles and for refreshes; the same item object may be
     * rebound after its caption changes.
     */
    fun setItem(item: Review2WriteAttachItem) {
        attachItem = item
        dataBinding.setReview2WriteAttachItem(attachItem)
    }

    /**
     * Forwards layout clicks to the bound item's listener; a missing item or listener makes each
     * click do nothing.
     */
    inner class EventHandler {
        fun onClickPicker() {
            attachItem?.onEventListener?.onClickPicker()
        }

        fun onClickImage(position: Int) {
            attachItem?.onEventListener?.onClickImage(position)
        }

        fun onClickDelete(position: Int) {
            attachItem?.onEventListener?.onClickDelete(position)
        }

        fun onClickRetry(position: Int) {
            attachItem?.onEventListener?.onClickRetry(position)
        }
    }

    /**
     * id is what the list view matches to detect deletions, and attachState None marks the
     * placeholder tile. Every field is a var, and some, such as uploadCaption, are changed in
     * place.
     */
    data class Review2WriteAttachItem(
        var attachState: AttachState = AttachState.None,
        var id: Int,
        var attachSeq: Long = -1L,
        var imageUrl: String? = null,
        var onEventListener: AttachListener? = null,
        var uploadCaption: String = "사진업로드"
    )

    interface AttachListener {
        fun onClickPicker()
        fun onClickImage(position: Int)
        fun onClickDelete(position: Int)
        fun onClickRetry(position: Int)
    }

    /**
     * The list view tells None apart from all other states and treats the others alike.
     */
    enum class AttachState {
        None,       // 사진을 선택하지 않음
        Pick,
        Success,
        Fail,
        Dummy,
    }
}
