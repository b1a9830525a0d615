/*
 * Renders one reply row in the feed detail list and sends its clicks back to the fragment's
 * handler. The binding's clickHandler is set once, at construction, to an inner ReplyClickHandler.
 * Its methods forward the tapped reply along with the holder's current bindingAdapterPosition.
 * bindTo stores the reply and position on the binding and picks the text to show based on the
 * reply's moderation flags. Show/hide pairs toggle the loading overlays for the profile, helpful
 * and reply actions, and setLikeState updates the like icon and count.
 */
package com.renrito.review3.detail

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.util5.doFadeOutAnim
import com.renrito.R
import com.renrito.review3.common.ui.feed.Review3FeedProt
import com.renrito.review3.detail.model.Review3FeedDetailUiModel.Review3ReReplyUiModel
import app.databinding3.ReviewReplyItemBinding

class Review3ReplyViewHolder(val binding: ReviewReplyItemBinding, private val clickHandler: Review3FeedDetailFragment.ClickHandler) : RecyclerView.ViewHolder(binding.root), Review3FeedProt {

    init {
        // Assigned once here, so every later rebind reuses the same handler; only the data and
        // position on the binding change per item.
        binding.clickHandler = ReplyClickHandler()
    }

    inner class ReplyClickHandler {

        /* 유용한후기 클릭 이벤트 */
        fun onClickReplyHelpful(data: Review3ReReplyUiModel) {
            // The position is read at click time rather than at bind time, so it follows item
            // moves; it is RecyclerView.NO_POSITION if the item has been removed.
            this@Review3ReplyViewHolder.clickHandler.onClickReplyHelpful(data, this@Review3ReplyViewHolder.bindingAdapterPosition)
        }

        /* 답글 이동 클릭 이벤트 */
        fun onClickReplyWriteReply(data: Review3ReReplyUiModel) {
            // The argument order here is position first, unlike onClickReplyHelpful and
            // onClickReplyProfile.
            this@Review3ReplyViewHolder.clickHandler.onClickReplyWriteReply(this@Review3ReplyViewHolder.bindingAdapterPosition, data)
        }

        /* 댓글 프로필 클릭 이벤트 */
        fun onClickReplyProfile(data: Review3ReReplyUiModel) {
            this@Review3ReplyViewHolder.clickHandler.onClickReplyProfile(data, this@Review3ReplyViewHolder.bindingAdapterPosition)
        }

        /* 댓글 옵션 클릭 이벤트 */
        fun onClickReplyOptions(data: Review3ReReplyUiModel) {
            this@Review3ReplyViewHolder.clickHandler.onClickReplyOptions(this@Review3ReplyViewHolder.bindingAdapterPosition, data)
        }
    }

    fun bindTo(data: Review3ReReplyUiModel?, position: Int) {
        // A null item returns early and leaves the previously bound values on screen.
        data ?: return

        binding.apply {
            this.position = position
            this.data = data

            // The flags are checked in this order, so the first true one wins; for example, a
            // reply that is both deleted and reported shows the deleted text. A null flag counts
            // as false.
            if (data.reply.isBlind == true) {
                tvContents.setTextColor(Color.parseColor("#aaaaaa"))
                // A blinded reply still shows its own content, only in the dimmed color.
                tvContents.text = data.reply.content
            } else if(data.reply.isDeleted == true) {
                tvContents.setTextColor(Color.parseColor("#aaaaaa"))
                tvContents.text = "작성자가 삭제한 댓글입니다."
            } else if(data.reply.isBanUser == true) {
                tvContents.setTextColor(Color.parseColor("#aaaaaa"))
                tvContents.text = root.context.getString(R.string.review3_message_ban_user)
            } else if(data.reply.isUserReported == true) {
                tvContents.setTextColor(Color.parseColor("#aaaaaa"))
                tvContents.text = root.context.getString(R.string.review3_message_user_report)
            } else if(data.reply.isReport == true) {
                tvContents.setTextColor(Color.parseColor("#aaaaaa"))
                tvContents.text = "내가 신고한 댓글입니다."
            } else {
                tvContents.setTextColor(Color.parseColor("#333333"))
                kotlin.runCatching {
                    // The nickname and content are joined with a space, and the nickname is passed
                    // as a separate argument; if this throws, the same joined string is set as
                    // plain text.
                    tvContents.gatherLinksForText("${data.reply.nickName} ${data.reply.content}", data.reply.nickName)
                }.onFailure {
                    tvContents.text = "${data.reply.nickName} ${data.reply.content}"
                }
                tvContents.setLinkTextColor(Color.parseColor("#3c7cdf"))
                tvContents.setOnTextLinkClickListener { _, link ->
                    val context = binding.tvContents.context
                    // The tapped link and the view's context go to showReviewFeedWebView.
                    showReviewFeedWebView(context, link)
                }
            }
        }
    }

    fun showProgressProfileView() {
        binding.vProfileLoadingView.isVisible = true
    }

    fun hideProgressProfileView() {
        // Visibility is cleared inside the callback passed to doFadeOutAnim.
        binding.vProfileLoadingView.doFadeOutAnim { binding.vProfileLoadingView.isVisible = false }
    }

    fun showProgressHelpfulView() {
        binding.vHelpfulLoadingView.isVisible = true
    }

    @SuppressLint("SetTextI18n")
    fun setLikeState(isLiked: Boolean, likeCount: Long) {
        binding.apply {
            ivHelpfulIcon.isSelected = isLiked
            // The count is shown as the raw number with no formatting, which is why the lint
            // warning is suppressed.
            tvLikeCount.text = "$likeCount"
        }
    }

    fun hideProgressHelpfulView() {
        binding.vHelpfulLoadingView.doFadeOutAnim { binding.vHelpfulLoadingView.isVisible = false }
    }

    fun showProgressFullReplyView() {
        binding.vReplyLoadingView.isVisible = true
    }

    fun hideProgressFullReplyView() {
        binding.vReplyLoadingView.doFadeOutAnim { binding.vReplyLoadingView.isVisible = false }
    }

    companion object {
        fun create(parent: ViewGroup, clickHandler: Review3FeedDetailFragment.ClickHandler): Review3ReplyViewHolder {
            // The binding is inflated with attachToParent set to false, because RecyclerView
            // attaches item views itself.
            ReviewReplyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                return Review3ReplyViewHolder(this, clickHandler)
            }
        }
    }
}
