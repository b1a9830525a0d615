/*
 * Lazy initializer returning DpPxConverter.getPx(52), the top margin in setTouchZoneHeight.
 */
package app.homefeed

import app.util4.DpPxConverter

object TouchTopMarginInit: () -> Int {
    override operator fun invoke(): Int {
        return DpPxConverter.getPx(52)
    }
}
