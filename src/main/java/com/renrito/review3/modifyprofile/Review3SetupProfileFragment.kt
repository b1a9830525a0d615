/*
 * Edits a user's profile (nickname, introduction text, SNS links, recommended stores and profile
 * image) and hands the outcome back to the previous screen. The inner ClickHandler is bound into
 * the layout together with the view model. It reacts to taps, opens choice dialogs and keeps the
 * add buttons within their count limits. onCreateView inflates the binding once per fragment
 * instance and starts collectors in the view model's scope. On save, only the fields the view
 * model reports as changed are sent to the repository, and on success a
 * Review3SetupUserProfileSaveData is written under RETURN_KEY_SAVED_SETUP_PROFILE; onResume picks
 * up images returned by the media picker and starts their upload.
 */
package com.renrito.review3.modifyprofile

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding3.Review3SetupProfileBinding
import app.review.adapter.Review3SetupProfileViewModel
import app.review.adapter.SetupProfileFragmentArgs
import app.review.storepaging.AddStoreDialogHelper
import app.util4.KeyboardUtils.hideIME
import app.util5.doFadeInAnim
import app.util5.doFadeOutAnim
import app.util5.isNotNullEmpty
import com.renrito.media.picker.entity.LocalMedia
import com.renrito.review3.common.CommonLogProt
import com.renrito.review3.common.MarketingChannelType
import com.renrito.review3.common.Review3BottomDialogProt
import com.renrito.review3.common.Review3ChoiceItem
import com.renrito.review3.common.Review3CommonFragmentViewProt
import com.renrito.review3.common.Review3CommonNetErrorProt
import com.renrito.review3.common.Review3DelayBlockBackFragmentBase
import com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI
import com.renrito.review3.common.Review3RequestParams
import com.renrito.review3.modifyprofile.model.Review3ProfileSnsUiModel
import com.renrito.utils.KeyboardDetectHelper
import extension.getCurrentStackSavedSateValue
import extension.removeCurrentStackSavedStateValue
import extension.setBackStackSavedStateValue
import java.util.Random
import java.util.regex.Pattern
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import network2.Result
import toast.toastCheckIcon
import trace.TraceLogger.addTrace

/**
 * Back presses are intercepted through the base class and routed to ClickHandler.onClickBack, so
 * system back takes the same result-returning path as the header bar handler.
 */
class Review3SetupProfileFragment : Review3DelayBlockBackFragmentBase(), Review3CommonFragmentViewProt, Review3CommonNetErrorProt,
    CommonLogProt {
    /**
     * Its userProfileInfo seeds the view model, the SNS link list and the store list during the
     * one-time setup in onCreateView.
     */
    private val args: SetupProfileFragmentArgs by navArgs()

    /**
     * Only valid while _binding is set (from the first onCreateView until onDestroy); outside that
     * window the getter throws.
     */
    internal val binding: Review3SetupProfileBinding
        get() = _binding!!
    /**
     * Assigned in the first onCreateView and nulled only in onDestroy; the long-lived collectors
     * check it for null before touching views.
     */
    internal var _binding: Review3SetupProfileBinding? = null

    /**
     * Scoped to this fragment, and its viewModelScope hosts every coroutine launched here, so
     * those coroutines are not cancelled when the view is destroyed.
     */
    internal val viewModel by viewModels<Review3SetupProfileViewModel>()

    companion object {
        // Key for the result written to the previous back stack entry by onClickBack and by a
        // successful save.
        const val RETURN_KEY_SAVED_SETUP_PROFILE = "RETURN_KEY_SAVED_SETUP_PROFILE"

        /** 스토어 추가 갯수 제한 */
        const val LIMIT_ADD_STORE_COUNT = 10

        /** SNS 추가 갯수 제한*/
        const val LIMIT_ADD_SNS_LINK_COUNT = 5

        /** 입력 글자수 제한 */
        const val LIMIT_INPUT_COUNT = 100
    }

    override val customLogPage: String = "306"

    /** 서로게이트 문자와 기호 문자는 두 개를 한 글자로 세어 글자수를 구함 */
    private fun getIntroTextCount(text: String): Int {
        // Counts chars that are surrogates or OTHER_SYMBOL and subtracts half that count, rounded
        // down, from the UTF-16 length. An emoji is a surrogate pair, so "hi😀" has length 4 and
        // two surrogates, and counts 4 - 1 = 3. A lone "©" adds 1 to the symbol count, which
        // halves to 0, so "a©" counts 2.
        var symbolCount = 0
        for (ch in text) {
            val type = Character.getType(ch)
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                symbolCount++
            }
        }
        return text.length - symbolCount / 2
    }

    /**
     * Bound to the layout as clickHandler and also passed to the dialog handlers and the list
     * views' remove callbacks, so one lazily created instance serves the whole fragment.
     */
    inner class ClickHandler : Review3HeaderBarClickHandlerBackTypeI, Review3BottomDialogProt, Review3CommonNetErrorProt {
        /**
         * Event category passed with the tracking calls in onClickCheckValidUserName and
         * onClickSave.
         */
        val logName = "APP_프로필설정"

        /** 닉네임 중복확인 클릭 */
        fun onClickCheckValidUserName() {
            sendEventLogTracking(logName, "설정영역_클릭", "중복확인")
            sendCustomClickLogTracking(slot = "11")

            val fragment = this@Review3SetupProfileFragment
            // The trimmed name is checked in this order: empty, unchanged from
            // prevInputReviewName, then the character rule. Only a name that passes all three
            // reaches the server check; each earlier outcome runs its own coroutine block instead
            // of a request.
            val userName = viewModel.inputReviewName.value.trim()
            if (userName.isEmpty()) {
                viewModel.viewModelScope.launch(block = ValidateUserNameEmptyCoroutine(fragment))
            } else if (userName == viewModel.prevInputReviewName) {
                viewModel.viewModelScope.launch(block = ValidateUserNameDuplicateCoroutine(fragment))
            } else if (!Pattern.matches("^[0-9a-zA-Z\uac00-\ud7a3 ]*\$", userName)) {
                // The rule accepts only digits, ASCII letters, Hangul syllables (U+AC00 to U+D7A3)
                // and spaces, so "가나 다" passes while "abc_1" or "hi!" lands here.
                viewModel.viewModelScope.launch(block = ValidateUserNameRuleCoroutine(fragment))
            } else {
                viewModel.viewModelScope.launch {
                    // The nickname check runs inside the nickname state helper's visibleOnLoading,
                    // separate from the loading wrapper used by save.
                    viewModel.networkCheckNicknameStateHelper.visibleOnLoading(CheckUserNameCoroutine(fragment, userName))
                }
            }
        }

        fun onRemoveSnsLinkItem() {
            validateAddSnsLinkItem()
        }

        internal fun createSnsData(type: MarketingChannelType): Review3ProfileSnsUiModel {
            // New SNS entries get a random id in 0..99999, while entries loaded from the profile
            // use their list position as id.
            val idx = Random().nextInt(100000)
            return Review3ProfileSnsUiModel(idx, type)
        }

        /** SNS 추가 버튼 클릭 */
        fun onClickAddSnsLink() {
            val marketTypeList = viewModel.marketingChannelTypes
            // With no marketing channel types in the view model, a toast is shown instead of the
            // platform choice dialog.
            if (marketTypeList.isNotEmpty()) {
                // 마케팅타입 리스트를 팝업에 필요한 아이템 리스트로 변환 처리
                val choiceItems = marketTypeList.map { Review3ChoiceItem(it.code, it.text) }
                // 팝업 시
                this@Review3SetupProfileFragment.showChoiceBottomDialog(
                    ClickHandler::class.java.simpleName + "SNS_List",
                    "플랫폼 선택",
                    choiceItems,
                    null,
                    SnsTypeSelectedHandler(this@Review3SetupProfileFragment, this)
                )
            } else {
                this@Review3SetupProfileFragment.toastCheckIcon("전달 받은 SNS 타입이 존재 하지 않습니다.")
            }
        }

        private fun getRealSnsLink(model: Review3ProfileSnsUiModel): String? {
            // Prefers the edited value. When it is empty, this falls back to the stored value
            // unless that value is one of the two placeholder texts, in which case null is
            // returned and the link is left out of the request. For example, onChangedValue ""
            // with value "주소 입력" gives null.
            return model.onChangedValue.ifEmpty {
                if (model.value == "아이디 입력" || model.value == "주소 입력") null
                else model.value
            }
        }

        /** 기본 이미지로 변경 요청 */
        internal fun netSetModifyProfileImage() {
            viewModel.viewModelScope.launch {
                setModifyProfileImage(this@ClickHandler)
            }
        }

        /**
         * SNS 클릭 및 삭제 처리 시 추가버튼 노출 체크
         * @param isAnim 애니메이션 할지 안할지 여부
         */
        fun validateAddSnsLinkItem(isAnim: Boolean = true) {
            // A null item list counts as 0. With animation, the button fades only when its
            // visibility must change, and the new visibility is applied in the animation's end
            // callback. Without animation, as on the initial load, it is set at once. With 5
            // links, 5 < 5 fails and the button is hidden.
            val curCount = binding.vSnsLink.items?.size ?: 0
            if (isAnim) {
                if (curCount < LIMIT_ADD_SNS_LINK_COUNT) {
                    // 아직 등록 가능 상태
                    if (binding.btnAddSnsLink.visibility != View.VISIBLE) {
                        binding.btnAddSnsLink.doFadeInAnim {
                            binding.btnAddSnsLink.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // 갯수가 넘을 경우 삭제
                    if (binding.btnAddSnsLink.isVisible) {
                        binding.btnAddSnsLink.doFadeOutAnim {
                            binding.btnAddSnsLink.visibility = View.GONE
                        }
                    }
                }
            } else {
                binding.btnAddSnsLink.isVisible = (curCount < LIMIT_ADD_SNS_LINK_COUNT)
            }
            // Each check ends by re-evaluating the save button, since adding or removing an item
            // changes what can be saved.
            SaveButtonChecker(this@Review3SetupProfileFragment).invoke()
        }

        /** [매장추가] 버튼노출 조건 수행 */
        fun onRemoveStoreItem() {
            validateAddStoreItem()
        }

        /** [매장추가] 버튼 클릭 */
        fun onClickAddStore() {
            // The current store items, or an empty list, go to the dialog helper; a picked store
            // comes back through StoreSelectedHandler.
            AddStoreDialogHelper(this@Review3SetupProfileFragment, binding.vStore.items ?: emptyList(),
                StoreSelectedHandler(this@Review3SetupProfileFragment, this)).show()
        }

        /**
         * [매장추가] 버튼 노출 조건 수행
         * @param isAnim true면 애니메이션 형태로 처리함
         */
        fun validateAddStoreItem(isAnim: Boolean = true) {
            // Same flow as validateAddSnsLinkItem, but with the store limit of 10: at 9 stores the
            // button stays shown, and at 10 it is hidden.
            val curCount = binding.vStore.items?.size ?: 0
            if (isAnim) {
                if (curCount < LIMIT_ADD_STORE_COUNT) {
                    // 아직 등록 가능 상태
                    if (binding.btnAddStore.visibility != View.VISIBLE) {
                        binding.btnAddStore.doFadeInAnim {
                            binding.btnAddStore.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // 갯수가 넘을 경우 삭제
                    if (binding.btnAddStore.visibility == View.VISIBLE) {
                        binding.btnAddStore.doFadeOutAnim {
                            binding.btnAddStore.visibility = View.GONE
                        }
                    }
                }
            } else {
                binding.btnAddStore.isVisible = (curCount < LIMIT_ADD_STORE_COUNT)
            }
            SaveButtonChecker(this@Review3SetupProfileFragment).invoke()
        }


        override fun onClickBack() {
            // After a profile image change, leaving returns a result that reports only the image
            // change; otherwise the screen is popped with no result.
            if (viewModel.isDirtyProfileImage) {
                setBackStackSavedStateValue(RETURN_KEY_SAVED_SETUP_PROFILE, Review3SetupUserProfileSaveData(isChangedProfileImage = viewModel.isDirtyProfileImage), true)
            } else {
                findNavController().popBackStack()
            }
        }

        /** 프로필 이미지 변경 */
        fun onClickChangeProfileImage() {
            // Items get codes "C0" and "C1" from their index, and ProfileImageChoiceHandler
            // receives the chosen one.
            val menuItem = listOf("사진 보관함", "기본 이미지로 변경")
                    .mapIndexed { index, item ->  Review3ChoiceItem("C$index", item)  }

            this@Review3SetupProfileFragment.showChoiceBottomDialog(
                Review3SetupProfileFragment::class.simpleName ?: "N/A",
                "프로필 사진 바꾸기",
                menuItem,
                null,
                ProfileImageChoiceHandler(this@Review3SetupProfileFragment, this)
            )
        }

        /** [저장] 버튼 클릭 */
        fun onClickSave() {
            // The keyboard is hidden before the change check runs.
            hideIME(binding.root)

            sendEventLogTracking(logName, "상단메뉴바_클릭", "저장")
            sendCustomClickLogTracking(slot = "1")

            // Only the changed fields come back non-null, and only those are sent.
            viewModel.onCallbackChangedItem(binding.vSnsLink.items ?: emptyList(), binding.vStore.items ?: emptyList()) {
                    introduction, nickName, snsLinks, stores ->
                viewModel.viewModelScope.launch {
                    viewModel.visibleOnLoading {
                        // Stores keep their list position as the order value; a null list stays
                        // null, so nothing about stores is sent.
                        val recommendStores = stores?.mapIndexed { index, store ->
                            Review3RequestParams.UserRecommendStoreRequest(store.key, store.type.name, index)
                        }
                        // Links without a real value are dropped, but the index is the original
                        // position. With an empty link at position 1, the kept links carry order
                        // values 0 and 2.
                        val marketingChannels = snsLinks?.mapIndexedNotNull { index, model ->
                            val realLink = getRealSnsLink(model)
                            if (realLink.isNotNullEmpty()) {
                                Review3RequestParams.MarketingChannelRequest(model.type.code, realLink!!, index)
                            } else {
                                null
                            }
                        }
                        // Each argument is null unless that field changed.
                        val result = viewModel.repository.reqSyncSetModifyProfile(
                            userName = nickName,
                            introduction = introduction,
                            userMarketingChannelRequestList = marketingChannels,
                            userRecommendStoreRequestList = recommendStores
                        )
                        // Each flag tells the previous screen whether that field was part of this
                        // save; the image flag comes from the view model's image state rather than
                        // from this request.
                        if (result is Result.Success) {
                            this@Review3SetupProfileFragment.toastCheckIcon("프로필이 저장되었습니다.")
                            // 변경된 항목을 프로필 화면에 전달하며 복귀
                            val data = Review3SetupUserProfileSaveData(
                                nickName != null,
                                viewModel.isDirtyProfileImage,
                                introduction != null,
                                snsLinks != null,
                                stores != null
                            )
                            setBackStackSavedStateValue(RETURN_KEY_SAVED_SETUP_PROFILE, data, true)
                        } else if (result is Result.Error) {
                            // Any result other than Success or Error is left without feedback.
                            this@Review3SetupProfileFragment.showToastResponseFailure(result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Lazy, so the same instance is bound in onCreateView, handed to the back-press hook and used
     * by the list views.
     */
    private val clickHandler by lazy { ClickHandler() }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // _binding is cleared only in onDestroy, so this setup and its collectors run once per
        // fragment instance; a recreated view reuses the same root.
        if (_binding == null) {
            // View logs are sent once per fragment instance, not on each view recreation.
            sendViewLogTracking("프로필설정")
            sendCustomViewLogTracking("0")

            _binding = Review3SetupProfileBinding.inflate(inflater, container, false)
            binding.viewModel = viewModel
            binding.clickHandler = clickHandler
            binding.lifecycleOwner = viewLifecycleOwner

            // 자유글 글자수 조절 콜렉터 처리
            viewModel.viewModelScope.launch {
                // collectLatest cancels handling of an older introduction value when a newer one
                // arrives.
                viewModel.inputIntroduction.collectLatest { inputIntroduction ->
                    // 화면이 이미 해제된 경우 무시
                    if (_binding == null) return@collectLatest
                    // A null introduction sets the length to 0 and returns before the save button
                    // check and the filter update.
                    if (inputIntroduction == null) {
                        viewModel.setIntroductionLength(0)
                        return@collectLatest
                    }
                    SaveButtonChecker(this@Review3SetupProfileFragment).invoke()
                    // A count of 100 or more locks input at the current UTF-16 length. For
                    // example, 98 letters plus 2 emoji have length 102 and count 100, so
                    // LengthFilter(102) blocks further typing; under 100 the filters are cleared.
                    val count = getIntroTextCount(inputIntroduction)
                    viewModel.setIntroductionLength(count)
                    // 최대 길이에 도달하면 현재 길이 이상 입력되지 않도록 제한
                    binding.etInputIntroduction.filters = if (count >= LIMIT_INPUT_COUNT) {
                        arrayOf(InputFilter.LengthFilter(inputIntroduction.length))
                    } else {
                        arrayOf()
                    }
                }
            }
            // 프로필 화면에서 저장된 값을 반영함
            viewModel.viewModelScope.launch {
                // Runs once at setup. SNS items from the profile use their index as id, the
                // initial add-button checks run without animation, and each list view gets its own
                // remove callback and a SaveButtonChecker.
                viewModel.setProfileData(args.userProfileInfo)
                // 디폴트 데이터 변환력
                val snsList = args.userProfileInfo.marketingChannelList.mapIndexed { index, item -> Review3ProfileSnsUiModel(index, item.marketingChannelType, item.value) }
                // sns링크도 아이템 구성
                binding.vSnsLink.initLayout(snsList, clickHandler::onRemoveSnsLinkItem, SaveButtonChecker(this@Review3SetupProfileFragment))
                // 기본 로드 시 버튼 제한 처리
                clickHandler.validateAddSnsLinkItem(false)
                // 매장 버튼 제한 처리
                binding.vStore.initLayout(args.userProfileInfo.recommendStoreList, clickHandler::onRemoveStoreItem, SaveButtonChecker(this@Review3SetupProfileFragment))
                clickHandler.validateAddStoreItem(false)
            }
            // 이전 닉네임과 같거나 비어 있으면 검증된 것으로 처리
            viewModel.viewModelScope.launch {
                // Every nickname edit goes to UserNameCollector for as long as the view model's
                // scope is active.
                viewModel.inputReviewName.collect(UserNameCollector(this@Review3SetupProfileFragment))
            }

            // 키보드 리스너 - snsLink 화면을 상태값 처리 전용
            KeyboardDetectHelper(requireActivity()) {
                // The callback runs with false when the keyboard is hidden; only then is the SNS
                // link view cleared and the save button rechecked.
                if (!it) {
                    // 히든처리
                    binding.vSnsLink.clearALlFocusAndRemoveEmptySns()
                    SaveButtonChecker(this@Review3SetupProfileFragment).invoke()
                }
            }

        }

        // Runs on every view creation, outside the one-time block, passing clickHandler wrapped in
        // OnClickBackReference.
        initInterceptBackPress(OnClickBackReference(clickHandler))
        // Set again on every onCreateView because each new view has its own viewLifecycleOwner,
        // while the first assignment above runs only once.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        // Cleared here rather than when the view is destroyed, which is why the binding and its
        // root survive view recreation.
        _binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Records this screen's class name with the trace logger on every resume.
        addTrace(this::class.java.simpleName)

        // 미디어피커에서 선택한 이미지 목록
        val getPickedImageList = getCurrentStackSavedSateValue<List<LocalMedia>?>("RETURN_KEY_PICKED_MEDIA_ARRAY")
        // Only the first picked image is uploaded, with loading shown first and the outcome
        // reported to NetStateObserver. The key is removed afterwards whether or not images were
        // found, so the same result does not start another upload on the next resume.
        if (getPickedImageList?.isNotEmpty() == true) {
            viewModel.viewModelScope.launch {
                viewModel.showLoadingProgress()
                viewModel.repository.reqAsyncUploadProfileImage(getPickedImageList.first(), NetStateObserver(this@Review3SetupProfileFragment))
            }
        }
        // 값 초기화 - 미디어 피커 콜백 할때마다 재추적 방지를 위함
        removeCurrentStackSavedStateValue("RETURN_KEY_PICKED_MEDIA_ARRAY")
    }
}
