/*
 * Converts Int sp or dp values to whole pixels with the system display metrics, rounding to
 * nearest; sp values also follow the system font scale.
 */
package app.util

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

fun Int.spToPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
).roundToInt()

fun Int.toPx() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
).roundToInt()
