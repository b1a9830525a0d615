/*
 * Toggles the follow state of one list entry and handles the server's answer. On success it flips
 * the local flag, redraws that row and reports the new state to the shared view model's back
 * stack. On failure it decodes the error body and shows either a two-button dialog, a confirm
 * dialog or a network error popup with a retry. Because it is suspend and inline, it runs inside
 * the caller's coroutine.
 */
package com.renrito.review3.follow

import app.ad.id.AppUtils
import app.ad.id.showCommonPopUpDialog
import app.util5.isNotNullEmpty
import com.renrito.review3.common.Review3Errors
import com.renrito.review3.common.showNetworkErrorPopup
import kotlinx.serialization.json.Json

internal suspend inline fun reqFollowContinuation(
    fragment: FollowListFragment,
    position: Int
) {
    // It returns without a request when the list is not loaded, the position is out of range, or
    // the encoded id is null or empty.
    val follows = fragment.tabViewModel.follows ?: return
    val follow = follows.getOrNull(position) ?: return
    val mIdEnc = follow.mIdEnc.run { if (isNullOrEmpty()) return else this }
    // xor(true) negates the flag, so an entry that is followed (true) sends false, which is a
    // request to unfollow.
    val following = follow.isFollowing.xor(true)
    val response = fragment.tabViewModel.reqFollow(following, mIdEnc)
    if (response?.isSuccessful() == true) {
        // The flag flips only after a successful response, so a failed request leaves the row as
        // it was.
        follow.isFollowing = !follow.isFollowing
        fragment.binding.list.adapter?.notifyItemChanged(position)
        fragment.viewModel.updateBackStack(mIdEnc, follow.isFollowing)
    } else {
        // An empty or malformed body makes decoding throw, and runCatching turns that into null,
        // which leaves code null and errorMsg "".
        val errors = runCatching {
            Json.decodeFromString(Review3Errors.serializer(), response?.errorBody()?.string() ?: "")
        }.getOrNull()
        val code = errors?.getError()?.code
        val errorMsg = errors?.getError()?.detail ?: ""
        if (code == 6212 && errorMsg.isNotNullEmpty()) {
            fragment.showCommonPopUpDialog(
                message = errorMsg,
                rightBtnTextRes = R.string.btn_review3_word_yes,
                leftBtnTextRes = R.string.btn_review3_contents_list_confirm,
                rightBtnClickCallBack = {
                    fragment.sendGA("아니오")
                    fragment.sendCL("아니오")
                },
                leftBtnClickCallBack = {
                    fragment.sendGA("네")
                    fragment.sendCL("네")
                    fragment.viewModel.onMyFollowingTab?.invoke()
                }
            )
        } else if (code == 6200 && errorMsg.isNotNullEmpty()) {
            // The dialog dismisses itself on its button.
            AppUtils.createConfirmDialog(
                fragment.context,
                errorMsg,
                null
            ).show()
        } else {
            // Every other failure, including a null response, lands here, and the retry calls
            // reqFollow again for the same position.
            fragment.showNetworkErrorPopup(response) { fragment.reqFollow(position) }
        }
    }
}
