/*
 * Fades out the favor progress view, then marks it gone once the fade-out callback runs.
 */
package com.renrito.review3.story

import androidx.core.view.isGone
import app.util5.doFadeOutAnim

class FadeOutFavorProgressAction(private val fragment: ReviewStoryItemFragment) {

    fun run() = with(fragment) {
        val view = binding.vFavorProgressView
        view.doFadeOutAnim {
            binding.vFavorProgressView.isGone = true
        }
    }
}
