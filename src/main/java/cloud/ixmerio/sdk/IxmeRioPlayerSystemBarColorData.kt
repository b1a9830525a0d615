/*
 * Status and navigation bar colors, each defaulting to -1 unless one is assigned.
 */
package cloud.ixmerio.sdk

import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
data class IxmeRioPlayerSystemBarColorData(
    @ColorInt
    var statusBarColor: Int = DEFAULT_COLOR,
    @ColorInt
    var navigationBarColor: Int = DEFAULT_COLOR,
) {
    companion object {
        const val DEFAULT_COLOR = -1
    }
}
