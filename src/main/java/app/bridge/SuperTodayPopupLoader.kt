/*
 * Shows the promotion popup only after its image has loaded, wiring in PopupCancelListener for its
 * buttons.
 */
package app.bridge

import android.app.Activity
import android.graphics.Bitmap
import android.widget.ImageView
import app.dialog.PushSuperTodayDialog
import app.image2.ImageLoadListener
import preference.PreferenceHelper
import com.bumptech.glide.load.engine.GlideException

internal class SuperTodayPopupLoader(
	private val popup: PushSuperTodayDialog,
	private val activity: Activity,
) : ImageLoadListener {
	override fun onLoadStart() {}

	override fun onLoadCompleted(imgUrl: String?, imageView: ImageView?, bmp: Bitmap) {
		popup.show(activity, PopupCancelListener(activity))
		// Stores the show time in epoch milliseconds under SHOWED_SUPER_TODAY_POPUP_TIME. A failed
		// load leaves both the popup and this time untouched.
		PreferenceHelper.getPrefer(activity)
			.edit()
			.putLong("SHOWED_SUPER_TODAY_POPUP_TIME", System.currentTimeMillis())
			.apply()
	}

	override fun onLoadFailed(url: String?, view: ImageView?, e: GlideException?) {}
}
