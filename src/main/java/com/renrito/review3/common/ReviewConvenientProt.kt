/*
 * Fragment extension helpers mixed into an interface that also carries the feed network-request
 * and feed-click protocols. They turn user actions on a feed item into sharing, opening a deal, an
 * options menu, or a launch of Review3HostActivity. The options menu depends on ownership: own
 * feeds offer modify and remove, and other feeds offer report, member report, ban and go-home,
 * wired to the net* request helpers. The host activity is opened in Feed, Write or Preview mode
 * through the "IntentNameReviewType" extra, together with an origin value.
 */
package com.renrito.review3.common

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.util3.Navigator
import com.renrito.review3.Review3HostActivity
import com.renrito.review3.common.ui.feed.Review3FeedItemClickProt
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import app.util5.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

interface ReviewConvenientProt<SEALED_MODEL, FEED_MODEL>:
    ReviewFeedsConvenientNetworkRequestProt<SEALED_MODEL, FEED_MODEL>,
    Review3FeedItemClickProt {

    fun Fragment.doFeedShare(
        feed: Review3FeedUiModel
    ) {
        // The title depends on whether the feed is the user's own, and the link comes from
        // linkShareReview.value.
        startShareFeed(title = if(feed.data.isMine) { "나의 피드 공유" } else { "피드 공유" }
            , shareLink = feed.data.linkShareReview.value)
    }

    fun Fragment.showDeal(
        userReview: Review3FeedUiModel,
    ) {
        Navigator.showDeal(requireContext(), userReview.data.getNpDeal())
    }

    fun Fragment.showFeedOptions(
        feed: Review3FeedUiModel,
        reviewReportTypes: List<Review3ReviewReportType>,
        modifyCallback: () -> Unit,
        removeCallback: () -> Unit = { },
        goHomeCallBack: () -> Unit = { },
        onCompletedBan: () -> Unit = { },
        onCompletedUserReported: () -> Unit = { },
        isUpdateLocalForBan: Boolean = true,
        showProgressCallback: (isProgress: Boolean) -> Unit = {},
    ) {
        if (feed.data.isMine) {
            // The scope is taken now; the callback itself runs on the main dispatcher when clicked
            val baseParams = baseParams
            // For own feeds, the modify callback is wrapped in a main-dispatcher launch, while the
            // remove callback is passed through directly.
            this.doMyUserClickOptions({
                baseParams.viewModelScope.launch(Dispatchers.Main) {
                    modifyCallback()
                }
            }, removeCallback)
        } else {
            val baseParams = baseParams
            // Each choice on another member's feed forwards the feed and showProgressCallback to a
            // network helper; the ban path also passes isUpdateLocalForBan and onCompletedBan
            // through unchanged.
            this.doOtherUserClickOptions(
                feed.data,
                reviewReportTypes,
                reportCallBack = { isBanExpose: Boolean, item: Review3ChoiceItem? ->
                    netReport(feed, isBanExpose, item, showProgressCallback)
                },
                reportUserCallBack = { item: Review3ChoiceItem? ->
                    netReportUser(feed, item, onCompletedUserReported, showProgressCallback)
                },
                banCallBack = { isBanExpose: Boolean ->
                    netBan(feed.data, isBanExpose, isUpdateLocalForBan, onCompletedBan, showProgressCallback)
                },
                clickGoHomeCallBack = {
                    baseParams.viewModelScope.launch(Dispatchers.Main) {
                        goHomeCallBack()
                    }
                })
        }
    }

    fun Fragment.startActivityFeedDetailForResult(
        launcher: ActivityResultLauncher<Intent>,
        review: Review3UserReview,
        fromWhere: FromWhere
    ) {
        // Opens the host in Feed mode with the review sequence, reply count, member id and origin,
        // and returns the result through the launcher.
        launcher.launch(
            AnkoInternals.createIntent(
                requireContext(),
                Review3HostActivity::class.java, arrayOf(
                "IntentNameReviewType" to "Feed",
                "IntentNameReviewReviewSeq" to review.reviewSeq,
                "initReplyCount" to review.replyCount,
                "IntentNameReviewMId" to review.mId,
                "IntentFromWhere" to fromWhere
                )
            )
        )
    }

    fun Fragment.startActivityMyChannelHome() {
        Navigator.showMyReviewHomeActivity(requireActivity(), false)
    }

    fun Fragment.startActivityOtherChannelHome(
        feed: Review3FeedUiModel
    ) {
        // When the feed is not the user's own and mId is empty, nothing is opened.
        when {
            feed.data.isMine -> { this.startActivityMyChannelHome() }
            StringUtils.isNotNullEmpty(feed.data.mId) -> {
                Navigator.showReviewWrittenListActivity(
                    this.context,
                    "Home",
                    feed.data.mId,
                    null
                )
            }
        }
    }

    fun Fragment.startActivityWriteAndModifyForResult(
        launcher: ActivityResultLauncher<Intent>,
        fromWhere: FromWhere,
        reviewSeq: String? = null
    ) {
        // reviewSeq may be null and is passed as the extra exactly as given.
        launcher.launch(
            AnkoInternals.createIntent(
                requireContext(),
                Review3HostActivity::class.java, arrayOf(
                "IntentNameReviewType" to "Write",
                "IntentNameReviewReviewSeq" to reviewSeq,
                "IntentFromWhere" to fromWhere
                )
            )
        )
    }

    fun Fragment.startActivityPreviewForResult(
        launcher: ActivityResultLauncher<Intent>? = null,
        previewIntentParamsReqCode: Int?,
        fromWhere: FromWhere
    ) {
        val previewIntent = AnkoInternals.createIntent(
            requireContext(),
            Review3HostActivity::class.java, arrayOf(
            "IntentNameReviewType" to "Preview",
            "intentPreviewParamsRequestCode" to previewIntentParamsReqCode,
            "IntentFromWhere" to fromWhere
            )
        )
        // Without a launcher the activity is started with startActivity, so no result returns to
        // the caller.
        if (launcher == null) {
            this.startActivity(previewIntent)
        } else {
            launcher.launch(previewIntent)
        }
    }
}
