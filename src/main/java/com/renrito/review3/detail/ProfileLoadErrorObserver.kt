/*
 * Reacts to profile load errors from the view model. Error code 9994 shows a failure dialog whose
 * two actions either refresh the feed or close the screen. Any other code shows a toast saying the
 * review does not exist. After that toast, a screen opened from a deep link navigates to the
 * channel home for mId, and any other entry closes the screen.
 */
package com.renrito.review3.detail

import androidx.navigation.fragment.findNavController
import com.renrito.review3.common.FromType
import com.renrito.review3.common.FromWhere
import kotlinx.coroutines.flow.collectLatest
import toast.toastInfoIcon

class ProfileLoadErrorObserver(private val fragment: Review3FeedDetailFragment) {

    suspend fun observe() {
        fragment.viewModel.isOccurProfileLoadError.collectLatest { result ->
            if (result == null) return@collectLatest
            if (fragment.binding == null) return@collectLatest

            if (result.code == 9994) {
                // The dialog helper's return value is kept in destroyCallback.
                fragment.destroyCallback = with(fragment) { fragment.showDialogOnResponseFailure(result,
                    { fragment.feedAdapter.refresh() },
                    { fragment.viewModel.setOnFinishFragment() }) }
            } else {
                fragment.toastInfoIcon("존재 하지 않는 리뷰 입니다..")
                val fromWhere = fragment.viewModel.fromWhere
                if (fromWhere == FromWhere.DEEP_LINK) {
                    // runCatching swallows any exception thrown by the navigation, so a failed
                    // navigation neither crashes nor falls back to closing.
                    runCatching {
                        // the second argument keeps its default value
                        fragment.findNavController().navigate(
                            FeedDetailDirections.actionFeedDetailToChannelHome(
                                fragment.viewModel.mId,
                                fromWhere = FromWhere.DEEP_LINK,
                                fromType = FromType.ACTIVITY
                            )
                        )
                    }
                } else {
                    fragment.viewModel.setOnFinishFragment()
                }
            }
        }
    }
}
