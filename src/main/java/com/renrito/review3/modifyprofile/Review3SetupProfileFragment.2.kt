package com.renrito.review3.modifyprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.category.util.UiHelper
import app.review.adapter.SetupProfileFragmentArgs
import app.review.adapter.Review3SetupProfileViewModel
import app.review.storepaging.AddStoreDialogHelper
import app.util5.doFadeInAnim
import app.util5.doFadeOutAnim
import extension.getCurrentStackSavedSateValue
import extension.removeCurrentStackSavedStateValue
import extension.setBackStackSavedStateValue
import com.renrito.R
import com.renrito.media.picker.entity.LocalMedia
import com.renrito.review3.common.CommonLogProt
import com.renrito.review3.common.MarketingChannelType
import com.renrito.review3.common.Review3BottomDialogProt
import com.renrito.review3.common.Review3ChoiceItem
import com.renrito.review3.common.Review3CommonFragmentViewProt
import com.renrito.review3.common.Review3CommonNetErrorProt
import com.renrito.review3.common.Review3DelayBlockBackFragmentBase
import com.renrito.review3.common.Review3HeaderBarClickHandlerBackTypeI
import com.renrito.review3.modifyprofile.model.Review3ProfileSnsUiModel
import com.renrito.utils.KeyboardDetectHelper
import databinding.FragmentReview3SetupProfileBinding
import java.util.Random
import java.util.regex.Pattern
import keyboard.hideIME
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toast.toastCheckIcon
import trace.TraceLogger.addTrace

class Review3SetupProfileFragment : Review3DelayBlockBackFragmentBase(), Review3CommonFragmentViewProt, Review3CommonNetErrorProt,
    CommonLogProt {
    private val args: SetupProfileFragmentArgs by navArgs()
    internal var binding: FragmentReview3SetupProfileBinding? = null

    internal val viewModel by viewModels<Review3SetupProfileViewModel>()

    companion object {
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
        var symbolCount = 0
        for (ch in text) {
            val type = Character.getType(ch)
            if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                symbolCount++
            }
        }
        return text.length - symbolCount / 2
    }

    inner class ClickHandler : Review3HeaderBarClickHandlerBackTypeI, Review3BottomDialogProt, Review3CommonNetErrorProt {
        val logName = "APP_프로필설정"

        /** 닉네임 중복확인 클릭 */
        fun onClickCheckValidUserName() {
            sendEventLogTracking(logName, "설정영역_클릭", "중복확인")
            sendCustomClickLogTracking(clickCode = "11")

            val userName = viewModel.inputReviewName.value.trim()
            if (userName.isEmpty()) {
                viewModel.viewModelScope.launch {
                    viewModel.inputValidUserNameResult.value = Review3ProfileSetupDelegateResult.Fail(getString(R.string.review3_common_msg_empty_user_name))
                }
            } else if (userName == viewModel.prevInputReviewName) {
                viewModel.viewModelScope.launch {
                    viewModel.inputValidUserNameResult.value = Review3ProfileSetupDelegateResult.Fail(getString(R.string.review3_common_msg_same_user_name))
                }
            } else if (!Pattern.matches("^[0-9a-zA-Z\uac00-\ud7a3 ]*\$", userName)) {
                viewModel.viewModelScope.launch {
                    viewModel.inputValidUserNameResult.value = Review3ProfileSetupDelegateResult.Fail(getString(R.string.review3_common_msg_invalid_user_name))
                }
            } else {
                // Only a non-empty, changed name in the allowed characters reaches the server
                // check.
                viewModel.viewModelScope.launch {
                    viewModel.checkValidUserName(userName)
                }
            }
        }

        fun onRemoveSnsLinkItem() {
            validateAddSnsLinkItem()
        }

        internal fun createSnsData(type: MarketingChannelType): Review3ProfileSnsUiModel {
            // Index in 0..99999 for a newly added row.
            val idx = Random().nextInt(100000)
            return Review3ProfileSnsUiModel(idx, type)
        }

        /** SNS 추가 버튼 클릭 */
        fun onClickAddSnsLink() {
            val marketTypeList = viewModel.marketingChannelTypes
            if (marketTypeList.isNotEmpty()) {
                // 마케팅타입 리스트를 팝업에 필요한 아이템 리스트로 변환 처리
                val choiceItems = marketTypeList.map { Review3ChoiceItem(it.code, it.text) }
                // 팝업 시
                showChoiceBottomDialog(
                    this@Review3SetupProfileFragment,
                    ClickHandler::class.java.simpleName + "SNS_List",
                    "플랫폼 선택",
                    choiceItems,
                    null
                ) { item ->
                    val type = viewModel.marketingChannelTypes.first { it.code == item.code }
                    binding!!.vSnsLink.addSnsLink(createSnsData(type))
                    validateAddSnsLinkItem(true)
                }
            } else {
                this@Review3SetupProfileFragment.toastCheckIcon("전달 받은 SNS 타입이 존재 하지 않습니다.")
            }
        }

        /**
         * An edited value wins; otherwise the stored value, with the two placeholder texts treated
         * as no link.
         */
        private fun getRealSnsLink(model: Review3ProfileSnsUiModel): String? {
            return model.onChangedValue.ifEmpty {
                if (model.value == "아이디 입력" || model.value == "주소 입력") null
                else model.value
            }
        }

        /** 기본 이미지로 변경 요청 */
        internal fun netSetModifyProfileImage() {
            viewModel.viewModelScope.launch {
                viewModel.showLoadingProgress()
                // The progress is hidden from the completion callback, in the view model scope.
                viewModel.deleteProfileImage {
                    viewModel.viewModelScope.launch { viewModel.hideLoadingProgress() }
                }
            }
        }

        /**
         * SNS 클릭 및 삭제 처리 시 추가버튼 노출 체크
         * @param isAnim 애니메이션 할지 안할지 여부
         */
        fun validateAddSnsLinkItem(isAnim: Boolean = true) {
            // A null item list counts as 0.
            val curCount = binding!!.vSnsLink.items?.size ?: 0
            // Fades run only when visibility actually changes; either path ends by recomputing the
            // save button state.
            if (isAnim) {
                if (curCount < LIMIT_ADD_SNS_LINK_COUNT) {
                    // 아직 등록 가능 상태
                    if (binding!!.btnAddSnsLink.visibility != View.VISIBLE) {
                        binding!!.btnAddSnsLink.doFadeInAnim {
                            binding!!.btnAddSnsLink.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // 갯수가 넘을 경우 삭제
                    if (binding!!.btnAddSnsLink.isVisible) {
                        binding!!.btnAddSnsLink.doFadeOutAnim {
                            binding!!.btnAddSnsLink.visibility = View.GONE
                        }
                    }
                }
            } else {
                binding!!.btnAddSnsLink.isVisible = (curCount < LIMIT_ADD_SNS_LINK_COUNT)
            }
            viewModel.checkAbleSaveBtn(binding!!.vSnsLink.items ?: emptyList(), binding!!.vStore.items ?: emptyList())
        }

        /** [매장추가] 버튼노출 조건 수행 */
        fun onRemoveStoreItem() {
            validateAddStoreItem()
        }

        /** [매장추가] 버튼 클릭 */
        fun onClickAddStore() {
            AddStoreDialogHelper(this@Review3SetupProfileFragment, binding!!.vStore.items ?: emptyList()) { store ->
                binding!!.vStore.addStore(store)
                validateAddStoreItem(true)
            }.show()
        }

        /**
         * [매장추가] 버튼 노출 조건 수행
         * @param isAnim true면 애니메이션 형태로 처리함
         */
        fun validateAddStoreItem(isAnim: Boolean = true) {
            val curCount = binding!!.vStore.items?.size ?: 0
            if (isAnim) {
                if (curCount < LIMIT_ADD_STORE_COUNT) {
                    // 아직 등록 가능 상태
                    if (binding!!.btnAddStore.visibility != View.VISIBLE) {
                        binding!!.btnAddStore.doFadeInAnim {
                            binding!!.btnAddStore.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // 갯수가 넘을 경우 삭제
                    if (binding!!.btnAddStore.visibility == View.VISIBLE) {
                        binding!!.btnAddStore.doFadeOutAnim {
                            binding!!.btnAddStore.visibility = View.GONE
                        }
                    }
                }
            } else {
                binding!!.btnAddStore.isVisible = (curCount < LIMIT_ADD_STORE_COUNT)
            }
            viewModel.checkAbleSaveBtn(binding!!.vSnsLink.items ?: emptyList(), binding!!.vStore.items ?: emptyList())
        }


        override fun onClickBack() {
            // A changed profile image goes back as a result so the previous screen sees it;
            // otherwise a plain pop.
            if (viewModel.isDirtyProfileImage) {
                setBackStackSavedStateValue(RETURN_KEY_SAVED_SETUP_PROFILE, Review3SetupUserProfileSaveData(changedProfileImage = viewModel.isDirtyProfileImage), true)
            } else {
                findNavController().popBackStack()
            }
        }

        /** 프로필 이미지 변경 */
        fun onClickChangeProfileImage() {
            val menuItem = listOf("사진 보관함", "기본 이미지로 변경")
                    .mapIndexed { index, item ->  Review3ChoiceItem(UiHelper.appendInt("C",index), item)  }

            showChoiceBottomDialog(
                this@Review3SetupProfileFragment,
                Review3SetupProfileFragment::class.simpleName ?: "N/A",
                "프로필 사진 바꾸기",
                menuItem,
                null
            ) { item ->
                if (item.code == "C1") {
                    // 기본 이미지로 변경
                    netSetModifyProfileImage()
                }
            }
        }

        /** [저장] 버튼 클릭 */
        fun onClickSave() {
            requireActivity().hideIME()

            sendEventLogTracking(logName, "상단메뉴바_클릭", "저장")
            sendCustomClickLogTracking(clickCode = "1")

            // isSaved == true also treats null as not saved; the screen is left only after the
            // delay.
            viewModel.onCallbackChangedItem(binding!!.vSnsLink.items ?: emptyList(), binding!!.vStore.items ?: emptyList()) { isSaved ->
                if (isSaved == true) {
                    // 성공시 - 프로필 화면으로 복귀하여 출력
                    viewModel.delayGoBackView {
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    private val clickHandler by lazy { ClickHandler() }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // binding is cleared only in onDestroy, so this setup and its collectors run once per
        // fragment instance; a recreated view reuses the same root.
        if (binding == null) {
            sendViewLogTracking("프로필설정")
            sendCustomViewLogTracking("0")

            binding = FragmentReview3SetupProfileBinding.inflate(inflater, container, false)
            binding!!.viewModel = viewModel
            binding!!.clickHandler = clickHandler
            binding!!.lifecycleOwner = viewLifecycleOwner

            // 자유글 글자수 조절 콜렉터 처리
            viewModel.viewModelScope.launch {
                viewModel.inputIntroduction.collectLatest { text ->
                    binding!!.textInputLayoutUserIntroduction.counterMaxLength = LIMIT_INPUT_COUNT + text.length - getIntroTextCount(text)
                }
            }
            // 프로필 화면에서 저장된 값을 반영함
            viewModel.viewModelScope.launch {
                viewModel.setProfileData(args.userProfileInfo)
                // 디폴트 데이터 변환력
                val snsList = args.userProfileInfo.marketingChannelList.mapIndexed { index, item -> Review3ProfileSnsUiModel(index, item.marketingChannelType, item.value) }
                // sns링크도 아이템 구성
                binding!!.vSnsLink.initLayout(snsList, clickHandler::onRemoveSnsLinkItem) {
                    viewModel.checkAbleSaveBtn(binding!!.vSnsLink.items ?: emptyList(), binding!!.vStore.items ?: emptyList())
                }
                // 기본 로드 시 버튼 제한 처리
                clickHandler.validateAddSnsLinkItem(false)
                // 매장 버튼 제한 처리
                binding!!.vStore.initLayout(args.userProfileInfo.recommendStoreList, clickHandler::onRemoveStoreItem) {
                    viewModel.checkAbleSaveBtn(binding!!.vSnsLink.items ?: emptyList(), binding!!.vStore.items ?: emptyList())
                }
                clickHandler.validateAddStoreItem(false)
            }
            viewModel.viewModelScope.launch {
                viewModel.inputReviewName.collect { value ->
                    if (value.trim() != viewModel.prevInputReviewName) {
                        // 이전 상태와 다르면 검증하라고 띄움
                        viewModel.inputValidUserNameResult.value = Review3ProfileSetupDelegateResult.Fail(getString(R.string.review3_common_msg_need_validate_user_name))
                    } else {
                        viewModel.inputValidUserNameResult.value = null
                    }
                }
            }

            // 키보드 리스너 - snsLink 화면을 상태값 처리 전용
            KeyboardDetectHelper(requireActivity()) {
                // On keyboard hide, focus is cleared and empty SNS rows are dropped, so save state
                // is rechecked.
                if (!it) {
                    // 히든처리
                    binding!!.vSnsLink.clearALlFocusAndRemoveEmptySns()
                    viewModel.checkAbleSaveBtn(binding!!.vSnsLink.items ?: emptyList(), binding!!.vStore.items ?: emptyList())
                }
            }

        }

        // Runs on every onCreateView so back presses go through onClickBack.
        initInterceptBackPress(this@Review3SetupProfileFragment, clickHandler::onClickBack)
        // viewLifecycleOwner differs for each view, so it is re-set even when the binding is
        // reused.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        addTrace(this::class.java.simpleName)

        // 미디어피커에서 선택한 이미지 목록
        val getPickedImageList = getCurrentStackSavedSateValue<List<LocalMedia>?>("RETURN_KEY_PICKED_MEDIA_ARRAY")
        // Only the first picked image is uploaded.
        if (getPickedImageList?.isNotEmpty() == true) {
            viewModel.viewModelScope.launch {
                viewModel.showLoadingProgress()
                viewModel.repository.reqAsyncUploadProfileImage(getPickedImageList.first()) {
                    viewModel.viewModelScope.launch { viewModel.hideLoadingProgress() }
                }
            }
        }
        // 값 초기화 - 미디어 피커 콜백 할때마다 재추적 방지를 위함
        removeCurrentStackSavedStateValue("RETURN_KEY_PICKED_MEDIA_ARRAY")
    }
}
