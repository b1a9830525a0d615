/*
 * Builds the click callback for a reply's options button and picks the options set by ownership of
 * the reply. For the user's own reply, it shows the own-reply options with an edit-style listener.
 * For anyone else's reply, it passes the report type plus report, hide, ban and channel-home
 * callbacks. The model and its list position go through to every listener so they act on the same
 * row.
 */
package com.renrito.review3.detail

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.renrito.review3.common.FromType
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("NOTHING_TO_INLINE")
internal inline fun Review3FeedDetailFragment.createReplyOptionsClickListener(
    clickHandler: Review3FeedDetailFragment.ClickHandler,
    model: Review3FeedDetailUiModel.Review3ReReplyUiModel,
    position: Int
): () -> Unit {
    return {
        // with(clickHandler) brings the handler's member extensions into scope;
        // this@createReplyOptionsClickListener makes the fragment their receiver.
        if (model.reply.isMine) {
            with(clickHandler) { this@createReplyOptionsClickListener.showMineReplyClickOptions(model,
                createMineReplyOptionListener(clickHandler, model, position)
            ) }
        } else {
            with(clickHandler) { this@createReplyOptionsClickListener.showOtherUserReplyClickOptions(model,
                viewModel.getReviewReportType(),
                createReportReplyListener(clickHandler, model, position),
                createHideReplyListener(clickHandler, model, position),
                { _: Boolean ->
                    if (viewModel.mId == model.reply.mId) {
                        // The Boolean argument is ignored. When the view model's mId equals the
                        // reply author's, a profile ban runs with success and fail listeners;
                        // !isBanUser toggles, so an already banned user is unbanned.
                        clickHandler.netProfileBanUser(
                            binding.list,
                            model.reply.mId,
                            model.reply.nickName,
                            !model.reply.isBanUser,
                            createProfileBanSuccessListener(),
                            createProfileBanFailListener()
                        )
                    } else {
                        // For any other author, a reply ban runs on the row at position, with the
                        // same toggle.
                        clickHandler.netReplyBan(binding.list, model.reply.mId, !model.reply.isBanUser, position)
                    }
                },
                {
                    // Runs on the main dispatcher in viewModelScope, because navigation must
                    // happen on the main thread.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        // Saved before navigate, so it stays set even when navigation fails.
                        stateBeforeNavigation = currentState
                        // Any exception thrown by navigate is caught and discarded here.
                        runCatching {
                            findNavController().navigate(
                                Review3FeedDetailFragmentDirections.actionFeedDetailToChannelHome(
                                    model.reply.mId,
                                    fromType = FromType.NAV_FRAGMENT
                                )
                            )
                        }
                    }
                }
            ) }
        }
    }
}
