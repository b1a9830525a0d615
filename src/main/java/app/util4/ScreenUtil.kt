/*
 * Reads screen and system-bar sizes in pixels from the display metrics, the window manager and the
 * platform's dimension resources. getClientHeight subtracts the status bar from the metrics
 * height.
 */
package app.util4

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.WindowManager

/** Screen sizes in pixels. */
object ScreenUtil {

	@JvmStatic
	fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

	@JvmStatic
	fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

	/** The whole display including the system bars. */
	@JvmStatic
	fun getScreenRealHeight(context: Context): Int {
		val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
		// From Android 11 the current window bounds give the full height. Earlier versions read
		// the real metrics of the default display.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			windowManager.currentWindowMetrics.bounds.height()
		} else {
			@Suppress("DEPRECATION")
			android.util.DisplayMetrics().also { windowManager.defaultDisplay.getRealMetrics(it) }.heightPixels
		}
	}

	@JvmStatic
	fun getStatusBarHeight(context: Context): Int = systemDimen(context, "status_bar_height")

	@JvmStatic
	fun getNavigationBarHeight(context: Context): Int = systemDimen(context, "navigation_bar_height")

	/** The height left to the app below the status bar. */
	@JvmStatic
	fun getClientHeight(context: Context): Int = getScreenHeight(context) - getStatusBarHeight(context)

	/**
	 * Looks up the platform's dimension by name. An id of 0 means the device defines none, so 0
	 * pixels is returned; for example, a missing navigation_bar_height gives 0.
	 */
	private fun systemDimen(context: Context, name: String): Int {
		val id = Resources.getSystem().getIdentifier(name, "dimen", "android")
		return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
	}
}

/**
 * A top-level function, so the width can be read without naming ScreenUtil.
 */
fun getScreenWidth(context: Context): Int = ScreenUtil.getScreenWidth(context)
