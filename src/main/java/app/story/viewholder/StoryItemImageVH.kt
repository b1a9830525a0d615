/*
 * Shows one image page of a story. Binding stores the media and, above Android 7.1, fills a
 * blurred, crossfaded background. The main picture loads only while this holder is the selected
 * page of the selected review, and doPlay reloads it once that holds. The load callbacks drive the
 * shared StoriesProgressView: they pause it and show a spinner while loading or after a failure,
 * and start it at realPosition once the bitmap arrives. resume continues a paused progress bar,
 * and release clears the background request.
 */
package app.story.viewholder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.blur.BlurTransformation
import app.databinding3.StoryItemBinding
import app.image2.FadeRequestOptions
import app.image2.ImageLoadListener
import app.image2.ImageLoader
import log.Logger
import app.util4.DpPxConverter
import app.util4.getScreenHeight
import app.util4.getScreenWidth
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.story.StoryViewModel
import com.renrito.review3.story.VideoPlayer as VideoVHListI
import com.renrito.review3.story.ui.component.StoriesProgressView

/**
 * Adds image loading to StoryViewHolder and passes the view model, progress view, review key and
 * holder list through to the base class.
 */
class StoryItemImageVH(
    private val fragment: Fragment,
    private val binding: StoryItemBinding,
    override val viewModel: StoryViewModel,
    override val storiesProgressView: StoriesProgressView,
    override val reviewSeq: String,
    override val vhListI: VideoVHListI
) : StoryViewHolder(binding.root, viewModel, storiesProgressView, reviewSeq, vhListI),
    FadeAnimI {

    companion object {
        /**
         * Inflates the image item layout with attachToParent false, so the list adds the view
         * itself, then wraps the binding in a new holder.
         */
        fun create(
            parent: ViewGroup,
            fragment: Fragment,
            storiesProgressView: StoriesProgressView,
            viewModel: StoryViewModel,
            reviewSeq: String,
            videoVHListI: VideoVHListI
        ): StoryItemImageVH = DataBindingUtil.inflate<StoryItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.review_story_image_item_view_holder,
            parent,
            false
        ).apply {
            // Makes the root view consume touches itself instead of letting them pass to views
            // behind it.
            root.isClickable = true
        }.let {
            StoryItemImageVH(
                fragment,
                it, viewModel,
                storiesProgressView,
                reviewSeq,
                videoVHListI
            )
        }
    }

    /**
     * CheckResult is suppressed because the values returned by the option calls inside the apply
     * block are dropped; those calls act on the RequestOptions being built.
     */
    @SuppressLint("CheckResult")
    override fun bindTo(
        reviewSeq: String,
        realPosition: Int,
        media: Review3ReviewMedia?,
        stroyCount: Int
    ) {
        // Runs the base binding first, before anything here reads realPosition or bPosition.
        super.bindTo(reviewSeq, realPosition, media, stroyCount)

        Logger.d(
            "#StoryItemImageVH", "bindTo() adapter[${bindingAdapter.hashCode()}] " +
                    "holder[${this.hashCode()}] reviewSeq[$reviewSeq] " +
                    "realPosition[${this.realPosition}] selectedPosition[${viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition}] " +
                    "bPosition[$bPosition]]"
        )

        // Registers this image holder with the shared holder list again on every bind.
        vhListI.addVideoVH(this)
        // loadImage and doPlay read this field, not the parameter, so it must be set before either
        // can run.
        this.media = media

        // The blurred background is loaded only above API 25 (Android 7.1); on older versions the
        // background view gets no new request here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            Glide.with(binding.root.context)
                .load(media?.uri)
                .transform(BlurTransformation(binding.root.context))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    RequestOptions().apply {
                        // DATA caches the downloaded source bytes on disk, and AT_MOST decodes the
                        // image no larger than the requested size.
                        diskCacheStrategy(DiskCacheStrategy.DATA)
                        downsample(DownsampleStrategy.AT_MOST)

                        media?.apply {
                            runCatching {
                                // Requests half the media's own size, so a 1080 by 1920 photo is
                                // decoded at 540 by 960 before blurring. With no media this call
                                // is skipped, and any exception it throws leaves no size override.
                                override(
                                    (width * 0.5f).toInt(),
                                    (height * 0.5f).toInt()
                                )
                            }
                        }
                    }
                ).into(binding.ivStoryBackground)
        }

        // The main image loads only when the view model's selected story matches both this
        // holder's adapter position and its review; other pages wait until doPlay runs on them.
        if (bPosition == viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition && reviewSeq == viewModel.selectedStoryReviewSeq.value) {
            loadImage()
        }
    }

    /**
     * Runs the base cleanup, then cancels the background request through the fragment's request
     * manager and frees its resource.
     */
    override fun release() {
        super.release()

        Logger.e(
            "#StoryItemImageVH", "release() adapter[${bindingAdapter.hashCode()}] " +
                    "holder[${this.hashCode()}] reviewSeq[${reviewSeq}] " +
                    "realPosition[${realPosition}] selectedPosition[${viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition}] " +
                    "bPosition[${bPosition}]"
        )

        val requestManager = Glide.with(fragment)
        requestManager.clear(binding.ivStoryBackground)
    }

    /**
     * DATA caching and AT_LEAST downsampling keep the decoded image no smaller than the requested
     * size; the size and crop then depend on media orientation and Android version.
     */
    private fun loadImage() {
        // Fresh options are built on every call, so no override, format or crop from an earlier
        // bind carries over.
        val imageOptions = FadeRequestOptions.Builder(
            true,
            DiskCacheStrategy.DATA,
            DownsampleStrategy.AT_LEAST
        ).fadeInAnimate(true).build()
        imageOptions.isWidthFillScale = true

        val screenWidth = binding.root.context.getScreenWidth()
        val screenHeight = binding.root.context.getScreenHeight()

        // Portrait media take this branch. Landscape, square or missing media take the else
        // branch, since missing sides read as 0 and 0 < 0 is false.
        if ((media?.width ?: 0) < (media?.height ?: 0)) {
            runCatching {
                // Android 7.1 and below: smaller size and RGB_565 to save memory
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    // The /2 applies only to the 52 dp term, which is converted to pixels first.
                    // On a 1080 by 2340 screen where 52 dp is 156 px, older versions request 360
                    // by 806 and newer ones 1080 by 2418, a little taller than the screen.
                    imageOptions.override(screenWidth / 3, (screenHeight + DpPxConverter.getPx(52) / 2) / 3)
                    imageOptions.format(DecodeFormat.PREFER_RGB_565)
                } else {
                    imageOptions.override(
                        screenWidth,
                        screenHeight + DpPxConverter.getPx(52) / 2
                    )
                }
            }

            // centerCrop fills the requested box and trims the overflow; it is applied even if
            // setting the size above threw.
            imageOptions.centerCrop()
        } else {
            // Non-portrait media get no size override on newer versions. Older versions get half
            // the screen, 540 by 1170 on a 1080 by 2340 screen, decoded as RGB_565.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                runCatching {
                    imageOptions.override(screenWidth / 2, screenHeight / 2)
                }
                imageOptions.format(DecodeFormat.PREFER_RGB_565)
            }
        }

        // Each callback checks the selection again, because the selected page can differ by the
        // time the load finishes.
        ImageLoader.load(
            binding.ivStoryImgItem.context,
            media?.uri,
            binding.ivStoryImgItem,
            imageOptions,
            object : ImageLoadListener {
                override fun onLoadFailed(tag: String?, view: ImageView?, exception: GlideException?) {
                    // Once the fragment is not added or is detached, the callback returns before
                    // logging or touching any view or the progress bar.
                    if (!fragment.isAdded || fragment.isDetached) {
                        return
                    }

                    Logger.e(
                        "#StoryItemImageVH", "bindTo() onLoadFailed " +
                                "error[${exception}] " +
                                "adapter[${bindingAdapter.hashCode()}] holder[${this@StoryItemImageVH.hashCode()}] " +
                                "reviewSeq[${reviewSeq}] realPosition[${realPosition}] " +
                                "selectedPosition[${viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition}] " +
                                "bPosition[${bPosition}]"
                    )

                    // A failed load on the selected page leaves the progress bar paused and the
                    // spinner showing; nothing here tries the load again.
                    if (bPosition == viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition && reviewSeq == viewModel.selectedStoryReviewSeq.value) {
                        storiesProgressView.pause()

                        binding.apply {
                            progress.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onLoadStart() {
                    if (!fragment.isAdded || fragment.isDetached) {
                        return
                    }

                    Logger.d(
                        "#StoryItemImageVH", "bindTo() onLoadStart " +
                                "adapter[${bindingAdapter.hashCode()}] holder[${this@StoryItemImageVH.hashCode()}] " +
                                "reviewSeq[${reviewSeq}] realPosition[${realPosition}] " +
                                "selectedPosition[${viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition}] " +
                                "bPosition[${bPosition}]"
                    )

                    // While the selected page loads, its progress timer is held and the spinner is
                    // shown, so the story does not advance before the picture appears.
                    if (bPosition == viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition && reviewSeq == viewModel.selectedStoryReviewSeq.value) {
                        storiesProgressView.pause()

                        binding.apply {
                            progress.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onLoadCompleted(tag: String?, view: ImageView?, resource: Bitmap) {
                    if (!fragment.isAdded || fragment.isDetached) {
                        return
                    }

                    Logger.d(
                        "#StoryItemImageVH", "bindTo() onLoadCompleted " +
                                "adapter[${bindingAdapter.hashCode()}] holder[${this@StoryItemImageVH.hashCode()}] " +
                                "reviewSeq[${reviewSeq}] realPosition[${realPosition}] " +
                                "selectedPosition[${viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition}] " +
                                "bPosition[${bPosition}]"
                    )

                    // The spinner is hidden on every page, but only the selected page starts the
                    // progress bar at realPosition.
                    binding.progress.visibility = View.GONE
                    if (bPosition == viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition && reviewSeq == viewModel.selectedStoryReviewSeq.value) {
                        storiesProgressView.start(realPosition)
                    }
                }
            }
        )
    }

    override fun resume() {
        super.resume()
        // Comparing with true treats any other result, null included if the method can return it,
        // as not paused, and skips the resume.
        if (storiesProgressView.isPause() == true) {
            storiesProgressView.resume()
        }
    }

    /**
     * isPlayerReset only passes to the base class. Beyond that, only the selected page of the
     * selected review reloads its image.
     */
    override fun doPlay(isPlayerReset: Boolean) {
        super.doPlay(isPlayerReset)

        if (bPosition == viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition && reviewSeq == viewModel.selectedStoryReviewSeq.value) {
            loadImage()
        }
    }
}
