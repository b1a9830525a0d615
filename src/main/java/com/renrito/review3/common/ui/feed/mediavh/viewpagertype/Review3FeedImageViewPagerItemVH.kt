/*
 * Sizes a review image inside the media pager, loads its URL through the data binding, and
 * attaches pinch zoom. A lone item is sized from the image's own aspect ratio, while an item among
 * several uses getMediaViewSize with the pager's layout ratio.
 */
package com.renrito.review3.common.ui.feed.mediavh.viewpagertype

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrito.review3.Review3HostActivity
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.ui.feed.lib.zoomy.Zoomy
import com.renrito.review3.common.ui.feed.lib.zoomy.ZoomyConfig

import app.databinding3.ImageUrlBinding

import media.progress.WmpMediaUtils

import app.util4.getScreenWidth

internal class Review3FeedImageViewPagerItemVH(private val binding: ImageUrlBinding) : RecyclerView.ViewHolder(binding.root), Review3FeedImageViewPagerItemProt {

	companion object {
		fun create(parent: ViewGroup) = ImageUrlBinding.inflate(LayoutInflater.from(parent.context), parent, false).run(::Review3FeedImageViewPagerItemVH)
	}

	fun bindTo(media: Review3ReviewMedia?, ratio: Float, isSingle: Boolean) {
		// A null item returns at once and leaves the holder's previous size and image in place.
		if (media == null) return

		val layoutParam = binding.ivImage.layoutParams
		val layoutSize = if (isSingle) {
			// 단일 자료일 경우
			val ratioByImage = media.width.toFloat() / media.height.toFloat()

			WmpMediaUtils.getLayoutSizeRelativeByHeight(ratioByImage, binding.root.context.getScreenWidth())
		} else {
			// Returns (-1, -1), which equals MATCH_PARENT, when the image ratio matches the layout
			// ratio or no listed ratio case applies, so the image then fills the page.
			binding.root.context.getMediaViewSize(media.width.toFloat(), media.height.toFloat(), ratio)
		}

		layoutParam.height = layoutSize.height
		layoutParam.width = layoutSize.width
		binding.ivImage.layoutParams = layoutParam

		binding.setImageUrl(media.uri)

		Zoomy.defaultConfig = ZoomyConfig().apply {
			isImmersiveModeEnabled = false
		}

		// The context must be a Review3HostActivity, or this cast throws at bind time.
		Zoomy.Builder(binding.root.context as Review3HostActivity)
			.target(binding.ivImage)
			.register()
	}
}
