/*
 * Defines the row types of a feed detail list and the DiffUtil callback that compares them. A row
 * is either a wrapped feed model or a reply row. The top-level DIFF first checks that both items
 * are the same subtype, then hands off to that subtype's own comparison, so a feed row and a reply
 * row never match. Reply rows are compared by their reply through Review3Reply.DIFF, together with
 * the isReplyOfReply flag.
 */
package com.renrito.review3.detail.model

import androidx.recyclerview.widget.DiffUtil
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.detail.net.Review3Reply

sealed class Review3FeedDetailUiModel {
    companion object {
        // Items and contents are compared by delegating to the matching check of the wrapped model's DIFF
        val DIFF = object : DiffUtil.ItemCallback<Review3FeedDetailUiModel>() {
            // Returns true only when both items are the same subtype and the wrapped check agrees;
            // for example, a Review3FeedDetail against a Review3ReReplyUiModel fails both branches
            // and yields false.
            private fun isSame(
                oldItem: Review3FeedDetailUiModel,
                newItem: Review3FeedDetailUiModel
            ): Boolean {
                return (oldItem is Review3FeedDetail &&
                        newItem is Review3FeedDetail &&
                        Review3FeedUiModel.DIFF.areItemsTheSame(
                            oldItem.feedUiModel,
                            newItem.feedUiModel
                        )) ||
                        (oldItem is Review3ReReplyUiModel &&
                                newItem is Review3ReReplyUiModel &&
                                Review3ReReplyUiModel.DIFF.areItemsTheSame(
                                    oldItem,
                                    newItem
                                ))
            }

            override fun areItemsTheSame(
                oldItem: Review3FeedDetailUiModel,
                newItem: Review3FeedDetailUiModel
            ): Boolean {
                return isSame(oldItem, newItem)
            }

            // DiffUtil only asks for contents after areItemsTheSame returned true, so the subtype
            // checks here already hold and only the wrapped contents check decides.
            override fun areContentsTheSame(
                oldItem: Review3FeedDetailUiModel,
                newItem: Review3FeedDetailUiModel
            ): Boolean {
                // The contents check of each wrapped DIFF is used here.
                return (oldItem is Review3FeedDetail &&
                        newItem is Review3FeedDetail &&
                        Review3FeedUiModel.DIFF.areContentsTheSame(
                            oldItem.feedUiModel,
                            newItem.feedUiModel
                        )) ||
                        (oldItem is Review3ReReplyUiModel &&
                                newItem is Review3ReReplyUiModel &&
                                Review3ReReplyUiModel.DIFF.areContentsTheSame(
                                    oldItem,
                                    newItem
                                ))
            }
        }
    }

    /**
     * A reply row whose isReplyOfReply flag defaults to false and counts toward the row's
     * identity.
     */
    class Review3ReReplyUiModel(
        var reply: Review3Reply,
        val isReplyOfReply: Boolean = false
    ) : Review3FeedDetailUiModel() {

        companion object {
            val DIFF = object : DiffUtil.ItemCallback<Review3ReReplyUiModel>() {
                private fun isSame(
                    oldItem: Review3ReReplyUiModel,
                    newItem: Review3ReReplyUiModel
                ): Boolean {
                    // Because the flag is part of identity, the same reply with true on one side
                    // and false on the other counts as two different rows, so DiffUtil removes and
                    // inserts them instead of updating one.
                    return Review3Reply.DIFF.areItemsTheSame(
                        oldItem.reply,
                        newItem.reply
                    ) && oldItem.isReplyOfReply == newItem.isReplyOfReply
                }

                override fun areItemsTheSame(
                    oldItem: Review3ReReplyUiModel,
                    newItem: Review3ReReplyUiModel
                ): Boolean {
                    return isSame(oldItem, newItem)
                }

                override fun areContentsTheSame(
                    oldItem: Review3ReReplyUiModel,
                    newItem: Review3ReReplyUiModel
                ): Boolean {
                    return Review3Reply.DIFF.areContentsTheSame(
                        oldItem.reply,
                        newItem.reply
                    ) && oldItem.isReplyOfReply == newItem.isReplyOfReply
                }
            }
        }
    }

    /**
     * Wraps the feed itself, so its identity and contents come from Review3FeedUiModel.DIFF.
     */
    class Review3FeedDetail(val feedUiModel: Review3FeedUiModel) : Review3FeedDetailUiModel()
}
