package app.util4

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * roundToInt rounds half up, so 3px at density 2 gives 2dp.
 */
fun getDp(px: Int): Int =
	(px / Resources.getSystem().displayMetrics.density).roundToInt()

fun getPx(dp: Int): Int =
	(dp * Resources.getSystem().displayMetrics.density).roundToInt()

fun getPx(dp: Float): Int =
	(dp * Resources.getSystem().displayMetrics.density).roundToInt()
