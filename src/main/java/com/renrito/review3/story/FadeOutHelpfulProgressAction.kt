/*
 * Fades out the helpful progress view and, in the animation's completion callback, marks it gone
 * so it leaves layout.
 */
package com.renrito.review3.story

import androidx.core.view.isGone
import app.util5.doFadeOutAnim

class FadeOutHelpfulProgressAction(private val fragment: ReviewStoryItemFragment) {

    fun run() = with(fragment) {
        val view = binding.vHelpfulProgressView
        view.doFadeOutAnim {
            binding.vHelpfulProgressView.isGone = true
        }
    }
}
