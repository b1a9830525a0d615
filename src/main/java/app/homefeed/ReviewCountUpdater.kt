/*
 * Sends a review count to the profile header, skipping -1 and any null link in the chain.
 */
package app.homefeed

internal class ReviewCountUpdater(private val fragment: ChannelHomeFeedFragment) {
    fun update(reviewCount: Long) {
        if (reviewCount != -1L) {
            fragment.homeFeedShareInfo?.forceUpdateMineProfileI?.setReviewCount(reviewCount)
        }
    }
}
