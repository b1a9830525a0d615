/*
 * Turns review lists into StoryItem lists for the view model and warms media before it is shown:
 * images go through Glide's preload, videos become VideoPreloadWorker jobs queued in WorkManager
 * under a unique name made of "#tag" plus the review sequence. load and loadRefresh replace the
 * view model's list, while loadMore appends to it. workManager is set only by preloadItem or by
 * preload when it meets a video, so cancel and cancelAll do nothing before one of those has run.
 */
package com.renrito.review3.story.utils

import android.content.Context
import android.os.Build
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.story.StoryViewModel
import com.renrito.review3.story.common.ReviewPreviewIntentParams
import log.Logger
import com.renrito.review3.story.common.StoryItem

object StoryProvider {
    private const val TAG = "#StoryProvider"
    private const val TAG_WORK_REQUEST = "#tag"
    private const val ATTACH_TYPE_IMG = "IMG"
    private const val ATTACH_TYPE_VOD = "VOD"

    private var workManager: WorkManager? = null

    fun load(viewModel: StoryViewModel, params: ReviewPreviewIntentParams?) {
        // If params or its preloaded feed list is null, nothing is logged and the view model keeps
        // its list.
        params?.preLoadedFeedList?.run {
            val storyList = this.map { it -> StoryItem().apply { data = it.data } }.toMutableList()
            viewModel.setStoryList(storyList)
            val size   = storyList.size
            val list   = storyList.map { it.data?.reviewSeq }
            Logger.d(TAG, "load() $size $list")
        }
    }

    fun loadRefresh(viewModel: StoryViewModel, list: List<Review3UserReview>?) {
        val size = list?.size
        val items = list?.map { it.reviewSeq }
        Logger.d(TAG, "loadRefresh() $size $items")
        // A null list is only logged as "null null" and leaves the view model unchanged; an empty
        // list clears the stories.
        list?.let {
            viewModel.setStoryList(it.map { it ->  StoryItem().apply { data = it }}.toMutableList())
        }
    }

    fun loadMore(viewModel: StoryViewModel, list: List<Review3UserReview>?) {
        val size = list?.size
        val items = list?.map { it.reviewSeq }
        Logger.d(TAG, "loadMore() $size $items")
        val storyList = list?.map { it ->  StoryItem().apply { data = it }}
        // Copies the current list and appends the new items, so a null list still calls
        // setStoryList with an unchanged copy.
        viewModel.setStoryList(viewModel.data.value.toMutableList().apply {
            storyList?.let { list -> addAll(list) }
        }.toMutableList())
    }

    fun cancel(reviewSeq: Long) {
        Logger.d(TAG, "cancel() reviewSeq: $reviewSeq")
        // The name must match the one used when enqueuing, e.g. reviewSeq 42 gives "#tag42".
        workManager?.cancelUniqueWork("$TAG_WORK_REQUEST$reviewSeq")
    }

    fun cancelAll() {
        Logger.d(TAG, "cancelAll()")
        workManager?.cancelAllWork()
    }

    fun preload(
        context: Context,
        mediaItems: List<Review3ReviewMedia>?,
        reviewSeq: Long,
    ) {
        mediaItems?.forEach {
            it.run {
                // Every item's uri is preloaded as an image, whatever its type; items with a video
                // uri also get a worker job.
                preLoadImage(context, uri)
                vod?.uri?.run {
                    Logger.d(TAG, "preLoadVideos() reviewSeq: $reviewSeq, videoUri: $this")
                    workManager = WorkManager.getInstance(context.applicationContext)
                    val request = VideoPreloadWorker.buildWorkRequest(this)
                    // APPEND chains each video of the same review after the previous one, so one
                    // cancel(reviewSeq) stops the whole chain.
                    workManager?.enqueueUniqueWork(
                        /* uniqueWorkName = */ "${TAG_WORK_REQUEST}${reviewSeq}",
                        /* existingWorkPolicy = */ ExistingWorkPolicy.APPEND,
                        /* work = */ request,
                    )
                }
            }
        }
    }

    fun preloadItem(
        context: Context,
        mediaItem: Review3ReviewMedia?,
        reviewSeq: Long,
    ) {
        workManager = WorkManager.getInstance(context.applicationContext)
        // A null mediaItem gives a null attachType and lands in the empty else branch, which is
        // why the !! below cannot see null.
        when (mediaItem?.attachType) {
            ATTACH_TYPE_IMG -> {
                preLoadImage(context, mediaItem!!.uri)
            }
            ATTACH_TYPE_VOD -> {
                // Video preloading here runs only above API level 25; older devices get nothing
                // for VOD items, unlike in preload.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    mediaItem?.vod?.uri?.run {
                        val request = VideoPreloadWorker.buildWorkRequest(this)
                        // REPLACE cancels any job already queued or running under this review's
                        // name before starting the new one.
                        workManager?.enqueueUniqueWork(
                            /* uniqueWorkName = */ "${TAG_WORK_REQUEST}${reviewSeq}",
                            /* existingWorkPolicy = */ ExistingWorkPolicy.REPLACE,
                            /* work = */ request,
                        )
                    }
                }
            }
            else -> {}
        }
    }

    private fun preLoadImage(context: Context, imageUri: String) {
        Logger.d(TAG, "preLoadImages() imageUri: $imageUri")
        Glide.with(context).load(imageUri).preload()
    }
}
