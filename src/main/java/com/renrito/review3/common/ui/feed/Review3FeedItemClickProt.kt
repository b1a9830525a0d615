/*
 * Fragment extension functions that build the overflow menus for reviews, replies and channel
 * homes, using showChoiceBottomDialog from Review3BottomDialogProt. Each function builds a list of
 * Review3ChoiceItem, where the id drives the logic and the text is the label, and passes it with a
 * callback that dispatches on the chosen id to lambdas the caller supplies. Labels and branches
 * read the item's current flags, so a toggle callback receives the state the user is asking for.
 * Reporting opens a second dialog through showReportDialog, and sharing opens an ACTION_SEND
 * chooser.
 */
package com.renrito.review3.common.ui.feed

import android.content.Intent
import androidx.fragment.app.Fragment
import app.util5.StringUtils
import com.renrito.review3.common.Review3BottomDialogProt
import com.renrito.review3.common.Review3ChoiceItem
import com.renrito.review3.common.Review3ReviewReportType
import com.renrito.review3.common.Review3User
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import toast.toastInfoIcon

interface Review3FeedItemClickProt : Review3BottomDialogProt {

    fun Fragment.showMineReplyClickOptions(
        reply: Review3FeedDetailUiModel.Review3ReReplyUiModel,
        clickDeleteReply: () -> Unit
    ) {
        // A single item is offered, so only id "C0" can come back and trigger clickDeleteReply.
        showChoiceBottomDialog(
            this.javaClass.simpleName,
            "더보기",
            listOf(
                "댓글 삭제하기"
            ).mapIndexed { index, s -> Review3ChoiceItem("C$index", s) }
        ) {
            if (it.id == "C0") { clickDeleteReply() }
        }
    }

    fun Fragment.showOtherUserReplyClickOptions(
        reply: Review3FeedDetailUiModel.Review3ReReplyUiModel,
        reviewReportType: List<Review3ReviewReportType>,
        reportReplyCallBack: (Boolean, Review3ChoiceItem?) -> Unit,
        reportUserCallBack: (Review3ChoiceItem?) -> Unit,
        banCallBack: (Boolean) -> Unit,
        clickGoHomeCallBack: () -> Unit
    ) {
        // The order depends on isUserReported. If the user is not yet reported, the report-user
        // item is inserted at index 0 and the visit-home item is appended, giving [ID_REPORT_USER,
        // ID_BAN_USER, ID_REPORT_REPLY, ID_VISIT_USER_HOME]. Otherwise the list is just
        // [ID_BAN_USER, ID_REPORT_REPLY].
        showChoiceBottomDialog(
            this.javaClass.simpleName,
            "더보기",
            ArrayList<Review3ChoiceItem>().apply {
                // isBanUser and isReport choose between the undo label and the do label. The
                // callback reads the same flags, so banCallBack(true) means "ban" and
                // banCallBack(false) means "lift the ban". An already reported reply calls
                // reportReplyCallBack(false, null) directly, with no reason dialog.
                add(Review3ChoiceItem("ID_BAN_USER", if (reply.reply.isBanUser) "유저 차단 해제하기" else "유저 차단하기"))
                add(Review3ChoiceItem("ID_REPORT_REPLY", if (reply.reply.isReport) "댓글 신고 해제하기" else "댓글 신고하기"))
                if (!reply.reply.isUserReported) {
                    add(0, Review3ChoiceItem("ID_REPORT_USER", "유저 신고하기"))
                    add(Review3ChoiceItem("ID_VISIT_USER_HOME", "유저 채널 홈 방문하기"))
                }
            },
            callback = {
                when (it.id) {
                    "ID_BAN_USER"->{if (reply.reply.isBanUser) banCallBack(false) else banCallBack(true)}
                    "ID_REPORT_REPLY"->{if (reply.reply.isReport) reportReplyCallBack(false,null) else showReportDialog(reviewReportType,reportReplyCallBack)}
                    "ID_REPORT_USER"->{if (!reply.reply.isUserReported) showReportDialog(reviewReportType){_,data-> reportUserCallBack(data)}}
                    "ID_VISIT_USER_HOME"->{clickGoHomeCallBack()}
                }
            }
        )
    }

    // 채널 홈  : 공개/비공개 & channelHomeClickOptions
    fun Fragment.doMyReviewHomeClickOptions(
        profileAccessible: Boolean?,
        accessibilityCallback: () -> Unit,
        shareCallback: () -> Unit
    ) {
        // A null profileAccessible is treated like false, so the first item offers the switch to a
        // public channel.
        val items = listOf(
            if (profileAccessible == true)
                "비공개 채널로 전환" else "공개 채널로 전환",
            "채널 홈 URL 공유하기"
        )
        // Only two items exist, so any id other than "C0" is the share item.
        showChoiceBottomDialog(
            this::class.java.simpleName+"ClickOptions", "더보기",
            items.mapIndexed { index, s -> Review3ChoiceItem("C$index", s) },
            callback = {
                if (it.id == "C0") {
                    accessibilityCallback.invoke()
                } else {
                    shareCallback.invoke()
                }
            })
    }

    // 나의 피드 : M1 Edit. M2 Delete
    fun Fragment.doMyUserClickOptions(
        modifyCallback: () -> Unit,
        removeCallback: () -> Unit
    ) {
        // The else branch handles "M2" and also any id other than "M1".
        showChoiceBottomDialog(this::class.java.simpleName+"MyOption", "더보기",
            listOf(
                Review3ChoiceItem("M1", "게시물 수정하기"),
                Review3ChoiceItem("M2", "게시물 삭제하기")
            ), callback = {
                if (it.id == "M1") {
                    modifyCallback.invoke()
                } else {
                    removeCallback.invoke()
                }
            })
    }

    fun Fragment.doOtherUserClickOptions(
        userReview: Review3UserReview,
        reviewReportType: List<Review3ReviewReportType>,
        reportCallBack: (Boolean,Review3ChoiceItem?)-> Unit,
        reportUserCallBack: (Review3ChoiceItem?) -> Unit,
        banCallBack: (Boolean)-> Unit,
        clickGoHomeCallBack: ()-> Unit
    ) {
        // The items are built as in showOtherUserReplyClickOptions. Without a user report the list
        // is [C_USER_REPORT, C_USER_BAN, ID_FEED_REPORT, C_SHARE]. C_SHARE passes
        // linkShareReview.value to startShareFeed.
        showChoiceBottomDialog(this.javaClass.simpleName, "더보기",
            ArrayList<Review3ChoiceItem>().apply {
                add(Review3ChoiceItem("C_USER_BAN", if (userReview.isBanned) "유저 차단 해제하기" else "유저 차단하기"))
                add(Review3ChoiceItem("ID_FEED_REPORT", if (userReview.isReported) "게시물 신고 취소하기" else "게시물 신고하기"))
                if (!userReview.isUserReported) {
                    add(0, Review3ChoiceItem("C_USER_REPORT", "유저 신고하기"))
                    add(Review3ChoiceItem("C_SHARE", "게시물 공유하기"))
                }
            },
            callback = {
                when (it.id) {
                    "ID_FEED_REPORT" -> { if (userReview.isReported) reportCallBack(false,null) else showReportDialog(reviewReportType,reportCallBack) }
                    "C_USER_REPORT" -> { if (!userReview.isUserReported) showReportDialog(reviewReportType){_,data-> reportUserCallBack(data)} }
                    "C_USER_BAN"-> { if (userReview.isBanned) banCallBack(false) else banCallBack(true) }
                    "C_SHARE"-> { startShareFeed("채널 홈 URL 공유", userReview.linkShareReview.value) }
                }
            })
    }

    fun Fragment.doOtherShareFeedClickOptions (
        userReview: Review3UserReview,
        reviewReportType: List<Review3ReviewReportType>,
        reportCallBack: (Boolean,Review3ChoiceItem?)-> Unit,
        banCallBack: (Boolean) -> Unit,
        clickGoHomeCallBack: ()-> Unit
    ) {
        // These ids are fixed positions with no conditional insertion, so "C0" is always the
        // post-report toggle, "C1" the ban toggle and "C2" the visit-home item.
        showChoiceBottomDialog(this.javaClass.simpleName, "더보기",
            ArrayList<Review3ChoiceItem>().apply {
                add(Review3ChoiceItem("C0", if (userReview.isReported) "게시물 신고 취소하기" else "게시물 신고하기"))
                add(Review3ChoiceItem("C1", if (userReview.isBanned) "유저 차단 해제하기" else "유저 차단하기"))
                add(Review3ChoiceItem("C2", "유저 채널 홈 방문하기"))
            },
            callback = {
                when (it.id) {
                    "C0" -> { if (userReview.isReported) reportCallBack(false,null) else showReportDialog(reviewReportType,reportCallBack) }
                    "C1" -> { if (userReview.isBanned) banCallBack(false) else banCallBack(true) }
                    "C2" -> { clickGoHomeCallBack() }
                }
            })
    }

    fun Fragment.showOtherReviewerHomeFeedOptions(
        feed: Review3UserReview,
        reviewReportType: List<Review3ReviewReportType>,
        banCallBack: (Boolean) -> Unit,
        reportCallBack: (Boolean,Review3ChoiceItem?)-> Unit
    ) {
        // The ids come from list indexes, so C0 is the report toggle and C1 the ban toggle.
        // Reordering the listOf entries would swap what each branch handles.
        showChoiceBottomDialog(this.javaClass.simpleName, "더보기",
            listOf(
                if (feed.isReported) "댓글 신고 해제하기" else "댓글 신고하기",
                if (feed.isBanned) "유저 차단 해제하기" else "유저 차단하기"
            ).mapIndexed { index, s -> Review3ChoiceItem("C$index", s) },
            callback = {
                when (it.id) {
                    "C0" -> { if (feed.isReported) reportCallBack(false,null) else showReportDialog(reviewReportType,reportCallBack) }
                    "C1" -> { if (feed.isBanned) banCallBack(false) else banCallBack(true) }
                }
            })
    }

    fun Fragment.showOtherReviewerHomeOptions(
        userInfo: Review3User,
        reviewReportType: List<Review3ReviewReportType>?,
        reportUserCallBack:(Review3ChoiceItem?)-> Unit,
        banCallBack: (Boolean)-> Unit
    ) {
        // C_REPORT and C_SHARE are added only when StringUtils.isNotNullEmpty accepts
        // reviewReportType and the user is not yet reported. The reviewReportType!! in the
        // callback relies on C_REPORT being listed only after that check.
        showChoiceBottomDialog(this.javaClass.simpleName, "더보기",
            ArrayList<Review3ChoiceItem>().apply {
                add(Review3ChoiceItem("C_BAN", if (userInfo.isBanned) "유저 차단 해제하기" else "유저 차단하기"))
                if (StringUtils.isNotNullEmpty(reviewReportType) && !userInfo.isUserReported ) {
                    add(0, Review3ChoiceItem("C_REPORT", "유저 신고하기"))
                    add(Review3ChoiceItem("C_SHARE", "채널 홈 URL 공유하기"))
                }
            },
            callback = {
                when (it.id) {
                    "C_BAN" -> { if (userInfo.isBanned) banCallBack(false) else banCallBack(true) }
                    "C_REPORT" -> { if (userInfo.isUserReported) reportUserCallBack(null) else showReportDialog(reviewReportType!!) {_,data-> reportUserCallBack(data) } }
                    "C_SHARE" -> {
                        // An empty profile link shows a toast instead of opening the chooser.
                        if (userInfo.linkShareProfile.value.isNotEmpty()) {
                            val sendIntent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, userInfo.linkShareProfile.value)
                                type = "text/plain"
                            }
                            startActivity(Intent.createChooser(sendIntent, "채널 홈 URL 공유"))
                        } else toastInfoIcon("공유 URL이 존재하지 않습니다.")
                    }
                }
            })
    }

    /**
     * 신고 사유를 보여준다.
     */
    private fun Fragment.showReportDialog(
        reviewReportType: List<Review3ReviewReportType>,
        reportCallBack: (Boolean,Review3ChoiceItem?)-> Unit
    ) {
        // With an empty reason list no dialog is shown and reportCallBack is never invoked, so the
        // report silently does nothing.
        if (reviewReportType.isNotEmpty()) {
            // The "Report" suffix gives this second dialog a different first argument from the
            // menu that opened it.
            showChoiceBottomDialog(
                this::class.java.simpleName+"Report", "더보기",
                ArrayList<Review3ChoiceItem>().apply {
                    // Each report type's key becomes the item id and its value becomes the label.
                    // The caller receives the whole chosen item, together with true meaning
                    // "report", as opposed to the false used for cancelling.
                    reviewReportType.forEach { this.add(Review3ChoiceItem(it.key,it.value)) }
                },
                callback = {
                    reportCallBack(true,it)
                })
        }
    }

    /**
     * Sends shareLink as plain text through a system chooser titled with title. startActivity
     * needs the fragment to be attached to an activity.
     */
    fun Fragment.startShareFeed(title: String, shareLink: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareLink)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, title)
        startActivity(shareIntent)
    }

}
