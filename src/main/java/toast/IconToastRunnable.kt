/*
 * Wraps an IconToastUtil call in a Runnable so the toast can be posted to a Handler and shown
 * later.
 */
package toast

import android.content.Context
import app.util4.DrawableIds

class IconToastRunnable(
    val context: Context,
    val type: Int,
    val text: CharSequence
) : Runnable {
    override fun run() {
        // 0 shows the check icon; any other type shows the info icon.
        when (type) {
            0 -> IconToastUtil.showToast(context = context, text = text.toString(), icon = DrawableIds.toast_check_icon)
            else -> IconToastUtil.showToast(context = context, text = text.toString(), icon = DrawableIds.toast_info_icon)
        }
    }
}
