/*
 * Converts between dp and pixels using the system display density, rounding to nearest; both Int
 * extensions go through getPx(Int).
 */
package app.util4

import android.content.res.Resources
import kotlin.math.roundToInt

object DpPxConverter {
	@JvmStatic
	fun getDp(px: Int): Int =
		(px / Resources.getSystem().displayMetrics.density).roundToInt()

	/**
	 * For example, 3dp at density 2.75 is 8.25, which rounds to 8.
	 */
	@JvmStatic
	fun getPx(dp: Int): Int =
		(dp * Resources.getSystem().displayMetrics.density).roundToInt()

	@JvmStatic
	fun getPx(dp: Float): Int =
		(dp * Resources.getSystem().displayMetrics.density).roundToInt()
}

fun Int.getPx(): Int = DpPxConverter.getPx(this)

val Int.px: Int
	@JvmName("pxOf") get() = DpPxConverter.getPx(this)
