package com.renrito.review3.home

import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.util5.StringUtils
import com.renrito.review3.common.Review3BaseClickHandler
import com.renrito.review3.common.Review3UserWritableProduct
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import com.renrito.review3.follow.Type
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network2.Result
import toast.toast
import viewmodel.ChannelHomeViewModel

/**
 * 사용자 > 채널  _채널 홈
 */
@AndroidEntryPoint
class Review3ChannelHomeFragment : Review3BaseInteractionFragment() {

    @get:MainThread
    override val viewModel by viewModels<ChannelHomeViewModel>()

    override var userChannelLogKey: String? = null
    override var jobAfterLogin: Job? = null

    // 프로필 데이터 다시 불러오기
    fun loadProfile(isRefresh: Boolean = false, isShowLoading: Boolean = false) {
        // The request runs in the ViewModel's scope, so it is cancelled only when the ViewModel is
        // cleared.
        viewModel.viewModelScope.launch { viewModel.reqProfileData(isRefresh, isShowLoading) }
    }

    inner class Review3ChannelHomeClickHandler : Review3BaseClickHandler() {

        // 선택한 주문 상품으로 리뷰 작성 화면 이동
        val onSelectWritableProduct: (Review3UserWritableProduct) -> Unit = { selectedProduct ->
            runCatching {
                // runCatching drops any navigate failure, such as an action that does not exist
                // from the current destination.
                findNavController().navigate(
                    Review3ChannelHomeFragmentDirections.actionChannelHomeToReviewWrite(
                        orderOptionNo = selectedProduct.orderOptionNo
                    )
                )
            }
        }

        // 팔로우 / 언팔로우
        val onClickDoFollowing: () -> Unit = {
            jobAfterLogin = null
            viewModel.viewModelScope.launch {
                viewModel.networkDoFollowStateHelper.visibleOnLoading {
                    // 프로필 정보가 없으면 언팔로우 요청
                    val isWillFollowing = !(viewModel.profileData.value?.isFollowing ?: true)
                    val result = if (isWillFollowing) {
                        viewModel.repository.reqSyncFollow(viewModel.mId)
                    } else {
                        viewModel.repository.reqSyncUnfollow(viewModel.mId)
                    }

                    // A Success whose isSuccess is false also lands here, but only Result.Error
                    // gives feedback, so that case returns silently.
                    if (result !is Result.Success || !result.resultData.isSuccess) {
                        if (result is Result.Error) {
                            when (result.code) {
                                // 팔로우 가능 인원 초과
                                6212 -> showDialogOnNoMoreAddFollowerError(this@Review3ChannelHomeFragment, result.message) {
                                    runCatching {
                                        findNavController().navigate(
                                            Review3ChannelHomeFragmentDirections.actionChannelHomeToFollowList(
                                                "", type = Type.Following
                                            )
                                        )
                                    }
                                }

                                // On 9994 the dialog lets the user reload the profile or leave the
                                // screen.
                                9994 -> showDialogOnResponseFailure(result, { loadProfile() }, { onClickBack() })

                                else -> showToastResponseFailure(result)
                            }
                        }
                        // Returning here skips the count change, the back-stack record and the
                        // button update, so the screen keeps its old follow state.
                        return@visibleOnLoading
                    }

                    if (isWillFollowing) {
                        sendEventLogTracking(userChannelLogKey, "요약정보_클릭", "팔로우하기")
                        // An empty mId sends code "13"; any other mId sends "113".
                        sendCustomClickLogTracking(logCode = if (viewModel.mId.isEmpty()) "13" else "113")
                    }
                    // The count is changed locally by one instead of reloading the profile; a
                    // follow adds 1 and an unfollow subtracts 1.
                    viewModel.addFollowerCount(if (isWillFollowing) 1L else -1L)

                    // Stores the new follow state under mId in ReviewBackStackUpdateMgr.
                    ReviewBackStackUpdateMgr.setChangedFollow(viewModel.mId, isWillFollowing)
                    // profileData is changed in place, and this must happen before the call below,
                    // which reads isFollowing back from it.
                    viewModel.profileData.value?.isFollowing = isWillFollowing
                    viewModel.setCreateTopicAndFollowBtnState(
                        viewModel.profileData.value?.isMine == true,
                        viewModel.profileData.value?.isFollowing ?: true,
                        viewModel.profileData.value?.user?.isBanned == true,
                        viewModel.profileData.value?.user?.isUserReported == true,
                    )
                }
            }
        }

        // 더보기 : 내 채널이면 내 채널 옵션, 아니면 신고/차단 옵션
        val onClickMore: () -> Unit = {
            jobAfterLogin = null
            if (viewModel.profileData.value?.isMine == true) {
                doMyReviewHomeClickOptions(
                    this@Review3ChannelHomeFragment,
                    viewModel.profileData.value?.user?.profileAccessible,
                    { netSetProfileAccessibility() },
                    {
                        // If there is no share link, nothing is shared.
                        viewModel.profileData.value?.user?.linkShareProfile?.value?.let { shareUrl ->
                            startShareFeed(this@Review3ChannelHomeFragment, "채널 홈 URL 공유", shareUrl)
                        }
                    },
                )
            } else if (viewModel.profileData.value?.user != null) {
                showOtherReviewerHomeOptions(
                    this@Review3ChannelHomeFragment,
                    viewModel.profileData.value!!.user,
                    viewModel.profileData.value?.reviewReportType,
                    { item ->
                        if (StringUtils.isNotNullEmpty(item?.id) && StringUtils.isNotNullEmpty(item?.name)) {
                            // A report is sent only when the item has both a non-empty id and a
                            // non-empty name.
                            doReportUser(item!!.id, item.name)
                        }
                    },
                    { isBan -> doBanUser(isBan) },
                )
            } else {
                // Reached when the profile or its user is missing.
                toast("사용자 정보가 존재 하지 않습니다.")
            }
        }

        // 프로필 공개 여부 변경
        private fun netSetProfileAccessibility() {
            viewModel.viewModelScope.launch { viewModel.reqSetProfileAccessibility() }
        }

        // 사용자 신고
        private fun doReportUser(id: String?, name: String?) {
            viewModel.viewModelScope.launch { viewModel.reqReportUser(id, name) }
        }

        // 사용자 차단 / 차단 해제
        private fun doBanUser(isBan: Boolean) {
            viewModel.viewModelScope.launch { viewModel.reqBanUser(isBan) }
        }

        // 팔로우 가능 인원 초과 안내
        private fun showDialogOnNoMoreAddFollowerError(
            fragment: Fragment,
            message: String?,
            onClickFollowingList: () -> Unit,
        ) {
            // requireContext throws if the fragment is no longer attached.
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ -> onClickFollowingList() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
