/*
 * Shows the user's review page: a profile header, three tab lists (writable reviews, completed
 * reviews, experience-group items) and a popup for setting the reviewer name. ReviewMineViewModel
 * holds the state. onCreate binds one adapter to each paged list and observes the view model's
 * LiveData. Click handlers only change viewModel.selectTabIndex or start network calls, and the
 * observers react to the results. Results from the write and detail screens come back through
 * onActivityResult, which updates the view model and invalidates data sources so the lists reload.
 * The tab requested by the intent is read at the end of onCreate, and the LiveData observers fire
 * only after the activity starts, so they already see that tab.
 */
package com.renrito.review2.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator

import com.renrito.ServiceSite as AppVariant
import com.renrito.R
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link
import com.renrito.review2.common.protocol.Review2ImageFileProt
import com.renrito.review2.common.protocol.ImageSelectType
import com.renrito.review2.mine.experiencegroup.Review2IntroduceExperienceGroupActivity
import com.renrito.review2.reviewdetail.Review2DetailActivity
import com.renrito.review2.write.Review2WriteActivity
import com.renrito.wmpwebmanager.cart.CartManager

import h7.AppEnvironment

import h9.DisplayUtils
import h9.ScreenUtil
import h9.KeyboardUtils

import i7.CompletedReviewItem
import i7.NickNameCheckResult
import i7.ProfileUpdateResult
import i7.WritableReviewItem

import j7.ImagePickerProtocol
import j7.ProfileViewerProtocol
import j7.ReviewDialogProtocol

import k4.ActivityAnimUtil
import k4.AppContext
import k4.BaseListAdapter
import k4.DealNavigator

import mh.IntentFactory

import n3.LoadState
import n3.NetworkState

import org.jetbrains.anko.runOnUiThread

import t7.ReviewMineViewModel

import v4.ActivityReview2MineBinding

import v7.ExperienceGroupItem
import v7.ProfileData
import v7.ProfileModifyRequest
import v7.ReviewImage
import v7.ReviewImageDataGroup

import x7.ExperienceGroupAdapter
import x7.ReviewImageDialog

import y4.EventRouter

import y7.WritableReviewAdapter
import z7.CompletedReviewAdapter

import e2.AppBuildConfig
import log.Logger
import trace.TraceLogger
import h2.AnalyticsEvent
import l7.ItemClickListener
import za.AppVersionHelper

class Review2MineActivity : AppCompatActivity(),
    ImagePickerProtocol,
    ReviewDialogProtocol,
    Review2ImageFileProt,
    ProfileViewerProtocol {

    companion object {
        const val INTENT_KEY_SELECT_TAB = "INTENT_KEY_SELECT_TAB"
        /**
         * The extra is stored under this constant's string value, so senders must use the constant
         * itself and not retype the key.
         */
        const val INTENT_KEY_IS_FROM_DEEP_LINK = "INTENT_KEY_IS_FROM_DEPP_LINK"

        // 선택할 탭
        const val INTENT_VALUE_SELECT_TAB_WRITABLE_REVIEW = 0
        const val INTENT_VALUE_SELECT_TAB_WRITTEN_REVIEW = 1
        const val INTENT_VALUE_SELECT_TAB_REVIEW_EXPERIENCE_GROUP = 2

        // 액티비티 요청
        const val REQUEST_CODE_WRITE = 20
        /**
         * onActivityResult uses these codes to tell which child screen returned.
         */
        const val REQUEST_CODE_REVIEW_DETAIL = 30
    }

    private val viewModel by viewModels<ReviewMineViewModel>()
    /**
     * setContentView runs on the first access, which is binding.title in onCreate, so any earlier
     * access would inflate the layout at that point.
     */
    private val binding: ActivityReview2MineBinding by lazy {
        DataBindingUtil.setContentView<ActivityReview2MineBinding>(this, R.layout.review2_mine)
    }

    // 화면 높이에서 Status Bar 영역만큼 빼준다.
    private val maxListHeight: Int by lazy {
        val screenHeight = DisplayUtils.getScreenHeight(this)
        screenHeight - DisplayUtils.getStatusBarHeight(this)
    }

    /**
     * Bound to the layout through binding.clickHandler and also called directly from code, for
     * example to close the name popup after a successful update.
     */
    private val clickHandler = ReviewMineClickHandler()
    private val experienceGroupClickHandler = ExperienceGroupClickHandler()

    /**
     * The tab requested by the intent, not the tab currently shown, which lives in the view model;
     * it decides whether the experience tab may open once membership is known.
     */
    private var selectedTabIndex = 0
    private var isFromDeepLink = false
    /**
     * Set by invalidateExperienceGroupList(true) and cleared by the experience-group network
     * observer at the first state that is not Loading.
     */
    private var isShowingProgress = false

    /**
     * Lets onClickExperienceNotice find an existing notice dialog instead of stacking a second
     * one.
     */
    private val experienceGroupDialogTag = "EXPERIENCE_GROUP_DIALOG_TAG"

    /**
     * Does nothing while the adapter is empty, so neither the footer state nor the error dialog
     * appears for an empty list; on Error the dialog's retry calls listRetry only if it is
     * non-null.
     */
    private fun updateListNetworkState(adapter: BaseListAdapter<*, *>, networkState: NetworkState) {
        if (adapter.itemCount > 0) {
            adapter.setNetworkState(networkState)

            if (networkState is NetworkState.Error) {
                showNetErrorDialog(this, networkState.message) {
                    networkState.listRetry?.invoke()
                }
            }
        }
    }

    /**
     * Invalidating the current PagedList's data source makes the paging library build a new source
     * and reload from the start; if no list has been submitted yet, nothing reloads but the
     * progress flag stays set.
     */
    private fun invalidateExperienceGroupList(isShowingProgress: Boolean) {
        this.isShowingProgress = isShowingProgress
        val adapter = binding.listReviewExperienceGroup.adapter as ExperienceGroupAdapter
        val paging = adapter.currentList
        val dataSource = paging?.dataSource
        dataSource?.invalidate()
    }

    /**
     * deleteAll(1) runs before invalidation, so whatever it clears is gone before the new load
     * starts.
     */
    private fun invalidateCompletedReviewList() {
        viewModel.deleteAll(1)

        val adapter = binding.listCompletedReview.adapter as CompletedReviewAdapter
        val paging = adapter.currentList
        val dataSource = paging?.dataSource
        dataSource?.invalidate()
    }

    // 프로필, 작성 가능 리뷰, 작성 완료 리뷰, 체험단 리스트를 모두 다시 불러온다.
    private fun refreshAll() {
        viewModel.networkRepository.netCallProfile()
        viewModel.deleteAll(0)

        val adapter = binding.listWritableReview.adapter as WritableReviewAdapter
        val paging = adapter.currentList
        val dataSource = paging?.dataSource
        dataSource?.invalidate()

        invalidateCompletedReviewList()

        if (viewModel.isExperienceGroupUser.value == true) {
            invalidateExperienceGroupList(false)
        }
    }

    /**
     * Branches are tested in order and the first match wins; a result of any other type is
     * ignored.
     */
    private fun handleInitNetworkSuccess(reviewNetState: LoadState.Success) {
        when {
            reviewNetState.resultData is ProfileData -> {
                viewModel.profileData = reviewNetState.resultData as ProfileData
                viewModel.initializedUI()
            }
            // Any successful ProfileUpdateResult closes the name popup and refetches the profile,
            // including after an image reset or a nickname save.
            reviewNetState.resultData is ProfileUpdateResult -> {
                if ((reviewNetState.resultData as ProfileUpdateResult).isSuccess) {
                    clickHandler.onCancelSettingNickNamePopup()
                    viewModel.networkRepository.netCallProfile()
                } else {
                    AppVersionHelper.showToast(this, "정보가 설정되지 못 했습니다.")
                }
            }
            // Both the tag and the type must match, so a NickNameCheckResult under another tag is
            // ignored.
            reviewNetState.tag == "NET_TAG_VALIDATE_NICK_NAME" && reviewNetState.resultData is NickNameCheckResult -> {
                val checkResult = reviewNetState.resultData as NickNameCheckResult
                if (checkResult.isSuccess) {
                    // isValidNickname is the flag that onClickSaveReviewerNameSetting requires
                    // before it sends a nickname.
                    viewModel.isValidNickname = true
                    viewModel.nickNameCheckOkText = checkResult.message
                } else {
                    viewModel.nickNameCheckWarningText = checkResult.message
                }
            }
        }
    }

    /**
     * For example, a write result carrying orderOptionNo 12345 removes that item from the writable
     * list, reloads the completed list and switches to the completed tab; -1 marks a missing
     * extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_WRITE -> if (resultCode == RESULT_OK) {
                val orderOptionNo = data?.getLongExtra("orderOptionNo", -1L) ?: -1L
                if (orderOptionNo != -1L) {
                    viewModel.deleteWritableReviewItem(orderOptionNo)

                    // Adapter의 새로운 페이지를 다시 불러오기 위해서 invalidate
                    invalidateCompletedReviewList()

                    // 작성 후에는 작성완료 탭으로 변경한다.
                    clickHandler.onClickCompletedReview()
                } else {
                    AppVersionHelper.showToast(this, "작성한 order option number 가 잘 못 되었습니다.")
                }
            }

            REQUEST_CODE_REVIEW_DETAIL -> if (resultCode == RESULT_OK && data != null) {
                // The default 33 matches neither branch, so a result without a state changes
                // nothing; 22 deletes the review with the given seq, and 11 updates it.
                when (data.getIntExtra("INTENT_RESULT_STATE", 33)) {
                    22 -> {
                        val key = data.getLongExtra("INTENT_REVIEW_SEQ", -1L)
                        if (key != -1L) {
                            viewModel.deleteWrittenReviewItem(key)
                        } else {
                            Logger.e("지정되지 않은 Review Seq 입니다.")
                        }
                    }
                    11 -> {
                        // The hasExtra check keeps the -1 default from being sent as a review id;
                        // the other fields fall back to 0, an empty string and an empty image
                        // list.
                        if (data.hasExtra("INTENT_REVIEW_SEQ")) {
                            val reviewId = data.getLongExtra("INTENT_REVIEW_SEQ", -1L)
                            val satisfaction = data.getIntExtra("satisfaction", 0)
                            val content = data.getStringExtra("content") ?: ""
                            val reviewImages = data.getParcelableArrayListExtra<ReviewImage>("reviewImage") ?: arrayListOf()
                            viewModel.updateWrittenReview(reviewId, satisfaction, content, reviewImages)
                        } else {
                            Logger.e("전달 받은 review seq가 없습니다.")
                        }
                    }
                }
            }
        }
        // super runs after the local handling, so any fragments still receive the result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * While the name popup is open, Back only closes it; the activity finishes only on the next
     * Back.
     */
    override fun onBackPressed() {
        // 닉네임 설정 팝업창이 열려있다면
        if (viewModel.isShowNickNameSettingPopup.value == true) {
            // 팝업창 닫기
            clickHandler.onCancelSettingNickNamePopup()
        } else {
            // 현재 Activity 종료
            super.onBackPressed()
            // Plays the closing animation after super.onBackPressed has finished the activity.
            ActivityAnimUtil.animateFinishActivity(this@Review2MineActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init for ViewModel and Binding
        viewModel.clearAllTables()

        addClearCacheImageFilesLifecycle(this)

        // onClickSetting replaces this title and onCancelSettingNickNamePopup restores it.
        binding.title = AppEnvironment.instance().review2Url.titleName
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.clickHandler = clickHandler

        // 컬쳐 티켓 리뷰 작성 Url은 네트워크 응답에서 받아온다.
        val cultureTicketUrl = ApiWizard.getIntance().appInitInfo.mypage.review?.cultureTicket?.url ?: ""
        // The URL is kept only when it is non-empty and the build variant is RENRITO;
        // otherwise an empty URL is set.
        viewModel.setCultureTicketLinkUrl(
            if (cultureTicketUrl.isNotEmpty() && AppBuildConfig.VARIANT_TYPE == AppVariant.RENRITO) {
                cultureTicketUrl
            } else {
                ""
            }
        )

        // init for Writable List
        val writableAdapter = WritableReviewAdapter(viewModel.writableReviewsInfo, WritableReviewClickHandler())
        binding.listWritableReview.adapter = writableAdapter
        // Each new PagedList from the view model replaces the adapter's list; diffing is left to
        // the adapter.
        viewModel.writableReviewPagedList.observe(this, Observer { writableAdapter.submitList(it) })

        // init for Completed List
        val completedAdapter = CompletedReviewAdapter(CompletedReviewClickHandler())
        binding.listCompletedReview.adapter = completedAdapter
        viewModel.completedReviewPagedList.observe(this, Observer { completedAdapter.submitList(it) })

        // init for Experience group
        val experienceGroupAdapter = ExperienceGroupAdapter(experienceGroupClickHandler)

        // 아이템 변경 애니메이션 제거
        (binding.listReviewExperienceGroup.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.listReviewExperienceGroup.adapter = experienceGroupAdapter

        // The experience paged list is created on the first true value only. The requested
        // experience tab opens only after membership is known. For a non-member who asked for tab
        // 2 from a deep link, a dialog is shown and the writable tab opens instead.
        viewModel.isExperienceGroupUser.observe(this, Observer { isExperienceUser ->
            if (isExperienceUser) {
                // The null check stops later true emissions from adding another observer to a new
                // list.
                if (viewModel.reviewExperienceGroupPagedList == null) {
                    viewModel.initExperienceGroupPagedList().observe(this, Observer { experienceGroupAdapter.submitList(it) })
                }
                if (selectedTabIndex == INTENT_VALUE_SELECT_TAB_REVIEW_EXPERIENCE_GROUP) {
                    viewModel.selectTabIndex = INTENT_VALUE_SELECT_TAB_REVIEW_EXPERIENCE_GROUP
                }
            } else if (selectedTabIndex == INTENT_VALUE_SELECT_TAB_REVIEW_EXPERIENCE_GROUP) {
                if (isFromDeepLink) {
                    showReview2OneButtonDialog(this, viewModel.notInvitationUserExperienceGroupMessage, "닫기")
                }
                viewModel.selectTabIndex = INTENT_VALUE_SELECT_TAB_WRITABLE_REVIEW
            }
        })
        // A success tagged TAG_JUST_HIDE_PROGRESS is skipped. Errors from saving the name appear
        // as popup text. Every other error offers refreshAll as the retry.
        viewModel.initNetworkState.observe(this, Observer { reviewNetState ->
            if (reviewNetState is LoadState.Success) {
                if (reviewNetState.tag != "TAG_JUST_HIDE_PROGRESS") {
                    handleInitNetworkSuccess(reviewNetState)
                }
            } else if (reviewNetState is LoadState.Error) {
                if (reviewNetState.tag == "NET_TAG_SAVE_NICK_AND_REAL_NAME") {
                    viewModel.nickNameCheckWarningText = reviewNetState.message
                } else {
                    showNetErrorDialog(this, reviewNetState.message) { refreshAll() }
                }
            }
        })
        viewModel.paginationWritableNetworkState.observe(this, Observer { netStatus ->
            updateListNetworkState(writableAdapter, netStatus)
        })
        viewModel.paginationWrittenReviewNetworkState.observe(this, Observer { netStatus ->
            updateListNetworkState(completedAdapter, netStatus)
        })
        // The progress circle follows this list only after invalidateExperienceGroupList(true);
        // the list footer is updated in every case.
        viewModel.paginationReviewExperienceGroupNetworkState.observe(this, Observer { netStatus ->
            if (isShowingProgress) {
                if (netStatus == NetworkState.Loading) {
                    viewModel.showProgressCircle()
                } else {
                    isShowingProgress = false
                    viewModel.hideProgressCircle()
                }
            }
            updateListNetworkState(experienceGroupAdapter, netStatus)
        })
        // Typing back the reserved nickname keeps the earlier validation, and any other text needs
        // a new duplicate check; the warning is cleared on every change.
        viewModel.inputNickNameInReviewSettingView.observe(this, Observer {
            if (viewModel.reservedNickName != it) {
                viewModel.isValidNickname = false
            }
            viewModel.nickNameCheckWarningText = ""
        })
        viewModel.user.observe(this, Observer {
            initProfileBadge(binding.vProfile.vBadgeLayout, viewModel.badge, viewModel.badgeViewInfo)
        })
        // The hidden lists stop scrolling so a running fling does not continue off screen. The
        // header expands when the list plus the header and tab heights is shorter than the client
        // height: for example, 600 + 900 = 1500 < 1800 expands it.
        viewModel.selectedTabIndex.observe(this, Observer { tabIndex ->
            val selectedListView: ViewGroup = when (tabIndex) {
                INTENT_VALUE_SELECT_TAB_WRITABLE_REVIEW -> {
                    binding.listCompletedReview.stopScroll()
                    binding.listReviewExperienceGroup.stopScroll()
                    binding.listWritableReview
                }
                INTENT_VALUE_SELECT_TAB_WRITTEN_REVIEW -> {
                    binding.listWritableReview.stopScroll()
                    binding.listReviewExperienceGroup.stopScroll()
                    binding.listCompletedReview
                }
                else -> {
                    binding.listWritableReview.stopScroll()
                    binding.listCompletedReview.stopScroll()
                    binding.listReviewExperienceGroup
                }
            }
            val tabHeight = binding.vTab.rootView.height
            val headerAndTabHeight = binding.vHeaderLayout.rootView.height + tabHeight
            // 리스트가 화면을 다 채우지 못하면 헤더를 펼친다.
            if (selectedListView.height + headerAndTabHeight < ScreenUtil.getClientHeight(this)) {
                binding.vCollapsing.setExpanded(true)
            }
            // The notice dialog appears every time the experience tab is selected until
            // ReviewImageDialog reports agreement.
            if (tabIndex == INTENT_VALUE_SELECT_TAB_REVIEW_EXPERIENCE_GROUP && !ReviewImageDialog.isAgreeExperience()) {
                experienceGroupClickHandler.onClickExperienceNotice(viewModel.bannerInfoBrandNewItemExperienceGroup)
            }
        })

        // Load 및 꾸미기
        val bundle = intent?.extras
        // Bundle.getInt returns 0 for a missing key, which is the writable tab, the same as the
        // fallback.
        selectedTabIndex = bundle?.getInt(INTENT_KEY_SELECT_TAB) ?: INTENT_VALUE_SELECT_TAB_WRITABLE_REVIEW
        isFromDeepLink = bundle?.getBoolean(INTENT_KEY_IS_FROM_DEEP_LINK) ?: false

        // 프로필 요청
        viewModel.networkRepository.netCallProfile()

        // The cart count is shown as text, and the number is visible only when the count is above
        // zero.
        CartManager.register(this, Observer {
            binding.vHeaderLayout.vMineCart.setText(it.toString(), false)
            binding.vHeaderLayout.vMineCart.showCartNumber(it > 0)
        })

        AnalyticsEvent("구매후기").send()
    }

    /**
     * onClickExperienceDeal sets the dirty flag before leaving. The flag is cleared even when the
     * experience tab is not selected, so the reload then does not happen.
     */
    override fun onResume() {
        super.onResume()

        if (viewModel.isDirtyExperienceGroupList) {
            viewModel.isDirtyExperienceGroupList = false

            if (viewModel.isSelectedExperienceTab) {
                // 스크롤 위치를 위로 올려줌
                binding.listReviewExperienceGroup.scrollToPosition(0)

                // reset할 리스트 보여주기
                invalidateExperienceGroupList(true)
            }
        }
    }

    /*****************************************************************************************
     *
     * Custom classes & Interfaces
     *
     *****************************************************************************************/
    inner class ReviewMineClickHandler {

        /**
         * Calls finish directly, so unlike Back it does not close an open name popup first.
         */
        fun onClickBack() {
            finish()
            ActivityAnimUtil.animateFinishActivity(this@Review2MineActivity)
        }

        fun onClickCart() {
            AppContext.getAppActionExecutor()?.onStartCart(this@Review2MineActivity)
        }

        /**
         * Prefills the reserved nickname as already valid. postValue delivers it later, and the
         * input observer keeps the flag because the text equals reservedNickName. The empty
         * listener makes the popup body clickable so touches do not fall through to the views
         * behind it.
         */
        fun onClickSetting() {
            binding.title = "리뷰어 이름 설정"

            viewModel.reservedNickName.takeIf { it.isNotEmpty() }?.let {
                viewModel.isValidNickname = true
                viewModel.inputNickNameInReviewSettingView.postValue(it)
            }
            binding.vSettingReviewerNamePopupLayout.vSettingReviewNamePopup.setOnClickListener { }
            viewModel.showSettingView(binding.vSettingReviewerNamePopupLayout.loSettingReviewNamePopup,
                                      binding.vSettingReviewerNamePopupLayout.vSettingReviewNamePopup)
            // The cart icon stays hidden until onCancelSettingNickNamePopup makes it visible
            // again.
            binding.vHeaderLayout.vMineCart.visibility = View.GONE
        }

        fun onClickWritableReview() {
            viewModel.selectTabIndex = INTENT_VALUE_SELECT_TAB_WRITABLE_REVIEW
        }

        fun onClickCompletedReview() {
            viewModel.selectTabIndex = INTENT_VALUE_SELECT_TAB_WRITTEN_REVIEW
        }

        fun onClickExperienceGroup() {
            viewModel.selectTabIndex = INTENT_VALUE_SELECT_TAB_REVIEW_EXPERIENCE_GROUP
        }

        /**
         * Blank input gets a warning. Only digits, Latin letters and Hangul syllables pass the
         * pattern, so "리뷰어1" goes to the server check and "abc 1" gets the character warning.
         */
        fun onClickCheckReduplicationtNickName() {
            val inputText = viewModel.inputNickNameInReviewSettingView.value!!
            if (inputText.trim().isEmpty()) {
                viewModel.nickNameCheckWarningText = "닉네임을 입력하세요."
            } else if (inputText.matches("^[0-9a-zA-Z가-힣]*\$".toRegex()) && !inputText.contains(" ")) {
                viewModel.networkRepository.callNetCheckNickName(inputText)
            } else {
                viewModel.nickNameCheckWarningText = "닉네임은 한글, 영문, 숫자만 입력 가능합니다."
            }
        }

        /**
         * The second argument is true only when the user has a non-empty profile image URI. The
         * camera and gallery results both end in uploadProfileImage, and resetting to the default
         * image sends an empty profileImageUrl.
         */
        fun onClickProfileImage() {
            showProfileImageUploadSelectDialog(
                this@Review2MineActivity,
                (viewModel.user.value?.profileImageUri ?: "").isNotEmpty()
            ) { selectedType ->
                when (selectedType) {
                    ImageSelectType.TYPE_CAMERA -> startImagePickScenario(this@Review2MineActivity, 4) { resultCode, data ->
                        if (resultCode == RESULT_OK) {
                            uploadProfileImage(data?.getStringExtra("INTENT_KEY_RECV_SINGLE_IMAGE_PATH"))
                        }
                    }
                    ImageSelectType.TYPE_GALLERY -> startImagePickScenario(this@Review2MineActivity, 3) { resultCode, data ->
                        if (resultCode == RESULT_OK) {
                            uploadProfileImage(data?.extras?.getString("INTENT_KEY_RECV_SINGLE_IMAGE_PATH", ""))
                        }
                    }
                    ImageSelectType.TYPE_SEE_PROFILE -> showProfileViewer(this@Review2MineActivity, viewModel.user.value?.profileImageUri)
                    ImageSelectType.TYPE_CHANGE_DEFAULT_PROFILE -> viewModel.networkRepository.callNetModifyMineProfile(ProfileModifyRequest(profileImageUrl = ""))
                    else -> {
                    }
                }
            }
        }

        /**
         * A null or empty path shows a toast and nothing is uploaded.
         */
        private fun uploadProfileImage(imagePath: String?) {
            if (imagePath.isNullOrEmpty()) {
                AppVersionHelper.showToast(this@Review2MineActivity, "선택한 이미지의 경로가 존재하지 않습니다.")
            } else {
                viewModel.networkRepository.callNetUploadProfileImage(imagePath)
            }
        }

        fun onClickUseNickNameView() {
            viewModel.setCurrentSettingReviewerView(1)
        }

        /**
         * The keyboard is hidden only when switching to the real-name view, since that view has no
         * nickname input.
         */
        fun onClickUseRealNameView() {
            KeyboardUtils.hideIME(binding.vSettingReviewerNamePopupLayout.etInputNickName)
            viewModel.setCurrentSettingReviewerView(2)
        }

        /**
         * The title is reset directly, while hiding the popup and showing the cart icon are posted
         * through runOnUiThread.
         */
        fun onCancelSettingNickNamePopup() {
            binding.title = AppEnvironment.instance().review2Url.titleName
            binding.root.context.runOnUiThread {
                viewModel.hideSettingView(binding.vSettingReviewerNamePopupLayout.loSettingReviewNamePopup, binding.vSettingReviewerNamePopupLayout.vSettingReviewNamePopup)
                binding.vHeaderLayout.vMineCart.visibility = View.VISIBLE
            }
        }

        /**
         * View 2 is the real-name choice, and any other value, including null, takes the nickname
         * path. A request is sent only when one is built. Its tag routes a failure to the popup
         * warning text instead of the error dialog.
         */
        fun onClickSaveReviewerNameSetting() {
            val profileModifyRequest: ProfileModifyRequest? = when (viewModel.currentSettingReviewerView.value) {
                2 -> {
                    // True when the user already uses the real name; then the popup only closes
                    // and nothing is sent.
                    val needUpdateReviewerNameSetting = viewModel.user.value?.let { it.isRealName } ?: false
                    if (needUpdateReviewerNameSetting) {
                        clickHandler.onCancelSettingNickNamePopup()
                        null
                    } else {
                        ProfileModifyRequest(isUseRealName = true)
                    }
                }
                else -> {
                    val nickName = viewModel.inputNickNameInReviewSettingView.value ?: ""
                    when {
                        nickName.isEmpty() -> {
                            viewModel.nickNameCheckWarningText = "닉네임을 입력하세요."
                            null
                        }
                        !viewModel.isValidNickname -> {
                            viewModel.nickNameCheckWarningText = "닉네임 중복 확인을 해주세요."
                            null
                        }
                        // Reached only for a non-empty, validated nickname; one that contains a
                        // space builds no request.
                        nickName.isNotEmpty() && !nickName.contains(" ") -> {
                            ProfileModifyRequest(isUseRealName = false, nickName = nickName)
                        }
                        else -> {
                            null
                        }
                    }
                }
            }

            if (profileModifyRequest != null) {
                viewModel.networkRepository.callNetModifyMineProfile(profileModifyRequest, "NET_TAG_SAVE_NICK_AND_REAL_NAME")
            }
        }

        fun onClickGotoIntroduceExeperienceGroup() {
            IntentFactory.internalStartActivity(this@Review2MineActivity, Review2IntroduceExperienceGroupActivity::class.java, arrayOf())
        }

        /**
         * Builds a Link with fixed type and value and lets EventRouter decide the destination.
         */
        fun onClickGotoShopping() {
            val link = Link()
            link.setType(7)
            link.setValue("1000")
            EventRouter.doEvent(this@Review2MineActivity, link)
        }

        fun onClickCultureTickerReview() {
            // 컬쳐티켓 리뷰 작성페이지로 이동
            val cultureTicket = Link()
            cultureTicket.setMode(4)
            cultureTicket.setType(17)
            // The URL is empty unless onCreate kept a non-empty value for the RENRITO variant.
            cultureTicket.setValue(viewModel.cultureTicketLinkUrl.value)
            EventRouter.doEvent(this@Review2MineActivity, cultureTicket)
        }

        /**
         * Same action as the writable tab button.
         */
        fun onClickGotoWritableReviewTab() {
            onClickWritableReview()
        }
    }

    /**
     * A click on a deal does nothing. A click on an item opens the write screen for its
     * orderOptionNo, and the result returns under REQUEST_CODE_WRITE.
     */
    inner class WritableReviewClickHandler : ItemClickListener<WritableReviewItem> {
        override fun onDealClick(clickedItem: WritableReviewItem) {
            // 별도 동작 없음
        }

        override fun onItemClick(clickedItem: WritableReviewItem) {
            // 작성 가능 리뷰: Review2WriteActivity 열기
            startActivityForResult(IntentFactory.createIntent(this@Review2MineActivity, Review2WriteActivity::class.java, arrayOf<Pair<String, Any?>>("writeType" to Review2WriteActivity.WriteType.Write, "orderOptionNo" to clickedItem.orderOptionNo)), REQUEST_CODE_WRITE)
        }
    }

    /**
     * A click on a deal opens that deal. A click on an item opens the detail screen with its
     * reviewSeq, and edits or deletions return under REQUEST_CODE_REVIEW_DETAIL.
     */
    inner class CompletedReviewClickHandler : ItemClickListener<CompletedReviewItem> {
        override fun onDealClick(clickedItem: CompletedReviewItem) {
            DealNavigator.showDeal(this@Review2MineActivity, clickedItem.npDeal)
        }

        override fun onItemClick(clickedItem: CompletedReviewItem) {
            startActivityForResult(IntentFactory.createIntent(this@Review2MineActivity, Review2DetailActivity::class.java, arrayOf<Pair<String, Any?>>("INTENT_REVIEW_SEQ" to clickedItem.reviewSeq)), REQUEST_CODE_REVIEW_DETAIL)
        }
    }

    inner class ExperienceGroupClickHandler {
        fun onClickExperienceDeal(data: ExperienceGroupItem) {
            // Marks the list dirty so onResume reloads it after the deal screen returns.
            viewModel.isDirtyExperienceGroupList = true

            DealNavigator.showDeal(this@Review2MineActivity, data.npDeal)
        }

        fun onClickExperienceNotice(experienceGroupNotice: ReviewImageDataGroup?) {
            val experienceImages = experienceGroupNotice?.images
            // A null group, a null image list or an empty image list shows a toast and opens no
            // dialog.
            if (experienceImages == null || experienceImages.isEmpty()) {
                Toast.makeText(this@Review2MineActivity, "체험단 참여 안내 정보가 존재 하지 않습니다.", Toast.LENGTH_SHORT).show()
                return
            }

            // 이미 추가된 DialogFragment가 있으면 그대로 두고, 없으면 새로 만든다.
            val dialogFragment = supportFragmentManager.findFragmentByTag(experienceGroupDialogTag)
            // A dialog already added under the tag is left as it is. Only a new dialog gets the
            // callback that hides the dim.
            if (dialogFragment == null || dialogFragment !is DialogFragment) {
                val fragment = ReviewImageDialog(experienceGroupNotice!!.images!!) { viewModel.hideDialogDimBg(binding.vDimBg) }
                TraceLogger.addTrace("REGNoticeDlg")
                fragment.show(supportFragmentManager, experienceGroupDialogTag)
                // The dim background is shown only with a new dialog, whose callback hides it.
                viewModel.showDialogDimBg(binding.vDimBg)
            } else if (!dialogFragment.isAdded) {
                // A DialogFragment found under the tag but no longer added is shown again, with no
                // dim and no new callback; one that is still added is left as it is.
                dialogFragment.show(supportFragmentManager, experienceGroupDialogTag)
            }
        }
    }
}
