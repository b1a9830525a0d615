/*
 * Lazy initializer returning DpPxConverter.getPx(60), the bottom area in setTouchZoneHeight.
 */
package app.homefeed

import app.util4.DpPxConverter

object TouchBottomInit: () -> Int {
    override operator fun invoke(): Int {
        return DpPxConverter.getPx(60)
    }
}
