/*
 * Shows the detail screen of one photo review as a single recycler list and handles the review's
 * helpful, unhelpful, report, profile and image actions. onCreate reads the review seq, attaches
 * observers and requests the detail. Detail and helpful responses both arrive as LoadState values
 * on initNetworkState. A detail result is passed to the view model, and the photoReviewData
 * observer rebuilds the list. A helpful result edits the existing list items in place. Clicks that
 * need login open the login page with a request code, and onActivityResult repeats the click once
 * login succeeds.
 */
package com.renrito.review2.photoreview

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.SimpleItemAnimator

import b8.PhotoReviewViewModel
import b8.ReviewItemAdapter

import com.renrito.R
import com.renrito.network.api.data.category.Link
import com.renrito.review2.attach.Review2AttachDetailActivity
import com.renrito.review2.common.api.Review2DataBase
import com.renrito.review2.common.api.ReviewImage
import com.renrito.review2.photoreview.api.Review2HelpfulCustomData
import com.renrito.review2.photoreview.api.Review2ProfileAndContentsCustomData
import com.renrito.wmpwebmanager.webview.LoginWebViewActivity

import d8.PhotoReviewDetail

import log.Logger
import h7.AppConfig

import i7.HelpfulResponse

import j7.ReviewDialogProtocol

import k4.NpSearchLog

import l7.ReviewClickHandlerBase

import n3.LoadState

import oa.LoginManager

import ua.LoginNavigator

import v4.Review2PhotoReviewBinding

import y4.EventRouter

class Review2PhotoReviewActivity : AppCompatActivity(), ReviewDialogProtocol
{
    companion object
    {
        // Intent key
        const val INTENT_REVIEW_SEQ = "INTENT_REVIEW_SEQ"

        // Req code
        const val REQUEST_CODE_LOGIN_ON_CLICK_UN_HELPFUL = 24   // 로그인 후 등록된 액션 - 도움안돼요.
        const val REQUEST_CODE_LOGIN_ON_CLICK_HELPFUL = 38      // 로그인 후 등록된 액션 - 도움돼요.
        const val REQUEST_CODE_EDIT = 40     // 수정하기
    }

    // Lazy, so the first access (setting viewModel in onCreate) inflates the layout and sets it as
    // the content view; it must not be touched before super.onCreate.
    private val binding by lazy {
        DataBindingUtil.setContentView<Review2PhotoReviewBinding>(this, R.layout.review2_photo_review)
    }

    private val viewModel: PhotoReviewViewModel by viewModels()

    private lateinit var activityClickHandler: ActivityClickHandler
    private lateinit var helpfulClickHandler: HelpfulClickHandler
    // Shared with every adapter built in bindPhotoReviewData, so later in-place edits reach the
    // adapter. It stays empty until the first detail arrives, so a helpful or report result before
    // then changes nothing.
    private var reviewItems: List<Review2DataBase> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0 when the key is absent, so -1 is used only when the intent or
        // its extras are null.
        viewModel.setReviewSeq(intent?.extras?.getLong(INTENT_REVIEW_SEQ) ?: -1L)
        binding.viewModel = viewModel
        binding.title = AppConfig.instance().review2Url.getTitleName()
        binding.lifecycleOwner = this

        helpfulClickHandler = HelpfulClickHandler()
        activityClickHandler = ActivityClickHandler()
        binding.clickHandler = activityClickHandler
        (binding.rcReviewItemList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Both observers are registered before the detail request is issued at the end of
        // onCreate.
        viewModel.initNetworkState.observe(this) { result ->
            handleReviewResult(result)
        }
        viewModel.photoReviewData.observe(this) { photoReviewDetail ->
            bindPhotoReviewData(photoReviewDetail)
        }

        viewModel.networkRepository.callNetReviewDetail()
    }

    // Success results are split by payload type; other payload types and other LoadState kinds are
    // ignored.
    private fun handleReviewResult(result: LoadState?) {
        if (result is LoadState.Success) {
            if (result.resultData is PhotoReviewDetail) {
                viewModel.setPhotoReviewData(result.resultData)
            } else if (result.resultData is HelpfulResponse) {
                handleHelpfulResult(result.resultData)
            }
        } else if (result is LoadState.Error) {
            // The retry callback reissues the detail request.
            showNetErrorDialog(this, result.message){
                viewModel.networkRepository.callNetReviewDetail()
            }
        }
    }

    private fun bindPhotoReviewData(photoReviewDetail: PhotoReviewDetail)
    {
        // Items are ordered as profile/contents at index 0, then every review image, then the
        // helpful block last. For example, with 3 images the list has 5 items and the helpful
        // block sits at index 4.
        val items = ArrayList<Review2DataBase>()

        // Null product name, option name and profile image URI become empty strings.
        items.add(Review2ProfileAndContentsCustomData(
            photoReviewDetail.productOption.productName ?: "",
            photoReviewDetail.productOption.optionName ?: "",
            photoReviewDetail.review.profileImageUri ?: "",
            photoReviewDetail.review.satisfaction,
            photoReviewDetail.review.userName,
            photoReviewDetail.review.badge,
            photoReviewDetail.badgeViewInfo,
            photoReviewDetail.review.reviewDate,
            photoReviewDetail.review.reviewContent,
            photoReviewDetail.surveyAnswer,
            photoReviewDetail.review.isMine,
            photoReviewDetail.review.isReported
        ))

        items.addAll(photoReviewDetail.review.reviewImages)

        items.add(Review2HelpfulCustomData(
            photoReviewDetail.review.helpfulCount,
            photoReviewDetail.helpfulMessage,
            photoReviewDetail.review.isHelpful,
            photoReviewDetail.review.isUnhelpful
        ))

        reviewItems = items

        // A new adapter is created on every detail bind instead of updating the old one.
        binding.rcReviewItemList.adapter = ReviewItemAdapter(reviewItems, activityClickHandler, helpfulClickHandler)
    }

    private fun handleHelpfulResult(helpfulRes: HelpfulResponse)
    {
        // 도움돼요 API 성공 실패 여부 확인
        if(helpfulRes.isSuccess)
        {
            val helpfulCount = helpfulRes.helpfulCount
            val helpful = helpfulRes.isHelpful
            val unhelpful = helpfulRes.isUnhelpful

            // The server's count and both flags overwrite the helpful item in place.
            // notifyItemChanged then redraws only that row, and it is posted to the UI thread.
            reviewItems.forEachIndexed { index, item ->
                if(item is Review2HelpfulCustomData)
                {
                    item.helpfulCount = helpfulCount
                    item.isHelpful = helpful
                    item.isUnhelpful = unhelpful
                    runOnUiThread {
                        binding.rcReviewItemList.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
        else
        {
            Logger.e("도움되요가 적용되지 않았습니다.")
        }

    }

    // Each click checks login first. A logged-in user triggers the network call directly.
    // Otherwise the login page opens with a request code specific to the click, which
    // onActivityResult maps back to the same method.
    inner class HelpfulClickHandler: ReviewClickHandlerBase()
    {
        // 헬프풀 클릭
        override fun onClickHelpful()
        {
            // 로그인
            if(LoginManager.getInstance().isLogin(this@Review2PhotoReviewActivity))
            {
                viewModel.networkRepository.callNetReviewHelpful()
            }
            else
            {
                LoginNavigator.showLoginPage(this@Review2PhotoReviewActivity, REQUEST_CODE_LOGIN_ON_CLICK_HELPFUL, LoginWebViewActivity.LoginMode.NONE_TAB)
            }
        }

        // 언헬프풀 클릭
        override fun onClickUnHelpful()
        {
            // 로그인
            if(LoginManager.getInstance().isLogin(this@Review2PhotoReviewActivity))
            {
                viewModel.networkRepository.callNetReviewUnHelpful()
            }
            else
            {
                LoginNavigator.showLoginPage(this@Review2PhotoReviewActivity, REQUEST_CODE_LOGIN_ON_CLICK_UN_HELPFUL, LoginWebViewActivity.LoginMode.NONE_TAB)
            }
        }
    }

    inner class ActivityClickHandler
    {
        fun onClickProfile()
        {
            showProfileViewer(this@Review2PhotoReviewActivity, viewModel.getProfileUrl())
        }

        fun onClickBack()
        {
            finish()
        }

        // The configured report URL has its {reviewSeq} placeholder replaced with the current seq.
        // For example, seq 123 turns ".../{reviewSeq}" into ".../123". If the detail config or
        // report URL is missing, an empty value is routed.
        fun onClickReport() {
            val link = Link()
            link.mode = 4
            link.type = 17
            link.value = AppConfig.instance().review2Url.getDetail()?.reportUrl?.replace("{reviewSeq}", viewModel.getReviewSeq().toString()) ?: ""
            EventRouter.doEvent(this@Review2PhotoReviewActivity, link)
        }

        // Opens the attachment viewer for this review, with the tapped image's attachSeq as an
        // extra so the viewer knows which image was picked.
        fun onClickImage(reviewImage: ReviewImage)
        {
            val intent = Intent(this@Review2PhotoReviewActivity, Review2AttachDetailActivity::class.java)
                .putExtra("reviewSeq", viewModel.getReviewSeq())
                .putExtra("attachSeq", reviewImage.attachSeq)
            NpSearchLog.showReview2AttachDetailActivity(this@Review2PhotoReviewActivity, intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // A report result counts only when the result is RESULT_OK and the "ReportedSuccessName"
        // extra is true. A null intent or a missing extra leaves the list unchanged. On success,
        // the profile item is marked reported and its row is redrawn.
        if(requestCode == 200)
        {
            if(resultCode == RESULT_OK)
            {
                if (data?.getBooleanExtra("ReportedSuccessName", false) == true)
                {
                    reviewItems.forEachIndexed { index, review2DataBase ->
                        if(review2DataBase is Review2ProfileAndContentsCustomData)
                        {
                            review2DataBase.isReported = true
                            runOnUiThread {
                                binding.rcReviewItemList.adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
        else if (REQUEST_CODE_LOGIN_ON_CLICK_UN_HELPFUL == requestCode && resultCode == RESULT_OK)
        {
            // 도움안돼요 - Login complete
            helpfulClickHandler.onClickUnHelpful()
        }
        else if (REQUEST_CODE_LOGIN_ON_CLICK_HELPFUL == requestCode && resultCode == RESULT_OK)
        {
            // 도움돼요 - Login complete
            helpfulClickHandler.onClickHelpful()
        }

        // The superclass is called after local handling for every request code, including ones not
        // matched above.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
