/*
 * Lets the caller pick a phone contact. getContact remembers the callback and launches a picker
 * over phone entries. The host must forward activity results to onActivityResult, which reads the
 * chosen entry's display name and number into a ContactInfo and hands it to the callback.
 */
package app.webview.picker

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds
import android.webkit.ValueCallback
import com.renrito.webview.chooser.data.ContactInfo
import log.Logger
class ContactChooser(private val activity: Activity) {

	companion object {
		const val CONTACT_CHOOSER_REQ_CODE = 1600
	}

	private var contactCallback: ValueCallback<ContactInfo>? = null

	fun getContact(callback: ValueCallback<ContactInfo>?) {
		contactCallback = callback

		val intent = Intent(Intent.ACTION_PICK)
		intent.data = CommonDataKinds.Phone.CONTENT_URI
		// A launch failure is caught here, so no result arrives and the stored callback is never
		// called.
		runCatching {
			activity.startActivityForResult(intent, CONTACT_CHOOSER_REQ_CODE)
		}
	}

	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode != CONTACT_CHOOSER_REQ_CODE) {
			return
		}

		// Cancelled results, and results with no data or no URI, return without calling the
		// callback.
		if (resultCode == Activity.RESULT_OK) {
			data ?: return
			val contactData = data.data
			contactData ?: return
			val cursor = activity.contentResolver.query(contactData, arrayOf(CommonDataKinds.Phone.DISPLAY_NAME, CommonDataKinds.Phone.NUMBER), null, null, null)
			if (cursor != null) {
				try {
					// Only the first row of the picked entry is read.
					cursor.moveToFirst()
					val contactInfo = ContactInfo()
					contactInfo.name = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.DISPLAY_NAME))
					contactInfo.phoneNumber = cursor.getString(cursor.getColumnIndex(CommonDataKinds.Phone.NUMBER))
					cursor.close()
					contactCallback?.onReceiveValue(contactInfo)
				} catch (e: Exception) {
					Logger.printStackTrace(e)
				}
			}
		}
	}
}
