package com.renrito.review3.detail

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.renrito.review3.common.FromType
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.write.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class Review3FeedDetailFragment {

    inner class Review3FeedDetailClickHandler {

        inner class HelpfulAction(
            private val handler: Review3FeedDetailFragment.Review3FeedDetailClickHandler,
            private val fragment: Review3FeedDetailFragment,
            private val model: Review3FeedUiModel,
        ) : () -> Unit {
            override fun invoke() {
                handler.netProfileFeedHelpful(fragment.binding.list, model)
            }
        }

        // Option menu of a feed: edit/remove for the user's own feed, report/ban/profile for other users' feeds.
        inner class ClickOptions(
            private val handler: Review3FeedDetailFragment.Review3FeedDetailClickHandler,
            private val fragment: Review3FeedDetailFragment,
            private val model: Review3FeedUiModel,
        ) : () -> Unit {
            override fun invoke() {
                // The user's own feed offers edit/remove. Anyone else's feed offers report, ban
                // and profile.
                when (model.data.isMine) {
                    true -> handler.doMyUserClickOptions(fragment, {
                        // Runs on Main in viewModelScope, so navigation happens on the UI thread
                        // and is dropped if the view model is cleared.
                        fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
                            runCatching {
                                // runCatching discards any exception from navigate, so a failed
                                // move to the edit screen leaves the user on this screen instead
                                // of crashing.
                                fragment.findNavController().navigate(
                                    FeedDetailDirections.actionFeedDetailToReviewWrite(
                                        type = Type.Edit,
                                        seq = fragment.viewModel.reviewSeq,
                                        fromType = FromType.NAV_FRAGMENT,
                                    )
                                )
                            }
                        }
                    }, {
                        handler.netProfileRemoveFeed(fragment.binding.list, model, {
                            // The OK result is set before the finish request so it is in place
                            // when the screen closes.
                            fragment.viewModel.setResultValue(resultOk = true)
                            fragment.viewModel.setOnFinishFragment()
                        })
                    })
                    else -> handler.doOtherUserClickOptions(
                        fragment,
                        model.data,
                        fragment.viewModel.reviewReportType,
                        { isBlockUser, choiceItem ->
                            handler.netProfileReportFeed(fragment.binding.list, model,
                                isBlockUser,
                                choiceItem,
                                { isReported ->
                                    fragment.viewModel.setResultValue(reportProperty = isReported)
                                    // Only a successful report marks the model, sets the
                                    // report/ban state and flags a local update. Either way the
                                    // adapter is refreshed.
                                    when (isReported) {
                                        true -> {
                                            model.data.reported = true
                                            fragment.viewModel.setReportAndBanned()
                                            fragment.viewModel.setLocalUpdate(true)
                                            fragment.feedAdapter.refresh()
                                            // Item 0 is redrawn as well, so the feed at the top of
                                            // the list shows its reported state.
                                            fragment.binding.list.adapter?.notifyItemChanged(0)
                                        }
                                        else -> fragment.feedAdapter.refresh()
                                    }
                                    // Replies stay open only while the feed is not reported. A
                                    // reported feed disables input.
                                    fragment.viewModel.setIsAbleInputReply(!isReported)
                                }, {
                                    // This second callback also closes the screen, with an OK
                                    // result set first.
                                    fragment.viewModel.setResultValue(resultOk = true)
                                    fragment.viewModel.setOnFinishFragment()
                                }
                            )
                        },
                        { choiceItem ->
                            handler.netReportUser(fragment.binding.list,
                                model.data.mId,
                                model.data.userName,
                                choiceItem,
                                {
                                    // Reporting the user changes only the profile UI. The feed's
                                    // reported flag and reply input stay as they are.
                                    fragment.updateUiProfileForBanAndReportUser(isReport = true)
                                }, {
                                    fragment.viewModel.setResultValue(resultOk = true)
                                    fragment.viewModel.setOnFinishFragment()
                                }
                            )
                        },
                        { isBan ->
                            handler.netProfileBanUser(fragment.binding.list,
                                model.data.mId,
                                model.data.userName,
                                isBan,
                                { isBanned ->
                                    fragment.updateUiProfileForBanAndReportUser(isBan = isBanned)
                                }, {
                                    fragment.viewModel.setResultValue(resultOk = true)
                                    fragment.viewModel.setOnFinishFragment()
                                }
                            )
                        },
                        {
                            fragment.viewModel.viewModelScope.launch(Dispatchers.Main) {
                                handler.onClickFeedProfile(model)
                            }
                        }
                    )
                }
            }
        }
    }
}
