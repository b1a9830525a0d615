/*
 * Lazy initializer returning DpPxConverter.getPx(43), the middle area in setTouchZoneHeight.
 */
package app.homefeed

import app.util4.DpPxConverter

object TouchMiddleInit: () -> Int {
    override operator fun invoke(): Int {
        return DpPxConverter.getPx(43)
    }
}
