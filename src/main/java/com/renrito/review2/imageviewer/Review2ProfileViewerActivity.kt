/*
 * Shows one profile image full screen. onCreate takes the URL from the ViewModel, seeding it from
 * the intent extra, and finishes with a toast when no URL exists. Only then does it inflate the
 * layout and call initLayout, which starts the load and drives the progress bar from the loader's
 * callbacks.
 */
package com.renrito.review2.imageviewer

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.renrito.R
import com.renrito.adapter.ImageOptionsFactory
import imagecache.ImageCacheStrategy
import imageloader.ImageLoadListener
import imageloader.ImageLoadOptions
import imageloader.ImageLoader
import profileviewer.ProfileImageViewModel
import ui.AppVersionHelper
import v4.Review2ProfileImageViewerBinding

class Review2ProfileViewerActivity: AppCompatActivity() {

    private val viewModel by viewModels<ProfileImageViewModel>()

    companion object {
        const val INTENT_KEY_PROFILE_ORIGIN_IMAGE_URL = "INTENT_KEY_PROFILE_ORIGIN_IMAGE_URL"
    }

    lateinit var binding: Review2ProfileImageViewerBinding

    /**
     * Built lazily on first access in initLayout; AT_LEAST downsampling keeps the decoded bitmap
     * no smaller than the requested size.
     */
    private val imageOptions by lazy {
        ImageOptionsFactory.createImageOptions(
            ImageLoadOptions.Builder(
                enablePlaceholder = true,
                diskCacheStrategy = ImageCacheStrategy.DATA,
                downSamplingStrategy = DownsampleStrategy.AT_LEAST
            ),
            R.drawable.review2_load_image_default_big,
            true
        )
    }

    private var imageUrl: String = ""

    /**
     * Needs binding and imageUrl set first, so onCreate calls it last.
     */
    fun initLayout() {
        ImageLoader.load(
            activity = this,
            url = imageUrl,
            view = binding.ivProfile,
            options = imageOptions,
            listener = object : ImageLoadListener {
                override fun onLoadStart() {
                    binding.pbLoadingProgress.visibility = View.VISIBLE
                }

                override fun onLoadCompleted(url: String?, view: ImageView?, bitmap: Bitmap) {
                    binding.pbLoadingProgress.visibility = View.GONE
                }

                // Hiding the bar on failure as well as on completion keeps it from spinning
                // forever after a bad URL.
                override fun onLoadFailed(url: String?, view: ImageView?, e: GlideException?) {
                    binding.pbLoadingProgress.visibility = View.GONE
                }

            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /*
         * 1. ViewModel에 이미지 Url 정보 갱신시 처리 구문 설정
         */
        viewModel.imageUrlLiveData.observe(this) {
            imageUrl = it
        }

        /*
         * 2. intent 에 필요한 데이터 존재 체크
        */
        if (imageUrl.isEmpty()) {
            // A missing extra becomes an empty string, which the next check rejects.
            viewModel.setImageUrl(intent.getStringExtra(INTENT_KEY_PROFILE_ORIGIN_IMAGE_URL) ?: "")
        }
        // 인텐트 인자가 잘못 셋팅되었거나 정보가 없는 경우 비정상 처리한다.
        if (viewModel.imageUrlLiveData.value.isNullOrEmpty()) {
            AppVersionHelper.showToast(this, "프로필 이미지 URL이 존재하지 않습니다.")
            finish()
            // Returning here skips setContentView, so the lateinit binding stays uninitialized on
            // this path.
            return
        }
        // LiveData only dispatches to observers once the activity is started, so the field is
        // copied directly here before initLayout reads it.
        imageUrl = viewModel.imageUrlLiveData.value ?: ""

        binding = DataBindingUtil.setContentView(this, R.layout.review2_profile_image_viewer)
        binding.clickHandler = ClickHandler()

        // 내부에서 이미지를 Load 하는 구문
        initLayout()
    }

    inner class ClickHandler {
        fun onClickClose() {
            finish()
        }
    }
}
