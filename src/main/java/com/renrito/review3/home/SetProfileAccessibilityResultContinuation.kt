/*
 * Flips the profile's accessible flag on the server, then shows a matching toast and stores the
 * new value locally.
 */
package com.renrito.review3.home

import network2.Result
import toast.toastCheckIcon

/** 프로필 접근성 API */
internal suspend fun SetProfileAccessibilityResultContinuation(f: Review3ChannelHomeFragment) {
    // A missing user counts as accessible, so false is requested.
    val response = f.viewModel.repository.reqSetProfileAccessibility(!(f.viewModel.profileData.value?.user?.profileAccessible ?: true))
    when (response) {
        is Result.Success -> {
            // This still reads the old value, so an old value of false picks the public message;
            // setAccessibility must stay after this.
            val msg = if (!(f.viewModel.profileData.value?.user?.profileAccessible ?: true)) {
                "계정 공개가 설정되었습니다."
            } else {
                "계정 비 공개가 설정되었습니다."
            }

            f.toastCheckIcon(msg)
            f.viewModel.setAccessibility(!(f.viewModel.profileData.value?.user?.profileAccessible ?: true))
        }
        is Result.Error -> {
            with(f) { showToastResponseFailure(response) }
        }
        else -> {}
    }

}
