package com.renrito.review3.modifyprofile

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.renrito.review3.common.Review3RequestParams
import com.renrito.review3.common.Review3ResponseFailureHandler
import com.renrito.review3.modifyprofile.model.Review3ProfileSnsUiModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import network2.Result
import toast.toastCheckIcon
import app.util5.isNotNullEmpty
import extension.setBackStackSavedStateValue
import app.review.adapter.Review3SetupProfileViewModel

internal class Review3SetupProfileFragment : Fragment() {

    /**
     * Only valid between onCreateView and onDestroyView; outside that window the getter throws.
     */
    private val binding: Review3SetupProfileBinding
        get() = _binding!!
    private var _binding: Review3SetupProfileBinding? = null

    val viewModel: Review3SetupProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = Review3SetupProfileBinding.inflate(inflater, container, false)

        // viewModelScope outlives the view, so this collector can run after onDestroyView; the
        // binding getter would then throw, which is why the null check below is needed.
        viewModel.viewModelScope.launch {
            viewModel.inputIntroduction.collectLatest { inputIntroduction ->
                // 화면이 이미 해제된 경우 무시
                if (_binding == null) return@collectLatest
                // A null introduction resets the shown length to 0 and skips the save-button
                // check.
                if (inputIntroduction == null) {
                    viewModel.setIntroductionLength(0)
                    return@collectLatest
                }
                viewModel.checkAbleSaveBtn(
                    binding.vSnsLink.items ?: emptyList(),
                    binding.vStore.items ?: emptyList()
                )
                val count = getIntroTextCount(inputIntroduction)
                viewModel.setIntroductionLength(count)
                // 최대 길이에 도달하면 현재 길이 이상 입력되지 않도록 제한
                if (count >= 100) {
                    // Count equals the text length, so at 100 characters the filter becomes
                    // LengthFilter(100) and further typing is rejected.
                    binding.etInputIntroduction.filters =
                        arrayOf(InputFilter.LengthFilter(inputIntroduction.length))
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clickHandler = Review3SetupProfileClickHandler()
        // Removing an item re-evaluates whether the add button should be shown.
        binding.vSnsLink.setOnRemoveItemListener(clickHandler::onRemoveSnsLinkItem)
        binding.vSnsLink.setOnChangedItemListener {
            viewModel.checkAbleSaveBtn(
                binding.vSnsLink.items ?: emptyList(),
                binding.vStore.items ?: emptyList()
            )
        }
        binding.vStore.setOnRemoveItemListener(clickHandler::onRemoveStoreItem)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding is what lets the collector in onCreateView detect a released view.
        this._binding = null
    }

    private fun getIntroTextCount(text: String): Int = text.length

    inner class Review3SetupProfileClickHandler : Review3ResponseFailureHandler {

        fun onClickCheckValidUserName(userName: String) {
            viewModel.viewModelScope.launch {
                viewModel.networkCheckNicknameStateHelper.visibleOnLoading {
                    viewModel.reqCheckValidUserName(userName)
                }
            }
        }

        fun onClickSave() {
            viewModel.requestSaveProfile { introduction: String?, nickName: String?,
                                           snsLinks: List<Review3ProfileSnsUiModel>?,
                                           stores: List<com.renrito.review3.modifyprofile.store.model.Review3SearchStore>? ->
                viewModel.viewModelScope.launch {
                    viewModel.visibleOnLoading {
                        // The list position is sent as each store's order.
                        val recommendStores = stores?.mapIndexed { index, store ->
                            Review3RequestParams.UserRecommendStoreRequest(store.key, store.type.name, index)
                        }
                        // Null or empty links are dropped, but the index still comes from the full
                        // list, so positions can skip. For links [a, "", b], only indexes 0 and 2
                        // are sent.
                        val marketingChannels = snsLinks?.mapIndexedNotNull { index, model ->
                            val realLink = getRealSnsLink(model)
                            if (realLink.isNotNullEmpty()) {
                                Review3RequestParams.MarketingChannelRequest(model.type.code, realLink, index)
                            } else {
                                null
                            }
                        }
                        val result = viewModel.repository.reqSyncSetModifyProfile(
                            nickName = nickName,
                            introduction = introduction,
                            marketingChannels = marketingChannels,
                            recommendStores = recommendStores
                        )
                        if (result is Result.Success) {
                            this@Review3SetupProfileFragment.toastCheckIcon("프로필이 저장되었습니다.")
                            // 변경된 항목을 이전 화면에 전달
                            val data = Review3SetupUserProfileSaveData(
                                nickName != null,
                                viewModel.isDirtyProfileImage,
                                introduction != null,
                                snsLinks != null,
                                stores != null
                            )
                            this@Review3SetupProfileFragment.setBackStackSavedStateValue(
                                "RETURN_KEY_SAVED_SETUP_PROFILE",
                                data,
                                true
                            )
                        } else if (result is Result.Failure) {
                            // Any result other than Success or Failure is left without feedback.
                            this@Review3SetupProfileFragment.showToastResponseFailure(result)
                        }
                    }
                }
            }
        }

        fun onRemoveSnsLinkItem() {
            viewModel.checkAddSnsLinkButton(
                binding.vSnsLink.items,
                onShow = { binding.btnAddSnsLink.visibility = View.VISIBLE },
                onHide = { binding.btnAddSnsLink.visibility = View.GONE }
            )
        }

        fun onRemoveStoreItem() {
            viewModel.checkAddStoreButton(
                binding.vStore.items,
                onShow = { binding.btnAddStore.visibility = View.VISIBLE },
                onHide = { binding.btnAddStore.visibility = View.GONE }
            )
        }

        private fun getRealSnsLink(model: Review3ProfileSnsUiModel): String? = model.link
    }
}
