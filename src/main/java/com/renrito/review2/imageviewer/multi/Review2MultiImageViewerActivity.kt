package com.renrito.review2.imageviewer.multi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.SimpleItemAnimator
import task.DelayedRunnable
import observer.LayoutObserver
import com.theartofdev.edmodo.cropper.CropImage
import com.renrito.R
import com.renrito.review2.common.protocol.Review2ImageFileProt
import imagepicker.ImagePickerProtocol
import app.util5.StringUtils
import multiviewer.Review2MultiImageViewerViewPagerAdapter
import multiviewer.Review2MultiImageViewerThumbAdapter
import multiviewer.Review2MultiImageViewerViewModel
import v4.Review2MultiImageViewerBinding
import ui.AppVersionHelper

class Review2MultiImageViewerActivity : AppCompatActivity(), ImagePickerProtocol, Review2ImageFileProt {

    private val viewModel by viewModels<Review2MultiImageViewerViewModel>()

    companion object {
        const val INTENT_KEY_IMAGE_ITEMS = "INTENT_KEY_IMAGE_ITEMS"
    }

    /**
     * The first access inflates and sets the layout. The first use is after the intent check, so a
     * finishing activity never inflates it.
     */
    val binding: Review2MultiImageViewerBinding by lazy {
        DataBindingUtil.setContentView<Review2MultiImageViewerBinding>(
            this,
            R.layout.review2_multi_image_viewer
        )
    }

    private var imageItems = listOf<Review2MultiImageViewerData>()

    var willCropImagePosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 플로우 방식에 대한 정보를 갖는다.
        viewModel.scenario = intent.getIntExtra("INTENT_KEY_SCENARIO", 2)

        /*
         * 1. ViewModel에 이미지 Url 정보 갱신시 처리 구문 설정
         */
        viewModel.imageUrlItemsLiveData.observe(this) {
            // Does not fire until the activity is started. The value is also copied explicitly
            // below.
            imageItems = it.toList()
        }

        /*
         * 2. intent 에 필요한 데이터 존재 체크
         */
        if (imageItems.isEmpty() && intent.getParcelableArrayListExtra<Parcelable>(INTENT_KEY_IMAGE_ITEMS) != null) {
            // Each URL string becomes one Review2MultiImageViewerData. A null list leaves the
            // ViewModel unchanged.
            val items = intent.getStringArrayListExtra(INTENT_KEY_IMAGE_ITEMS)
                ?.map { url -> Review2MultiImageViewerData(url) }
            items?.let { list -> viewModel.setImageItems(list) }
        }
        // 인텐트 인자가 잘못 셋팅되었거나 정보가 없는 경우 비정상 처리한다.
        if (StringUtils.isNotNullEmpty(viewModel.imageUrlItemsLiveData.value).not()) {
            AppVersionHelper.showToast(this, "Image Url Array가 존재하지 않습니다.")
            finish()
            // Returning here means binding is never touched, so no layout is set.
            return
        }
        imageItems = viewModel.imageUrlItemsLiveData.value ?: listOf<Review2MultiImageViewerData>()

        binding.viewModel = viewModel
        binding.clickHandler = ClickHandler()
        binding.lifecycleOwner = this

        // 썸네일 목록 설정
        val thumbAdapter = Review2MultiImageViewerThumbAdapter(viewModel, imageItems)
        (binding.rcList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Change animations are turned off just above, so the full-range refresh after a crop
        // redraws thumbnails without a cross-fade.
        binding.rcList.adapter = thumbAdapter
        // Runs on the UI thread after at least 100 ms.
        binding.rcList.postDelayed(DelayedRunnable(this), 100)

        // 뷰 페이지 전환 관련 어댑터 설정 및 콜백리스너 설정
        binding.viewPager.adapter = Review2MultiImageViewerViewPagerAdapter(viewModel, imageItems)
        binding.viewPager.registerOnPageChangeCallback(ViewPagerPageChangeCallback(this))

        // 뷰 이동 관련 설정
        viewModel.currentPosition.observe(this, LayoutObserver(thumbAdapter, this))
    }

    inner class ClickHandler {
        // 자르기 버튼 터치
        fun onClickDoCrop() {
            this@Review2MultiImageViewerActivity.apply {
                // Throws if currentPosition has no value. The position is kept so the crop result
                // replaces the page that was open when cropping started.
                willCropImagePosition = viewModel.currentPosition.value!!
                startImageCropperActivity(
                    activity = this,
                    imagePath = viewModel.getImagePath(willCropImagePosition),
                    scenario = viewModel.scenario,
                    enableRect = true,
                    requestCode = 203
                )
            }
        }

        // 완료 터치
        fun onCompleted() {
            // Interaction is blocked until resizing calls back. Null or empty result paths are
            // dropped, so the forwarded list can be shorter than the input.
            this@Review2MultiImageViewerActivity.apply {
                // 시작하면서 프로세싱 화면 인터랙션을 막는다.
                viewModel.setEnableInProcessing(true)

                // 멀티 이미지 Resizing 후 완료 처리를 수행한다.
                asyncResizingMultiImageFile(this, viewModel.getImagePathList()) { _, result ->
                    // 완료 후 프로세싱 화면 인터랙션 차단을 해제한다.
                    viewModel.setEnableInProcessing(false)
                    // * 결과 이미지 경로 전달
                    onResultForwardImage(
                        activity = this,
                        data = ArrayList(result.filterNot { item -> item.isNullOrEmpty() })
                    )
                }
            }
        }

        // 닫기 터치
        fun onClose() {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            203 -> {
                val result = CropImage.getActivityResult(data)
                // A null intent or a result without a URI leaves the images unchanged.
                if (resultCode == Activity.RESULT_OK && result?.uri != null) {
                    // 이미지가 잘 전송되면 관련한 썸네일 이미지 및 기타 목록을 갱신한다.
                    val selectImageStringPath = result.getUri().encodedPath!!
                    val position = willCropImagePosition
                    binding.apply {
                        // 선택된 이미지관련한 데이터를 교체적용한다.
                        (viewPager.adapter as Review2MultiImageViewerViewPagerAdapter).updateImage(selectImageStringPath, position)

                        // 특정 내용이 변경되었음을 알리기 위해 기존 목록을 재차 갱신하도록 한다.
                        (rcList.adapter as Review2MultiImageViewerThumbAdapter).notifyItemRangeChanged(0, binding.rcList.adapter!!.itemCount)
                    }
                    // 다음 이미지 선택 이벤트가 발생될 것을 대비해서 초기화를 수행한다.
                    willCropImagePosition = 0
                } else if(resultCode == 204) {
                    // 이미지 Processing 관련한 작업을 수행하던 CropImageActivity 의 Flow 자체가 취소되었다.
                    onCancelImageProcessing(this)
                } else if (data?.getBooleanExtra("INTENT_KEY_FLOW_CANCEL", false) == true ) {
                    // 명시적인 이미지 프로세싱 관련 Flow 취소 인터페이스 관련 콜 신호를 받은 경우에 해당된다.
                    onCancelImageProcessing(this)
                }
            }
        }
    }
}
