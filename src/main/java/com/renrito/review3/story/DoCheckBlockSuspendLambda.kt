/*
 * Decides what a story page shows from the flags on reviewData. A banned review, or one whose user
 * was reported, closes the parent story screen. A reported review shows the check overlay over a
 * blurred background and stops playback. Any other review hides the overlay and may start
 * playback. Only one branch runs, in the order written.
 */
package com.renrito.review3.story

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import app.blur.BlurTransformation
import review.story.StoryClickListener

internal fun ReviewStoryItemFragment.doCheckBlockSuspendLambda(autoPlay: Boolean) {
    when {
        // This case is tested first, so a review that is both banned and reported closes the
        // screen instead of showing the notice. finish() is called only when the parent fragment
        // is a ReviewStoryFragment; with any other parent this branch does nothing.
        reviewData?.isBanned == true || reviewData?.isUserReported == true -> {
            with(parentFragment) {
                if (this is ReviewStoryFragment) {
                    finish()
                }
            }
        }
        reviewData?.isReported == true -> {
            binding.check.clStoryCheck.visibility = View.VISIBLE
            binding.check.ivStoryCheckIcon.setBackgroundResource(R.drawable.ic_report)
            binding.check.tvStoryCheckMsg.text = getString(R.string.review3_story_check_reported_title)
            binding.check.tvStoryCheckDescription.text = getString(R.string.review3_story_check_reported_description)
            binding.check.ibStoryCheckDescription.text = getString(R.string.review3_story_check_reported_guide)

            // The pager jumps back to the adapter's initial position without animation, or to 0
            // when there is no adapter. Every item is paused and the progress view is prepared
            // with 0, so nothing keeps playing behind the notice.
            binding.vpStory.setCurrentItem(storyAdapter?.getInitPosition() ?: 0, false)
            storyAdapter?.pauseAll()
            binding.storiesProgressView.prepare(0)

            binding.check.ibStoryCheckDescription.setOnClickListener(StoryClickListener(this@doCheckBlockSuspendLambda, 0))
            // Blurred, half-size copy of the first review image behind the report notice
            Glide
                .with(binding.root.context)
                .load(reviewData?.reviewImages?.first()?.uri)
                .transform(BlurTransformation(binding.root.context))
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .downsample(DownsampleStrategy.AT_MOST)
                        .let {
                            // The override halves the source size, so a 1080x1920 image is
                            // requested at 540x960 at most. With no first image, the options pass
                            // through unchanged.
                            val firstImage = reviewData?.reviewImages?.first()
                            firstImage?.let { image ->
                                it.override((image.width * 0.5f).toInt(), (image.height * 0.5f).toInt())
                            } ?: it
                        }
                )
                .into(binding.check.ivStoryCheckBg)
        }
        else -> {
            // The overlay is hidden here so a notice left over from an earlier binding does not
            // stay visible.
            binding.check.clStoryCheck.visibility = View.GONE
            viewModel.run {
                // Playback starts only when the view model's selectedStoryReviewSeq equals this
                // fragment's storyIndex and autoPlay is true. Any other page stays idle.
                if (selectedStoryReviewSeq.value == this@doCheckBlockSuspendLambda.storyIndex) {
                    if (autoPlay) {
                        storyAdapter?.playWhenReady(storyAdapter?.getInitPosition() ?: 0, true)
                    }
                }
            }
        }
    }
}
