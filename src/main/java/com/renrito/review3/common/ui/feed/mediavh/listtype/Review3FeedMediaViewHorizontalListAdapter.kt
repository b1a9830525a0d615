/*
 * Shows a review's media in a horizontal RecyclerView, giving images and videos their own holders.
 * getItemViewType returns a layout id for images and a fixed number for everything else.
 * onCreateViewHolder turns the layout id into an image holder and any other type into a video
 * holder, and both share the click handler and base height. Recycled video holders release
 * playback and leave the play manager.
 */
package com.renrito.review3.common.ui.feed.mediavh.listtype

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.common.TwoParamClickHandler

import com.renrito.R
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.ui.feed.Review3HorizontalVideoI
import com.renrito.review3.common.ui.feed.Review3MediaVideoPlayManager
import com.renrito.review3.common.ui.feed.common.ReviewFeedConst
import com.renrito.review3.common.ui.feed.mediavh.common.Review3FeedVideoI

import kotlinx.coroutines.launch

/**
 * 리뷰3.0 피드 카드 미디어 수평 Horizontal ScrollView Adapter
 *
 * @property fragment 재활용 시 viewLifecycleOwner 의 lifecycleScope 사용
 * @property horizontalVideoI Video VH 에 전달
 * @property mediaClickHandler 미디어 썸네일 클릭 리스너
 */
class Review3FeedMediaViewHorizontalListAdapter(
    private val fragment: Fragment,
    private val horizontalVideoI: Review3HorizontalVideoI,
    private val mediaClickHandler: TwoParamClickHandler<Int, Review3ReviewMedia>,
) : ListAdapter<Review3ReviewMedia, RecyclerView.ViewHolder>(Review3ReviewMedia.DIFF) {
    /** ViewHolder 에 전달하는 baseHeight */
    private val overrideBaseHeight by lazy {
        ReviewFeedConst.HORIZONTAL_IMAGE_BASE_OVERRIDE_HEIGHT
    }

    // view type 은 layout id 로 구분 (이미지 / 그 외 비디오)
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Only attachType "IMG" counts as an image, and any other value falls to the other type.
        return if (item.attachType == "IMG") R.layout.review3_feed_image_item_view_for_horizontal_list else 2131558851
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Review3FeedImageHorizontalListItemVH -> {
                // Passing position and itemCount lets the holder choose edge or inner margins for
                // the first and last items.
                holder.bindTo(getItem(position), position, itemCount)
            }
            is Review3FeedVideoHorizontalListItemVH -> {
                holder.bindTo(getItem(position), position, itemCount)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.review3_feed_image_item_view_for_horizontal_list) {
            Review3FeedImageHorizontalListItemVH.create(parent, mediaClickHandler, overrideBaseHeight)
        } else {
            Review3FeedVideoHorizontalListItemVH.create(parent, horizontalVideoI, mediaClickHandler, overrideBaseHeight)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is Review3FeedVideoI) {
            // releaseVod runs in the fragment's view lifecycle scope, so it is cancelled when the
            // view is destroyed, and viewLifecycleOwner throws if there is no view.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                holder.releaseVod()
            }
            // This runs right away, without waiting for the launched release.
            Review3MediaVideoPlayManager.removeViewHolder(holder)
        }
    }
}
