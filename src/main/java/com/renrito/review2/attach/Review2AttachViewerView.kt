/*
 * Shows a list of review images in a swipeable pager and reports page changes and image events to
 * a single listener. Both constructors do the same setup: inflate the layout, find the pager, give
 * it an adapter with an empty list, and forward each in-range page selection. setItem installs the
 * listener on both this view and the adapter, then gives the adapter a copy of the images. Call
 * setItem before setPosition, because setPosition only moves to a page the adapter already counts.
 */
package com.renrito.review2.attach

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.renrito.R
import com.renrito.photoview.HackyViewPager
import com.renrito.review2.common.api.ReviewImage
import java.util.concurrent.CopyOnWriteArrayList

class Review2AttachViewerView : RelativeLayout {

    /**
     * Set only through setItem; until then page selections are dropped because the call goes
     * through a null-safe reference.
     */
    private var eventListener:OnImageEventListener? = null
    val vpAttachList: HackyViewPager

    interface OnImageEventListener {
        fun onScaleChangedListener(isScaled: Boolean)
        fun onSingleTapListener(isTapped: Boolean)
        fun onPageSelectedListener(position:Int)
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.review2_attach_viewer_view, this, true)
        vpAttachList = findViewById(R.id.vp_attach_list)
        vpAttachList.adapter = Review2AttachViewerAdapter(arrayListOf())
        vpAttachList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }
            override fun onPageSelected(position: Int) {
                // Forwards only positions below the adapter's count, or none when there is no
                // adapter; with 3 images, positions 0 to 2 pass.
                if(position < (vpAttachList.adapter?.count ?: 0)) {
                    eventListener?.onPageSelectedListener(position)
                }
            }
        })
    }

    /**
     * Same setup as the one-argument constructor, for inflation from XML with attributes.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(getContext()).inflate(R.layout.review2_attach_viewer_view, this, true)
        vpAttachList = findViewById(R.id.vp_attach_list)
        vpAttachList.adapter = Review2AttachViewerAdapter(arrayListOf())
        vpAttachList.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }
            override fun onPageSelected(position: Int) {
                if(position < (vpAttachList.adapter?.count ?: 0)) {
                    eventListener?.onPageSelectedListener(position)
                }
            }
        })
    }

    /**
     * setItem copies images, so changing this list afterwards does not change what the pager
     * shows.
     */
    data class Review2AttachItem(var images: ArrayList<ReviewImage>, val onEventListener: OnImageEventListener? = null)

    /**
     * A null item, or a pager whose adapter is not a Review2AttachViewerAdapter, changes nothing.
     */
    fun setItem(item:Review2AttachItem?) {
        item?.let {imgItem ->
            if(vpAttachList.adapter is Review2AttachViewerAdapter) {
                // a missing listener keeps the one already set
                imgItem.onEventListener?.let { listener ->
                    eventListener = listener
                    (vpAttachList.adapter as Review2AttachViewerAdapter).setOnEventListener(listener)
                }

                // An empty list keeps the images already shown instead of clearing them.
                if(imgItem.images.isNotEmpty()) {
                    val images = CopyOnWriteArrayList<ReviewImage>()
                    images.addAll(imgItem.images)
                    (vpAttachList.adapter as Review2AttachViewerAdapter).run {
                        setImages(images)
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when pos is already the current page or not below the adapter's count; with
     * count 3, pos 3 is ignored.
     */
    fun setPosition(pos:Int) {
        if(vpAttachList.currentItem != pos) {
            if((vpAttachList.adapter?.count ?: 0) > pos) {
                (vpAttachList.adapter as Review2AttachViewerAdapter).notifyDataSetChanged()
                vpAttachList.currentItem = pos
            }
        }
    }
}
