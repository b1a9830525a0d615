/*
 * Reacts to the promotion popup's buttons: confirm does nothing. Cancel turns advertisement push
 * on, reads the stored value back, sends it to the server and shows the agreement toast in the
 * registration callback.
 */
package app.bridge

import android.app.Activity
import app.dialog.PushSuperTodayDialog
import com.renrito.pushmanager.PushManager
import com.renrito.pushmanager.data.WmpPush

internal class PopupCancelListener(
	private val activity: Activity,
) : PushSuperTodayDialog.Listener {

	override fun onConfirm() {}

	override fun onCancel() {
		PushManager.setNotify(activity, WmpPush.PushType.ADVERTISEMENT, true)
		val result = PushManager.getNotify(activity, WmpPush.PushType.ADVERTISEMENT)
		PushManager.registrationToServer(activity, result) {
			PushManager.showAgreeToast(activity, "쇼핑/이벤트 소식 알림 서비스", true)
		}
	}
}
