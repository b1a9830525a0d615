/*
 * Converts between dp and pixel sizes and reports the screen size and class for layout code.
 * Methods that take a Context read that context's display metrics, and the others read the
 * system-wide metrics from Resources.getSystem().
 */
package app.util4

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

object DensityUtils {

	@JvmStatic
	fun convertDpToPixel(context: Context, dp: Float): Int {
		val resources = context.resources
		val metrics = resources.displayMetrics
		// This scales by densityDpi relative to 160 and adds 0.5 before truncating, which rounds
		// positive results half up: 10dp at 480 dpi gives 30.5, then 30.
		return (dp * (metrics.densityDpi / 160f) + 0.5f).toInt()
	}

	@JvmStatic
	fun getDipFromPixel(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).roundToInt()

	@JvmStatic
	@JvmOverloads
	fun getPixelFromDip(dp: Float, round: Boolean = true): Int =
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).let {
			// When round is true the result is rounded to nearest, otherwise it is truncated
			// toward zero: 10.5dp at density 1.5 is 15.75, which gives 16 or 15.
			if (round) it.roundToInt() else it.toInt()
		}

	@JvmStatic
	fun dpToPx(context: Context, dp: Float): Int = convertDpToPixel(context, dp)

	@JvmStatic
	fun dpToPx(context: Context, dp: Int): Int = convertDpToPixel(context, dp.toFloat())

	/** The same conversion as dpToPx, for the header heights sent to web pages. */
	@JvmStatic
	fun scale(context: Context, dp: Int): Int = dpToPx(context, dp)

	@JvmStatic
	fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

	@JvmStatic
	fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

	/** The configuration's screen size class (Configuration.SCREENLAYOUT_SIZE_*). */
	@JvmStatic
	fun getScreenSize(): Int =
		Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

	/**
	 * The masked size is compared with >=, so SCREENLAYOUT_SIZE_XLARGE also counts as large.
	 */
	@JvmStatic
	fun isLargeScreen(context: Context): Boolean =
		(context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

	@JvmStatic
	fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

	/** The top padding of a list that has no header above it. */
	@JvmStatic
	fun getBasePadding(): Int = getPixelFromDip(10f)
}
