/*
 * Shows a single image from a path taken from the intent extra. The image is drawn in a square as
 * wide as the screen, with an overlay of the same size, and on completion the file is resized and
 * the resized path is forwarded. The path moves from the intent into the view model's LiveData and
 * from there into imageUrl. With no path, the activity shows a toast and finishes before the
 * layout is ever set.
 */
package com.renrito.review2.imageviewer.single

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.renrito.R
import com.renrito.review2.common.protocol.Review2ImageFileProt
import h9.DisplayUtils
import j7.ImagePickerProtocol
import o5.ImageLoader
import o5.ImageOption
import s7.ImageViewerViewModel
import u.a_2
import v4.Review2SingleImageViewerBinding
import za.AppVersionHelper

class Review2SingleImageViewerActivity : AppCompatActivity(), Review2ImageFileProt, ImagePickerProtocol {
    companion object {
        const val INTENT_KEY_IMAGE_ITEM = "INTENT_KEY_IMAGE_ITEM"
    }
    private var imageUrl: String = ""
    private val viewModel: ImageViewerViewModel by viewModels()
    /**
     * Lazy, so setContentView runs on first access, which onCreate reaches only when a path
     * exists.
     */
    val binding: Review2SingleImageViewerBinding by lazy {
        DataBindingUtil.setContentView<Review2SingleImageViewerBinding>(this, R.layout.review2_single_image_viewer)
    }
    val imageOption: ImageOption by lazy {
        ImageOption.Builder(
            true,
            a_2.DATA,
            DownsampleStrategy.AT_LEAST
        ).placeholder(R.drawable.review2_load_image_default_big).fadeInAnimate(true).build().also {
            it.override(1024)
        }
    }
    val screenWidth: Int by lazy {
        DisplayUtils.getScreenWidth(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.getIntExtra("INTENT_KEY_SCENARIO", 2)

        // Keeps imageUrl in step with later LiveData updates; LiveData delivers to this observer
        // only once the activity is started.
        viewModel.imageUrlLiveData.observe(this) {
            imageUrl = it
        }

        if (this@Review2SingleImageViewerActivity.imageUrl.isEmpty()) {
            viewModel.setImageUrl(intent.getStringExtra(INTENT_KEY_IMAGE_ITEM) ?: "")
        }

        if (viewModel.imageUrlLiveData.value.isNullOrEmpty()) {
            AppVersionHelper.showToast(this, "Image Url이 존재하지 않습니다.")
            finish()
        } else {

            // Read directly because the observer has not delivered a value yet during onCreate.
            imageUrl = viewModel.imageUrlLiveData.value ?: ""

            binding.clickHandler = ClickHandler()
            binding.lifecycleOwner = this@Review2SingleImageViewerActivity
            // Image and overlay get the same screenWidth square, e.g. 1080 by 1080 on a
            // 1080-pixel-wide screen, so the overlay lines up with the image.
            binding.ivCropImage.layoutParams.also {
                it.height = screenWidth
                it.width = screenWidth
            }
            ImageLoader.loadFile(this, imageUrl, binding.ivCropImage, imageOption, ImageLoadCallback(this))

            binding.vCropOverlay.layoutParams.also {
                it.height = screenWidth
                it.width = screenWidth
            }
        }
    }

    inner class ClickHandler {
        fun onClickCancel() {
            finish()
        }

        fun onClickCompleted() {
            // Uses imageUrl as it stands at click time, then forwards the resized resultPath.
            asyncResizingSingleImageFile(this@Review2SingleImageViewerActivity, imageUrl) { _, resultPath ->
                onResultForwardImage(this@Review2SingleImageViewerActivity, null, resultPath, null)
            }
        }
    }
}
