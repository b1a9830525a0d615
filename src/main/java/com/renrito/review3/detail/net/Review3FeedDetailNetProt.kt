/*
 * Turns the review feed detail screen's reply, report, ban, wish, helpful and feed-removal actions
 * into RecyclerView extensions. Most of them read netParams, launch a coroutine in its view
 * model's viewModelScope, and pass the list, the params and their arguments to a suspend request
 * function. Clearing the view model cancels that scope, and any request still running with it.
 * After a result, the request uses the list to reach bound view holders and the adapter. For
 * example, deleteReplyRequest marks the reply deleted, rebinds its row, notifies the adapter and
 * drops the backing data. On error code 9994 it offers a dialog whose retry calls netDeleteReply
 * again.
 */
package com.renrito.review3.detail.net

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.Review3ChoiceItem
import com.renrito.review3.common.Review3CommonNetErrorProt
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.common.ui.feed.Review3FeedListItemForViewPagerMediaTypeVH
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.detail.FeedDetailAdapter
import com.renrito.review3.detail.Review3ReplyViewHolder
import com.renrito.review3.detail.model.Review3FeedDetailUiModel.Review3ReReplyUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

interface Review3FeedDetailNetProt : Review3CommonNetErrorProt {
    /**
     * Supplies the view model, whose scope and repository the requests use, and the fragment that
     * shows the failure dialogs and toasts.
     */
    val netParams: Review3FeedDetailNetParams

    /**
     * The adapter must be a FeedDetailAdapter; any other adapter, or none, makes the cast throw.
     */
    fun RecyclerView.doReloadList() {
        (adapter as FeedDetailAdapter).refresh()
    }

    /**
     * Returns null when the row at this position is not bound now, or when its holder is of
     * another type. deleteReplyRequest then skips the direct rebind and relies on
     * notifyItemChanged alone.
     */
    fun RecyclerView.getReplyVh(position: Int): Review3ReplyViewHolder? {
        return findViewHolderForAdapterPosition(position) as? Review3ReplyViewHolder
    }

    /**
     * Looks only at adapter position 0, and gives null once that row has scrolled off and been
     * unbound.
     */
    fun RecyclerView.getProfileVh(): Review3FeedListItemForViewPagerMediaTypeVH? {
        return findViewHolderForAdapterPosition(0) as? Review3FeedListItemForViewPagerMediaTypeVH
    }

    fun RecyclerView.netReportUser(
        mId: String,
        userName: String,
        item: Review3ChoiceItem?,
        onSuccessCallback: () -> Unit,
        onNotExistsFeed: () -> Unit
    ) {
        // A null choice item ends the call before any coroutine is launched.
        item ?: return
        with(netParams) {
            viewModel.viewModelScope.launch {
                // Inside launch, a bare this is the CoroutineScope, so the labels pick out the
                // list and the netParams instance explicitly.
                reportUserSuspend(this@netReportUser, this@with
                    , mId, item, userName, onSuccessCallback, onNotExistsFeed)
            }
        }
    }

    /**
     * Unlike the other actions, it uses the scope and repository that the caller passes in rather
     * than those in netParams, and it reports only a Boolean through onResult.
     */
    private fun RecyclerView.netReplyList(
        scope: CoroutineScope,
        repository: ReviewRepository,
        sequence: String,
        onResult: (Boolean) -> Unit
    ) {
        scope.launch {
            // Hands the protocol itself to the request as well, so the request can call back into
            // these extensions.
            replyListRequest(repository, sequence, this@Review3FeedDetailNetProt, this@netReplyList, onResult)
        }
    }

    fun RecyclerView.netSendReply(replyComment: String, completed: () -> Unit) {
        with(netParams) {
            viewModel.viewModelScope.launch {
                sendReplySuspend(this@netSendReply, this@with, replyComment, completed)
            }
        }
    }

    fun RecyclerView.netSendReplyOfReply(
        index: Int,
        replyData: Review3ReReplyUiModel,
        replyComment: String,
        reply: Pair<Int, Review3ReReplyUiModel>?,
        completed: () -> Unit
    ) {
        with(netParams) {
            viewModel.viewModelScope.launch {
                // Passes the reply's index and the optional pair through unchanged; only the
                // request decides how they are used.
                sendReplyOfReply(this@Review3FeedDetailNetProt, this@netSendReplyOfReply
                    , index, this@with, replyData, replyComment, reply, completed)
            }
        }
    }

    fun RecyclerView.netProfileBanUser(
        mId: String,
        userName: String,
        flag: Boolean,
        onSuccessCallback: (Boolean) -> Unit,
        onNotExistsFeed: () -> Unit
    ): Unit = with(netParams) {
        // The declared Unit type makes with's lambda return Unit, so the launched Job is thrown
        // away and callers cannot cancel or await it. The same holds for every action declared
        // this way.
        viewModel.viewModelScope.launch {
            banUserFeed(this@Review3FeedDetailNetProt, this@netProfileBanUser, this@with, mId, flag
                , userName, onSuccessCallback, onNotExistsFeed)
        }
    }

    fun RecyclerView.netProfileFeedWish(feed: Review3FeedUiModel): Unit = with(netParams) {
        viewModel.viewModelScope.launch {
            netProfileFeedWishRequest(this@netProfileFeedWish, feed, this@with)
        }
    }

    /**
     * 리뷰 도움돼요
     */
    fun RecyclerView.netProfileFeedHelpful(feed: Review3FeedUiModel): Unit = with(netParams) {
        viewModel.viewModelScope.launch {
            netProfileFeedHelpfulRequest(this@netProfileFeedHelpful, this@with, feed)
        }
    }

    /**
     * 피드 신고
     */
    fun RecyclerView.netProfileReportFeed(
        feed: Review3FeedUiModel,
        flag: Boolean,
        item: Review3ChoiceItem?,
        onSuccessCallback: (Boolean) -> Unit,
        onNotExistsFeed: () -> Unit
    ): Unit = with(netParams) {
        viewModel.viewModelScope.launch {
            netProfileReportFeedRequest(this@netProfileReportFeed
                , flag, item, this@with, feed, onSuccessCallback, onNotExistsFeed)
        }
    }

    fun RecyclerView.netProfileRemoveFeed(feed: Review3FeedUiModel, onDeleteCallBack: () -> Unit): Unit = with(netParams) {
        viewModel.viewModelScope.launch {
            netProfileRemoveFeedRequest(this@netProfileRemoveFeed, this@with, feed
                , onDeleteCallBack)
        }
    }

    fun RecyclerView.netReplyReport(
        position: Int,
        replyData: Review3ReReplyUiModel,
        reportType: String,
        comment: String
    ): Unit = with(netParams) {
        viewModel.viewModelScope.launch {
            replyReportRequest(this@with, replyData, reportType, comment
                , this@netReplyReport, position)
        }
    }

    fun RecyclerView.netReplyReportCancel(position: Int, replyData: Review3ReReplyUiModel): Unit = with(netParams) {
        viewModel.viewModelScope.launch {
            // The cancel and report-user variants also receive the protocol, unlike
            // netReplyReport.
            netReplyReportCancelLoading(this@with, replyData
                , this@netReplyReportCancel, position, this@Review3FeedDetailNetProt)
        }
    }

    fun RecyclerView.netReplyReportUser(
        position: Int,
        replyData: Review3ReReplyUiModel,
        reportType: String, comment: String
    ): Unit = with(netParams) {
        viewModel.viewModelScope.launch {
            netReplyReportUserLoading(this@with, replyData, this@netReplyReportUser, position
                , this@Review3FeedDetailNetProt, reportType, comment)
        }
    }

    fun RecyclerView.netReplyBan(mId: String, flag: Boolean, position: Int): Unit = with(netParams) {
        viewModel.viewModelScope.launch {
            replyBanRequest(this@netReplyBan, position, this@with, mId, flag)
        }
    }

    /**
     * This is also the retry path from the 9994 dialog, so each retry starts a fresh coroutine
     * with the same position and reply object, which may by then point to a different row.
     */
    fun RecyclerView.netDeleteReply(position: Int, replyData: Review3ReReplyUiModel): Unit = with(netParams) {
        viewModel.viewModelScope.launch {
            deleteReplyRequest(this@with, replyData, position, this@netDeleteReply)
        }
    }
}
