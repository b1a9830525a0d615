/*
 * Declares five photo-review screen openers, each launched from the given Context; none has a
 * default body, so an implementer must supply all of them.
 */
package app.review.bridge

import android.content.Context

interface PhotoReviewNavigator {
    fun openExpandImage(
        context: Context,
        reviewSeq: Long,
        imageSeq: Long
    )

    fun openUserReview(
        context: Context,
        userId: String,
        isMyReview: Boolean
    )

    /**
     * The product, catalog and deal openers share one shape: an owner id, a Long reviewSeq and an
     * Int imageSeq, unlike the Long imageSeq of openExpandImage.
     */
    fun openProductPhotoReview(
        context: Context,
        productId: Long,
        reviewSeq: Long,
        imageSeq: Int
    )

    fun openCatalogPhotoReview(
        context: Context,
        catalogId: Long,
        reviewSeq: Long,
        imageSeq: Int
    )

    fun openDealPhotoReview(
        context: Context,
        dealId: Long,
        reviewSeq: Long,
        imageSeq: Int
    )
}
