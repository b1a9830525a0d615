/*
 * Feeds a review's media list to a pager, choosing an image or video holder for each item by its
 * attachType. Every bind passes the shared layout ratio and whether the list holds exactly one
 * item; a single item makes the holders size from the media's own ratio. Recycled video holders
 * are released in the fragment's view lifecycle scope and dropped from
 * Review3MediaVideoPlayManager.
 */
package com.renrito.review3.common.ui.feed.mediavh.viewpagertype

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.renrito.R
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.ui.feed.Review3MediaVideoPlayManager

import kotlinx.coroutines.launch

import viewmodel.ReviewNavViewModel

class Review3FeedMediaViewPagerAdapter(
	private val fragment: Fragment,
	private val reviewMediaList: List<Review3ReviewMedia>,
	private val ratio: Float,
	private val navViewModel: ReviewNavViewModel,
	private val videoManagerKey: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
	/**
	 * Layout resource IDs double as view types, and any attachType other than "IMG" is treated as
	 * video.
	 */
	override fun getItemViewType(position: Int): Int {
		return if (reviewMediaList[position].attachType == "IMG") {
			R.layout.review3_feed_image_item_view_for_viewpager
		} else {
			R.layout.review3_feed_video_item_view_for_viewpager
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
	{
		return if (viewType == R.layout.review3_feed_image_item_view_for_viewpager) {
			Review3FeedImageViewPagerItemVH.create(parent)
		} else {
			Review3FeedVideoViewPagerItemVH.create(
				fragment,
				parent,
				navViewModel,
				videoManagerKey
			)
		}
	}

	/**
	 * 이미지, 동영상 사이즈 데이터 필요
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
	{
		// Both holder types get the same arguments, and itemCount == 1 tells them the item is
		// shown alone.
		if (holder is Review3FeedImageViewPagerItemVH) {
			holder.bindTo(
				reviewMediaList[position],
				ratio,
				itemCount == 1
			)
		}
		else if (holder is Review3FeedVideoViewPagerItemVH) {
			holder.bindTo(
				reviewMediaList[position],
				ratio,
				itemCount == 1
			)
		}
	}

	override fun getItemCount(): Int = reviewMediaList.size

	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		super.onViewRecycled(holder)

		// 동영상 플레이 화면 벗어나면 재생 중지 및 리소스 해제
		// fragment lifecycle 연동
		if (holder is Review3FeedVideoViewPagerItemVH) {
			// viewLifecycleOwner throws if the fragment has no view. The observer and manager
			// removals below do not wait for releaseVod if it suspends.
			fragment.viewLifecycleOwner.lifecycleScope.launch {
				holder.releaseVod()
			}

			// fragment lifecycle 연동 되도록 삭제
			holder.removeLifecycleObserver()

			// View Lifecycle Owner destory 되기 전 VH 삭제
			Review3MediaVideoPlayManager.removeViewHolder(holder)
		}
	}
}
