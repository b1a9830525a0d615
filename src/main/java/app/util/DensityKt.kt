/*
 * Converts a Float dp value to whole pixels with the system display metrics, rounding to the
 * nearest pixel.
 */
package app.util

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

fun Float.toPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    Resources.getSystem().displayMetrics
).roundToInt()
