package com.renrito.review3.story.common

import com.renrito.review3.common.Review3UserReview

/**
 * One page of the review story screen: the review, the media item shown in it (selectedRealMediaItemPosition)
 * and that item's position in the image pager (bindAdapterPosition). Its identity hash is the page's stable item
 * id (ReviewStoryPagerAdapter.getItemId), so it does not change while the page moves through its media.
 */
class StoryItem {
    var data: Review3UserReview? = null
    var selectedRealMediaItemPosition: Int = 0
    var bindAdapterPosition: Int = 0
}
