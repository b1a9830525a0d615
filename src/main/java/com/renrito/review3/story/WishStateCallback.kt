/*
 * Applies a wish toggle by storing the flag for this story in the view model and switching the
 * wishlist icon on or off.
 */
package com.renrito.review3.story

import com.renrito.R

class WishStateCallback(private val fragment: ReviewStoryItemFragment) : ((Boolean)->Unit) {

    override fun invoke(isWish: Boolean) = with(fragment) {
        viewModel.setWish(storyIndex, isWish)
        binding.ivWish.setImageResource(if (isWish) R.drawable.review3_ic_review_wishlist_on else R.drawable.review3_ic_review_wishlist_off)
    }
}
