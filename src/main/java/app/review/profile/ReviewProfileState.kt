/*
 * Holds a review profile's display data: fixed ownership, ID and initial ban, report and access
 * flags, mutable image URI and user name, topics with a "#" prefix by default, an empty-review
 * message, report types and a ReviewListView.
 */
package app.review.profile

import app.review.list.ReviewListView
import com.renrito.review3.channel.net.Review3Topic
import com.renrito.review3.common.Review3EmptyReview
import com.renrito.review3.common.Review3ReviewReportType

class ReviewProfileState(
    val isMine: Boolean,
    val mId: String,
    var profileImageUri: String = "",
    var userName: String = "",
    val initIsBanned: Boolean,
    val initIsReported: Boolean,
    val initIsAccessible: Boolean,
    val topics: List<Review3Topic>?,
    val topicPrefix: String = "#",
    val emptyReviewMessage: Review3EmptyReview?,
    val forceUpdateMineProfileI: ReviewListView,
    val reviewReportType: List<Review3ReviewReportType>?
)
