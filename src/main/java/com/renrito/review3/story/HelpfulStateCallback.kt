/*
 * Applies a helpful toggle result by recording the flag in the view model for this story, swapping
 * the on/off icon and showing the formatted count.
 */
package com.renrito.review3.story

import com.renrito.R
import app.util4.NumberFormatter

class HelpfulStateCallback(private val fragment: ReviewStoryItemFragment) : ((Boolean, Long)->Unit) {

    override fun invoke(isHelpful: Boolean, helpfulCnt: Long) = with(fragment) {
        viewModel.setHelpFul(storyIndex, isHelpful)
        binding.ivHelpful.setImageResource(if (isHelpful) R.drawable.review3_ic_review_helpful_on else R.drawable.review3_ic_review_helpful_off)
        binding.tvHelpfulCount.text = NumberFormatter.getTenthsReadableText(helpfulCnt)
    }
}
