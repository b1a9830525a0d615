/*
 * Lazy initializer that returns DpPxConverter.getPx(48), used as FeedAdapter's category item
 * height.
 */
package app.homefeed

import app.util4.DpPxConverter

object CategoryItemHeightInit: () -> Int {
    override fun invoke(): Int {
        return DpPxConverter.getPx(48)
    }
}
