/*
 * Requests the profile for the view model's id inside visibleOnLoading and applies the result to
 * the fragment. Success stores the profile; error 9994 opens a retry dialog, and other errors show
 * a toast and, with finishOnError, go back.
 */
package com.renrito.review3.home

import androidx.navigation.fragment.findNavController
import com.renrito.review3.common.FromType
import network2.Result

internal class NetChannelHomeCoroutine(private val fragment: Review3ChannelHomeFragment, private val forceReload: Boolean, private val finishOnError: Boolean) {
    suspend operator fun invoke() {
        fragment.viewModel.visibleOnLoading {
            val result = fragment.viewModel.repository.reqSyncProfile(fragment.viewModel.mId)
            if (result is Result.Success) {
                val currentUserName = fragment.viewModel.profileData.value?.user?.userName
                val currentProfileImage = fragment.viewModel.profileData.value?.user?.profileImageUri

                // The old values are read before setProfileData replaces them, so with forceReload
                // a change to either the name or the image alone notifies the listener.
                if (forceReload && (result.resultData.user.userName != currentUserName || result.resultData.user.profileImageUri != currentProfileImage)) {
                    fragment.pageListener.updateProfileImageAndUserName(result.resultData.user.profileImageUri, result.resultData.user.userName)
                }
                fragment.viewModel.setProfileData(result.resultData, forceReload)
            } else if (result is Result.Error) {
                // 9994: the failure is shown as a dialog offering a retry
                if (result.code == 9994) {
                    // Retry repeats refreshData with the same finishOnError; the second action
                    // pops the nav stack for NAV_FRAGMENT and otherwise finishes the activity.
                    fragment.dismissPopup = with(fragment) { showDialogOnResponseFailure(result, {fragment.refreshData(finishOnError = finishOnError)}
                    ) {
                        if (fragment.viewModel.fromType == FromType.NAV_FRAGMENT) {
                            fragment.findNavController().popBackStack()
                        } else {
                            fragment.requireActivity().finish()
                        }
                    } }
                } else {
                    with(fragment) { showToastResponseFailure(result) }
                    if (finishOnError) {
                        fragment.clickHandler.onClickBack()
                    }
                }
            }

            // Cleared whatever the result was, before the loading block ends.
            fragment.returnedFromLogin = false
        }
    }
}
