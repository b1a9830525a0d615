/*
 * Handles a successful edit by showing a check-icon toast, clearing the progress flag and building
 * an Edit callback record. The record takes the view model's id and attachments plus the submitted
 * satisfaction and content. How the record is returned depends on fromType: a navigation fragment
 * gets it through back-stack saved state, and an activity caller gets it as a RESULT_OK intent
 * extra before the activity finishes. Any other source gets nothing.
 */
package com.renrito.review3.write

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenResumed
import extension.setBackStackSavedStateValue
import com.renrito.review3.common.FromType
import com.renrito.review3.home.common.Review3WriteAndEditCallBackData
import kotlinx.coroutines.launch
import toast.toastCheckIcon

internal class RegisterEditSuccessCoroutine(
    private val fragment: Review3WriteFragment,
    private val registerParam: Review3WriteFragment.Review3RegisterParam,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke() {
        // The {writeType} placeholder is replaced with a fixed word before the toast is shown.
        fragment.toastCheckIcon("게시물이 {writeType}되었습니다.".replace("{writeType}", "수정"))
        fragment.viewModel.isProgress.value = false
        val data = Review3WriteAndEditCallBackData(
            Type.Edit,
            fragment.viewModel.id,
            registerParam.satisfaction,
            registerParam.content,
            fragment.viewModel.attached
        )

        when (fragment.viewModel.fromType) {
            FromType.NAV_FRAGMENT -> {
                fragment.viewModel.viewModelScope.launch {
                    // whenResumed suspends until the fragment is resumed, so both saved-state
                    // writes wait for that.
                    fragment.whenResumed {
                        fragment.setBackStackSavedStateValue("RETURN_KEY_IS_FORCE_REFRESH_1", forceRefresh)
                        fragment.setBackStackSavedStateValue("review3RegisterBundle", data, true)
                    }
                }
            }
            FromType.ACTIVITY -> {
                fragment.apply {
                    val activity = requireActivity()
                    val intent: Intent = Intent().also { i: Intent ->
                        i.putExtra("review3RegisterBundle", data)
                    }
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
            else -> {}
        }
    }
}
