/*
 * Stores fetched review data in WPickStateHolder and signals a review cell refresh, but only when
 * there is at least one writable product; otherwise the data is ignored.
 */
package app.home.listener

import com.renrito.network.api.data.wpick.WPickReviewData
import io.reactivex.rxjava3.functions.Consumer

object ReviewDataConsumer : Consumer<WPickReviewData> {
    override fun accept(data: WPickReviewData) {
        if (data.data.writableReviews.userWritableProducts.isNotEmpty()) {
            /** 셀 데이터 저장 */
            WPickStateHolder.reviewData = data
            /** 리뷰 셀 변동 전달 */
            WPickStateHolder.setRefreshCell(WPickStateHolder.REFRESH_REVIEW_CELL)
        }
    }
}
