/*
 * Requests a profile update with an empty image URL, then acts on the result type: a toast and UI
 * reset on success, a failure toast on error.
 */
package com.renrito.review3.modifyprofile

import network2.Result
import toast.toastCheckIcon

/* 프로필 이미지 삭제 */
internal suspend fun Review3SetupProfileFragment.setModifyProfileImageResult(
    clickHandler: Review3SetupProfileFragment.ClickHandler
) {
    val result =
        viewModel.repository.reqSyncSetModifyProfile(profileImageUrl = "")
    when (result) {
        is Result.Success -> {
            // A Success wrapper alone is not enough; when isSuccess is false, nothing is shown or
            // changed.
            if (result.resultData.isSuccess) {
                toastCheckIcon("기본 프로필 이미지가 저장되었습니다.")
                viewModel.isDirtyProfileImage = true
                viewModel.setProfileUiImageUrl("")
            }
        }
        is Result.Error -> {
            // with(clickHandler) brings the handler into scope, so its member extension
            // showToastResponseFailure can be called on this fragment.
            with(clickHandler) { this@setModifyProfileImageResult.showToastResponseFailure(result) }
        }
        else -> {}
    }
}
