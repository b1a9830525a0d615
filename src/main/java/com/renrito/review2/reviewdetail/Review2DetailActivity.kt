/*
 * Shows the detail screen for one review. It reads the review seq from the launching intent, binds
 * the view model and a click handler into the data-binding layout, and observes network results,
 * review data and survey answers before it requests the detail. Edit and login clicks start
 * activities for a result. onActivityResult either merges the edited rating, text and images into
 * the view model or refetches, and it retries helpful or unhelpful after a login. Leaving the
 * screen returns RESULT_OK with the seq and a modified, unchanged or deleted state.
 */
package com.renrito.review2.reviewdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.renrito.R
import com.renrito.data.NPLink
import com.renrito.deeplink.DeepLinkManager
import com.renrito.network.api.data.category.Link
import com.renrito.review2.attach.Review2AttachDetailActivity
import com.renrito.review2.common.api.ReviewImage
import com.renrito.review2.write.Review2WriteActivity
import com.renrito.wmpwebmanager.webview.LoginWebViewActivity

import account.LoginManager
import adapter.SurveyAnswerAdapter
import app.AppContextHolder
import app.ScreenNavigator
import config.ReviewConfigManager
import databinding.Review2DetailBinding
import detail.ContentLayoutListener
import detail.Review2DetailViewModel
import event.LinkEventHandler
import app.util5.isNotNullEmpty
import app.util5.then
import graphics.PixelConverter
import log.Logger
import model.ReviewDetailData
import model.SurveyAnswer
import navigation.LoginNavigator
import network.NetworkState

import org.jetbrains.anko.internals.AnkoInternals

import protocol.ProfileViewerProtocol
import protocol.ReviewDialogProtocol

import review.DealInfo
import review.DeleteResult
import review.HelpfulResult
import review.ReviewInfo

import util.DisplayUtils
import util.DpUtil
import util.ScreenUtil

class Review2DetailActivity : AppCompatActivity(), ReviewDialogProtocol, ProfileViewerProtocol {
    companion object {
        /**
         * Request codes must stay distinct from each other and from the literal 200 handled in
         * onActivityResult, because that when block dispatches on them.
         */
        const val REQUEST_CODE_EDIT = 40
        const val REQUEST_CODE_LOGIN_ON_CLICK_UN_HELPFUL = 24
        const val REQUEST_CODE_LOGIN_ON_CLICK_HELPFUL = 38
        /**
         * The same key is read as a Long input in onCreate and written back as the review seq in
         * every result intent.
         */
        const val INTENT_REVIEW_SEQ = "INTENT_REVIEW_SEQ"

        /**
         * Callers read this key to learn whether the review was modified, deleted or left
         * unchanged.
         */
        const val INTENT_RESULT_STATE = "INTENT_RESULT_STATE"

        const val INTENT_VALUE_RESULT_STATE_MODIFIED = 11
        const val INTENT_VALUE_RESULT_STATE_DELETED = 22
        const val INTENT_VALUE_RESULT_STATE_NOTHING_CHANGE = 33

        /**
         * These keys are read from the edit screen's result and written again by finishWithResult,
         * so the caller receives the edited values under the same names.
         */
        const val INTENT_RECV_SATISFACTION = "satisfaction"
        const val INTENT_RECV_CONTENT = "content"
        const val INTENT_RECV_REVIEW_IMAGE_ARRAY = "reviewImage"
        const val INTENT_RECV_IS_NEED_REFRESH = "isNeedRefresh"
    }

    /**
     * Scoped to this activity, so the view model and its isModified flag survive configuration
     * changes.
     */
    private val viewModel by viewModels<Review2DetailViewModel>()
    /**
     * setContentView runs on first access, which is the binding.run block in onCreate.
     */
    private val binding by lazy { DataBindingUtil.setContentView<Review2DetailBinding>(this, R.layout.review2_detail) }
    /**
     * 스크롤 영역 높이 비교 기준값 (화면 높이 - 상태바 높이 - 105dp)
     */
    private val contentAreaHeight by lazy { ScreenUtil.getScreenHeight(this) - ScreenUtil.getStatusBarHeight(this) - DpUtil.getPx(105f) }
    /**
     * 레이아웃에서 사용하는 클릭 이벤트 핸들러
     */
    private val clickHandler = ClickHandler()

    /**
     * Inner class so that the layout's click bindings can reach the activity's viewModel and start
     * activities from it.
     */
    inner class ClickHandler {

        fun onClickBack() {
            // Same path as the system back button, so both report the modified state to the
            // caller.
            finishWithResult()
        }

        fun onClickModify() {
            // The write screen opens in Edit mode for this reviewSeq, and its result returns under
            // REQUEST_CODE_EDIT.
            startActivityForResult(AnkoInternals.createIntent(this@Review2DetailActivity, Review2WriteActivity::class.java,
                arrayOf("writeType" to Review2WriteActivity.WriteType.Edit,
                    "reviewSeq" to viewModel.reviewSeq)
            ), REQUEST_CODE_EDIT)
        }

        fun onClickDelete() {
            // The delete request is sent only when the user confirms. Its outcome arrives through
            // initNetworkState tagged NET_TAG_REVIEW_DELETE.
            showYesOrNoDialog(this@Review2DetailActivity,
                "구매후기를 정말 삭제하시겠습니까?\n구매후기를 삭제하시면 재작성이 불가능합니다.", "예", "아니요") {
                viewModel.networkRepository.callNetReviewDelete()
            }
        }

        fun onClickDealInfo(data: DealInfo?) {
            // A null deal does nothing.
            data?.let {
                ScreenNavigator.showDeal(this@Review2DetailActivity, data.npDeal)
            }
        }

        fun onToggleExpandContentArea() {
            viewModel.setToggleExpandContentArea()
        }

        fun onClickProfile() {
        }

        fun onClickReport() {
            // The {reviewSeq} placeholder in the configured report URL is replaced with the
            // current seq, so a template ending in {reviewSeq} with seq 123 ends in 123. If the
            // config has no detail or reportUrl, the link value is an empty string.
            LinkEventHandler.doEvent(this@Review2DetailActivity, Link().apply {
                setMode(4)
                setType(17)
                value = ReviewConfigManager.Companion.instance().review2Url.detail?.reportUrl?.replace("{reviewSeq}", "${viewModel.reviewSeq}") ?: ""
            })
        }

        fun onClickPreviewLink(link: NPLink?) {
            // A null link is ignored.
            link?.let {
                DeepLinkManager.doLink(this@Review2DetailActivity, it)
            }
        }

        fun onClickReviewImage(image: ReviewImage?) {
            // A null image is logged and then no screen opens.
            val targetImage = image
                ?: run {
                    Logger.Companion.e("클릭된 reviewImage 가 존재 하지 않습니다.")
                    null
                }
            targetImage?.let {
                val review = viewModel.review.value
                // If the review LiveData holds no value yet, 0L is sent as the reviewSeq.
                val intentExtra = arrayOf("reviewSeq" to (review?.reviewSeq
                    ?: 0L),
                    "attachSeq" to it.attachSeq)
                ScreenNavigator.showReview2AttachDetailActivity(this@Review2DetailActivity,
                    AnkoInternals.createIntent(this@Review2DetailActivity, Review2AttachDetailActivity::class.java, intentExtra))
            }

        }

        fun onClickHelpful() {
            // A logged-out user is sent to login. A RESULT_OK return then calls this method again,
            // and it checks the login state once more.
            if (LoginManager.getInstance().isLogin(this@Review2DetailActivity)) {
                viewModel.networkRepository.callNetReviewHelpful()
            } else {
                LoginNavigator.showLoginPage(this@Review2DetailActivity, REQUEST_CODE_LOGIN_ON_CLICK_HELPFUL,
                    LoginWebViewActivity.LoginMode.NONE_TAB)
            }
        }

        fun onClickUnHelpful() {
            // Mirrors onClickHelpful, with its own request code so that the retry calls the
            // unhelpful API.
            if (LoginManager.getInstance().isLogin(this@Review2DetailActivity)) {
                viewModel.networkRepository.callNetReviewUnHelpful()
            } else {
                LoginNavigator.showLoginPage(this@Review2DetailActivity, REQUEST_CODE_LOGIN_ON_CLICK_UN_HELPFUL,
                    LoginWebViewActivity.LoginMode.NONE_TAB)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled or failed results skip all handling but still reach super.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, intent)
            return
        }

        when (requestCode) {
            // A null result intent leaves the screen unchanged.
            REQUEST_CODE_EDIT -> intent?.let {
                val isNeedRefresh = it.getBooleanExtra(INTENT_RECV_IS_NEED_REFRESH, false)
                // When the edit screen asks for a refresh, the detail is refetched and the local
                // comparison below is skipped.
                if (isNeedRefresh) {
                    viewModel.networkRepository.callNetReviewDetail()
                } else {
                    val satisfaction =
                        it.getIntExtra(INTENT_RECV_SATISFACTION, -1)
                    val content = it.getStringExtra(INTENT_RECV_CONTENT) ?: ""
                    val imageList = it.getParcelableArrayListExtra<ReviewImage>(INTENT_RECV_REVIEW_IMAGE_ARRAY)
                        ?: arrayListOf()

                    // Collects, through the ORs below, whether the rating, the text or the images
                    // changed.
                    var dataChangeFlag: Boolean = false

                    /** 후기 평점 변경 */
                    val isScoreChanged = viewModel.satisfaction != satisfaction
                    if (isScoreChanged) {
                        viewModel.modifySatisfaction(satisfaction)
                    }
                    dataChangeFlag = dataChangeFlag or isScoreChanged
                    /** 후기 본문 내용 변경 */
                    val isBodyChanged = viewModel.content != content
                    if (isBodyChanged) {
                        viewModel.modifyContent(content)
                    }
                    dataChangeFlag = dataChangeFlag or isBodyChanged
                    /** 후기에 첨부된 이미지 변경 */
                    var isImageListChanged = true
                    if (viewModel.reviewImageList.size == imageList.size) {
                        // 기존 이미지의 attachSeq 와 전달 받은 이미지의 attachSeq 가 동일하다면 추가/삭제가 이루어지지 않았다고 판단하여 변경 내용이 없는 것으로 변경
                        isImageListChanged = viewModel.reviewImageList.filter { image ->
                            imageList.map { it.attachSeq }.contains(image.attachSeq)
                        }.indices.size != viewModel.reviewImageList.indices.size
                    }
                    if (isImageListChanged) {
                        viewModel.modifyAttachedImageUrlList(imageList)
                    }
                    dataChangeFlag = dataChangeFlag or isImageListChanged
                    /** 후기 컨텐츠 하나라도 변경될 경우 수정되었다고 판단 */
                    if (viewModel.isModified.not()) {
                        viewModel.isModified = dataChangeFlag
                    }
                }
            }
            // Runs only after a RESULT_OK login, and it repeats the original click.
            REQUEST_CODE_LOGIN_ON_CLICK_HELPFUL -> clickHandler.onClickHelpful()
            REQUEST_CODE_LOGIN_ON_CLICK_UN_HELPFUL -> clickHandler.onClickUnHelpful()
            // Marks the review as reported only when the result carries ReportedSuccessName set to
            // true. A missing or false extra is ignored.
            200 -> {
                val isSuccess = intent?.getBooleanExtra("ReportedSuccessName", false) ?: false
                if (isSuccess) {
                    viewModel.updateIsReported(isSuccess)
                }
            }
        }

        // For RESULT_OK, super runs only after the local handling.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    private fun finishWithResult() {
        // The result is always RESULT_OK. The state is MODIFIED when isModified is set and
        // NOTHING_CHANGE otherwise.
        val intent = Intent().apply {
            putExtra(INTENT_REVIEW_SEQ, viewModel.reviewSeq)
            putExtra(INTENT_RESULT_STATE, if (viewModel.isModified) INTENT_VALUE_RESULT_STATE_MODIFIED else INTENT_VALUE_RESULT_STATE_NOTHING_CHANGE)

            then(viewModel.isModified) {
                putExtra(INTENT_RECV_SATISFACTION, viewModel.satisfaction)
                putExtra(INTENT_RECV_CONTENT, viewModel.content)
                // The list is copied into an ArrayList because putParcelableArrayListExtra
                // requires that type.
                putParcelableArrayListExtra(INTENT_RECV_REVIEW_IMAGE_ARRAY, ArrayList(viewModel.reviewImageList))
            }
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun onScrollViewLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldl: Int, oldt: Int, oldr: Int, oldb: Int) {
        // 스크롤 영역의 높이가 변경되면 하단 버튼을 스크롤 영역 안에 붙일지 판단
        if ((b != oldb)) {
            viewModel.setAttachBottomButtonInScroll((b - t) > contentAreaHeight)
        }
    }

    private fun showSurveyList(list: List<SurveyAnswer>?) {
        // The list is indexed only after this guard, so null or empty input leaves the
        // RecyclerView untouched.
        if (isNotNullEmpty(list)) {
            // 평점형은 2열 그리드, 그 외에는 세로 목록으로 표시
            if (list!![0].answerType == "RATING") {
                binding.rcSurveyList.layoutManager = GridLayoutManager(this, 2)
            } else {
                // 가장 긴 문항 텍스트를 찾아 각 항목에 전달
                var maxLengthOfQuestionText = ""
                // The strict comparison keeps the first of equally long texts. For questions
                // "Size" and "Color fit", every item receives "Color fit".
                list.forEach {
                    if (maxLengthOfQuestionText.length < it.questionText!!.length) {
                        maxLengthOfQuestionText = it.questionText!!
                    }
                }
                list.forEach { it.maxQuestionText = maxLengthOfQuestionText }
                binding.rcSurveyList.layoutManager = LinearLayoutManager(this)
            }
            // Each emission of surveyAnswer gets a new adapter that is filled from the list.
            val adapter = SurveyAnswerAdapter()
            binding.rcSurveyList.adapter = adapter
            adapter.submitList(list)
        }
    }

    /**
     * 이미지 layout 사이즈 설정, 프로필 뱃지 설정
     */
    private fun bindReviewContent(review: ReviewInfo) {
        // 리뷰 이미지 ImageWidth/Height 조정
        val reviewImageSize = review.reviewImages.size
        val margin: Int = PixelConverter.convertDpToPixel(AppContextHolder.getAppContext(), 3f)
        val imageWidth = (DisplayUtils.getScreenWidth(AppContextHolder.getAppContext()) - PixelConverter.convertDpToPixel(AppContextHolder.getAppContext(), 30f))

        // For example, a 1080px screen at density 3 leaves 1080 - 90 = 990px. Three or more images
        // are each 330px wide, and one or two are each 495px. Only three slots exist, and the 3dp
        // margin (9px) goes right of the first and left of the third.
        val eachImageWidth: Int = if (reviewImageSize >= 3) imageWidth / 3 else imageWidth / 2
        binding.vContentImages.apply {
            vReviewImg1.visibility = if (reviewImageSize >= 1) View.VISIBLE else View.GONE
            vReviewImg1.layoutParams = LinearLayout.LayoutParams(eachImageWidth, eachImageWidth).apply {
                rightMargin = if (reviewImageSize > 1) margin else 0
            }
            vReviewImg2.visibility = if (reviewImageSize >= 2) View.VISIBLE else View.GONE
            vReviewImg2.layoutParams = LinearLayout.LayoutParams(eachImageWidth, eachImageWidth)
            vReviewImg3.visibility = if (reviewImageSize >= 3) View.VISIBLE else View.GONE
            vReviewImg3.layoutParams = LinearLayout.LayoutParams(eachImageWidth, eachImageWidth).apply {
                leftMargin = if (reviewImageSize >= 3) margin else 0
            }
        }

        // tvContent 레이아웃 완료 시점 처리를 위한 ViewTreeObserver 등록
        binding.vContents.tvContent.apply {
            // A new listener is added each time the review LiveData emits.
            viewTreeObserver.addOnGlobalLayoutListener(ContentLayoutListener(this, this@Review2DetailActivity))
        }

        // profile Badge binding 설정
        initProfileBadge(binding.vProfileInfo.vBadgeLayout, viewModel.badge, viewModel.badgeViewInfo)
    }

    /**
     * 서버 처리 결과에 따른 화면 처리
     */
    private fun handleNetworkResult(state: NetworkState) {
        when (state) {
            is NetworkState.Success -> {
                // Success is dispatched by result type first and by tag only for delete, so a
                // delete result is recognised by its tag whatever its data type.
                when {
                    state.resultData is ReviewDetailData -> {
                        viewModel.setReviewDetailData(state.resultData as ReviewDetailData)
                        // Stores the fetched detail and then initialises the UI from it.
                        viewModel.initializedUI()
                    }
                    state.resultData is HelpfulResult -> {
                        val result = state.resultData as HelpfulResult
                        // Counts and flags change only when the server reports success. Otherwise
                        // the screen is left as is.
                        if (result.isSuccess) {
                            viewModel.updateHelpConditions(result.helpfulCount,
                                result.isHelpful,
                                result.isUnhelpful)
                        } else {
                            Logger.Companion.e("도움 되요가 적용되지 않았습니다.")
                        }
                    }
                    state.tag == "NET_TAG_REVIEW_DELETE" -> {
                        val result = (state.resultData) as? DeleteResult
                        // A successful delete finishes with the DELETED state directly instead of
                        // going through finishWithResult, so edited values are not returned.
                        if (result != null && result.isSuccess) {
                            val intent = Intent().apply {
                                putExtra(INTENT_REVIEW_SEQ, viewModel.reviewSeq)
                                putExtra(INTENT_RESULT_STATE, INTENT_VALUE_RESULT_STATE_DELETED)
                            }
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else {
                            Logger.Companion.e("삭제가 올바르게 처리되지 않았습니다.")
                        }
                    }
                    else -> {
                        Logger.Companion.e("정의 되지 않는 API response가 전달됐습니다.")
                    }
                }
            }

            is NetworkState.Failure -> {
                // Code -1 opens the network error dialog with a listener built from this state.
                // Any other code shows the message with a single close button.
                if (state.code == -1) {
                    showNetErrorDialog(this@Review2DetailActivity, state.message, NetErrorDialogListener(state))
                } else {
                    showReview2OneButtonDialog(this, state.message, "닫기")
                }
            }
        }
    }

    override fun onBackPressed() {
        // 시스템 BACK 버튼 처리
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 상세화면 접근을 위한 리뷰 seq 값을 ViewModel 에 Set
        viewModel.reviewSeq = intent.getLongExtra(INTENT_REVIEW_SEQ, 0)

        // binding 을 통한 gui 작업
        binding.run {
            // The screen title comes from the review config.
            title = ReviewConfigManager.Companion.instance().review2Url.titleName
            viewModel = this@Review2DetailActivity.viewModel
            clickHandler = this@Review2DetailActivity.clickHandler
            lifecycleOwner = this@Review2DetailActivity
        }

        // LiveData Observer 등록 (통신 결과 처리)
        viewModel.initNetworkState.observe(this, Observer { handleNetworkResult(it) })
        // LiveData Observer 등록 (리뷰 작성 정보 등록)
        viewModel.review.observe(this, Observer { bindReviewContent(it) })
        // LiveData Observer 등록 (리뷰 설문지)
        viewModel.surveyAnswer.observe(this, Observer { showSurveyList(it) })

        // ScrollView layout 의 높이값이 변경됐을 때 하단 버튼 위치를 판단하는데 사용.
        binding.vScrollView.addOnLayoutChangeListener { v, l, t, r, b, oldl, oldt, oldr, oldb ->
            onScrollViewLayoutChange(v, l, t, r, b, oldl, oldt, oldr, oldb)
        }

        // 리뷰 상세 정보를 조회하기 위한 통신 시도.
        viewModel.networkRepository.callNetReviewDetail()
    }
}
