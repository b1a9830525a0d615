/*
 * Handles the result of a profile image upload for the setup profile fragment. Every result first
 * hides the loading progress. On success, the new image uri is recorded for back-stack updates and
 * pushed to the UI, the image is marked dirty, and a toast is shown. An error either offers a
 * retry dialog or shows a failure toast.
 */
package com.renrito.review3.modifyprofile

import app.ad.id.showCommonPopUpDialog
import app.util5.launchOnLifecycleScope
import androidx.lifecycle.viewModelScope
import com.renrito.review3.common.Review3UploadImageResultData
import com.renrito.review3.common.ReviewBackStackUpdateMgr
import kotlinx.coroutines.launch
import network2.Result
import toast.toastCheckIcon

class NetStateObserver(private val fragment: Review3SetupProfileFragment) : Function1<Result<Review3UploadImageResultData>, Unit> {

    override fun invoke(netState: Result<Review3UploadImageResultData>) {
        // Uses viewLifecycleOwner, so this needs the fragment's view to exist when the result
        // arrives.
        fragment.viewLifecycleOwner.launchOnLifecycleScope {
            fragment.viewModel.hideLoadingProgress()
        }
        netState.let {
            when(it) {
                is Result.Success -> {
                    // 이미지 업로드에 성공했을 경우
                    ReviewBackStackUpdateMgr.setNeedUpdateChannelProfileImage(it.resultData.uri)
                    fragment.viewModel.viewModelScope.launch {
                        fragment.viewModel.setProfileUiImageUrl(it.resultData.uri)
                    }
                    // This is set right away, possibly before the launched UI update above has
                    // run.
                    fragment.viewModel.isDirtyProfileImage = true
                    fragment.toastCheckIcon("프로필이 저장되었습니다.")
                }
                is Result.Error -> {
                    // 전송 실패 코드일 경우 재전송 여부를 묻는다
                    if (it.code == 9996) {
                        // If a 9996 error carries no retry callback, nothing is shown to the user.
                        it.retry?.let {retry ->
                            fragment.showCommonPopUpDialog("프로필 사진 전송에 실패 했습니다.\n다시 시도하시겠습니까?", "재전송" to retry, "취소" to ({}))
                        }
                    } else {
                        with(fragment) { fragment.showToastResponseFailure(it) }
                    }
                }
                else -> {}
            }
        }
    }
}
