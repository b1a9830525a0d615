/*
 * Function object that returns the shared base override height for horizontal images.
 */
package review.feed

import com.renrito.review3.common.ui.feed.common.ReviewFeedConst

internal object ImageHeightLambda : () -> Int {
    override fun invoke(): Int {
        return ReviewFeedConst.HORIZONTAL_IMAGE_BASE_OVERRIDE_HEIGHT
    }
}
