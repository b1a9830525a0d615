/*
 * Feeds a paged list of detail models into a RecyclerView with one feed detail row and any number
 * of reply rows. getItemViewType returns a layout id, onCreateViewHolder maps that id back to a
 * holder, and onBindViewHolder picks the item cast from the holder class, so these three must stay
 * in step. notifyMaskingProfile and notifyReportedUserReply change loaded items in place and then
 * rebind them, while getRootRatio supplies the media ratio for the detail row.
 */
package com.renrito.review3.detail

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.renrito.review3.common.OgTagInfo
import com.renrito.review3.common.Review3Badge
import com.renrito.review3.common.Review3NothingItemVH
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ui.feed.Review3FeedListItemForViewPagerMediaTypeVH
import com.renrito.review3.common.ui.feed.Review3FeedProt
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import viewmodel.ReviewNavViewModel

@StabilityInferred(parameters = 0)
class FeedDetailAdapter(
    private val fragment: Fragment,
    private val clickHandler: Review3FeedDetailFragment.ClickHandler,
    private val navViewModel: ReviewNavViewModel,
    private val videoManagerKey: String
) : PagingDataAdapter<Review3FeedDetailUiModel, RecyclerView.ViewHolder>(
    Review3FeedDetailUiModel.DIFF
),
    Review3FeedProt {
    /**
     * The layout id doubles as the view type; any other item, including a null paging placeholder,
     * gets -99, which onCreateViewHolder sends to the empty holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Review3FeedDetailUiModel.Review3FeedDetail -> R.layout.review3_layout_feed_list_item_viewpager_mediatype_vh

            is Review3FeedDetailUiModel.Review3ReReplyUiModel -> R.layout.review3_layout_reply_item

            else -> -99
        }
    }

    /**
     * Throws if both arguments are null and touches only the first feed detail item, doing nothing
     * if none is loaded. A non-null isReportedUser sets the reported flag and skips the banned
     * branch; otherwise isBannedUser is copied into isBanned. Masking and rebinding happen only
     * when either argument is true, so isBannedUser = false sets isBanned to false with no rebind.
     */
    @Throws(Exception::class)
    fun notifyMaskingProfile(
        isReportedUser: Boolean? = null,
        isBannedUser: Boolean? = null
    ) {
        when {
            isReportedUser == null && isBannedUser == null -> {
                throw Exception("isReportedUser 나 isBannedUser 중 하나는 null이 아니여야 합니다. ")
            }
            else -> {
                val index = (0 until itemCount).firstOrNull {
                    getItem(it) is Review3FeedDetailUiModel.Review3FeedDetail
                }

                index?.let {
                    val target = getItem(it) as Review3FeedDetailUiModel.Review3FeedDetail
                    when {
                        isReportedUser != null -> target.feedUiModel.data.isUserReported = true
                        isBannedUser != null -> target.feedUiModel.data.isBanned = isBannedUser
                    }

                    when {
                        // The fields change on the existing object rather than through new paging
                        // data, so the adapter sees no diff and the row must be notified by hand.
                        isReportedUser == true || isBannedUser == true -> {
                            target.feedUiModel.data.also {
                                it.userName = "******"
                                it.thumbnailUri = ""
                                it.profileImageUri = ""
                                it.badge = Review3Badge()
                            }
                            notifyItemChanged(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks every loaded reply whose mId matches as reported and notifies the span from the first
     * to the last match: matches at 3 and 7 give notifyItemRangeChanged(3, 5), which also rebinds
     * rows 4 to 6, and no match notifies nothing.
     */
    fun notifyReportedUserReply(mId: String) {
        var start: Int = -1
        var end: Int = -1

        for (i in 0 until itemCount) {
            (getItem(i) as? Review3FeedDetailUiModel.Review3ReReplyUiModel)?.let { replyData ->
                if(replyData.reply.mId == mId) {
                    if(start == -1) { // Start 없을 떄만  start 값 셋팅
                        start = i
                    }
                    replyData.reply.isUserReported = true
                    end = i
                }
            }
        }

        if (start != -1 && end != -1) {
            // start equals end only when exactly one reply matched.
            if(end - start == 0) {
                notifyItemChanged(start)
            } else {
                notifyItemRangeChanged(start, end - start + 1)
            }
        }
    }

    /**
     * The holder class implies the item subtype; the empty holder made for other view types is
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is Review3FeedListItemForViewPagerMediaTypeVH -> {
                (getItem(position) as Review3FeedDetailUiModel.Review3FeedDetail).let {
                    holder.bindTo(
                        it.feedUiModel,
                        getRootRatio(it.feedUiModel.data)
                    )
                }
            }

            is Review3ReplyViewHolder -> {
                (getItem(position) as Review3FeedDetailUiModel.Review3ReReplyUiModel).let {
                    holder.bindTo(it, position)
                }
            }
        }
    }

    /**
     * Only the detail holder gets the fragment, navigation view model and video manager key.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.review3_layout_feed_list_item_viewpager_mediatype_vh -> Review3FeedListItemForViewPagerMediaTypeVH.create(
                fragment,
                parent,
                clickHandler,
                navViewModel,
                videoManagerKey
            )
            R.layout.review3_layout_reply_item -> Review3ReplyViewHolder.create(
                parent,
                clickHandler
            )
            else -> Review3NothingItemVH.create(parent)
        }
    }

    // prot

    override fun getFeedListDefaultItemAnimation(): DefaultItemAnimator {
        // This and the following overrides only forward to the Review3FeedProt defaults.
        return super<Review3FeedProt>.getFeedListDefaultItemAnimation()
    }

    override fun showOgTagWebView(context: Context, ogTagInfo: OgTagInfo?) {
        super<Review3FeedProt>.showOgTagWebView(context, ogTagInfo)
    }

    override fun showReviewFeedWebView(context: Context, data: String?) {
        super<Review3FeedProt>.showReviewFeedWebView(context, data)
    }

    override fun getRootRatioFromReviewList(mediaList: List<Review3ReviewMedia>?): Float {
        return super<Review3FeedProt>.getRootRatioFromReviewList(mediaList)
    }

    override fun getRootRatio(userReview: Review3UserReview?): Float {
        return super<Review3FeedProt>.getRootRatio(userReview)
    }
}
