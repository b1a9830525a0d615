/*
 * Holds a shared mutable click timestamp and converts an integer dp value to sp using the current
 * density.
 */
package compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

var clickTime : Long = 0

@Composable
fun getTextDp(value : Int) = with(LocalDensity.current) {
    Dp(value.toFloat()).toSp()
}
