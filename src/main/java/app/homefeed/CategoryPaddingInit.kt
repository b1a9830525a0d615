/*
 * Lazy initializer that returns DpPxConverter.getPx(12), added to the category height in
 * FeedAdapter.
 */
package app.homefeed

import app.util4.DpPxConverter

object CategoryPaddingInit: () -> Int {
    override fun invoke(): Int {
        return DpPxConverter.getPx(12)
    }
}
