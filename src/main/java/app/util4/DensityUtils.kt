package app.util4

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

object DensityUtils {

	@JvmStatic
	fun convertDpToPixel(context: Context, dp: Float): Int {
		val resources = context.resources
		val metrics = resources.displayMetrics
		// densityDpi/160 is the scale against 160 dpi, and +0.5 then toInt() rounds positive
		// results half up. For example, 2.3dp at 240 dpi gives 3.45+0.5, which truncates to 3.
		return (dp * (metrics.densityDpi / 160f) + 0.5f).toInt()
	}

	@JvmStatic
	fun getDipFromPixel(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()

	@JvmStatic
	@JvmOverloads
	fun getPixelFromDip(dp: Float, round: Boolean = true): Int =
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).let {
			if (round) it.roundToInt() else it.toInt()
		}
}
