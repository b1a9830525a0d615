/*
 * Bridges WebView file-input requests to FileChooser. onShowFileChooser stores the page's callback
 * and launches a chooser, and the host routes its activity result through onActivityResult to
 * deliver the picked URIs. Only one callback is pending at a time, and an earlier one is answered
 * with null before it is replaced. clear does the same and also empties the chooser's save
 * directory. setFileUploadEnable can switch uploads off, and requests are then declined.
 */
package app.webview.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import log.Logger
class ChromeFileChooser(private val activity: Activity, private val fragment: Fragment) {

	companion object {
		private val TAG = ChromeFileChooser::class.java.simpleName
		const val FILE_CHOOSER_NORMAL_REQ_CODE = 1500

		const val FILE_CHOOSER_LOLLIPOP_REQ_CODE = 1501
	}

	private var fileChooser: FileChooser? = null

	private var fileCallback: ValueCallback<Array<Uri>>? = null


	// 이미지 업로드 기능활성화.
	private var fileUploadEnabled = true

	fun clear() {
		fileChooser?.clear()
		fileCallback?.onReceiveValue(null)
		fileCallback = null
	}

	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// The platform parser is tried first. The chooser's own result, which can include a
		// prepared capture URI, is used only when the parser returns null.
		@Suppress("NAME_SHADOWING") fileChooser?.let {
			var results: Array<Uri>? = null
			results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
			// results is null, try approach via our helper
			if (results != null) {
				Logger.d(TAG, "FileChooserParams.parseResult : $results")
			} else {
				results = it.onActivityResult(requestCode, resultCode, data)
				if (results != null) {
					Logger.d(TAG, "IntentFileChooser.onActivityResult : $results")
				}
			}
			if (results != null) {
				fileCallback?.onReceiveValue(results)
				fileCallback = null
				return
			}
		}

		// This is reached when no chooser exists or neither source produced URIs. The WebView
		// expects every callback to be answered, even with null.
		fileCallback?.onReceiveValue(null)
		fileCallback = null
	}

	fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
		Logger.d(TAG, "5.0+")
		// Returning false tells the WebView the request was not handled.
		if(!fileUploadEnabled) {
			return false
		}
		fileCallback?.onReceiveValue(null)
		fileCallback = null
		// Without params, true is still returned, but no chooser starts and the new callback is
		// not kept.
		if (fileChooserParams != null) {
			fileCallback = filePathCallback
			val title = fileChooserParams.title
			val metaArray = fileChooserParams.acceptTypes
			val multiple = WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE == fileChooserParams.mode
			val builder = FileChooser.FileChooserBuilder()
			builder.title("파일 첨부")

			metaArray?.let {
				builder.metaArray(metaArray)
			}

			if (title is String) {
				builder.title(title)
			}
			builder.activity(activity)
			builder.fragment(fragment)
			builder.multiple(multiple)
			builder.requestCode(FILE_CHOOSER_LOLLIPOP_REQ_CODE)
			fileChooser = builder.build()
			fileChooser?.start()
		}
		return true
	}

	fun setFileUploadEnable(value: Boolean) {
		fileUploadEnabled = value
	}
}
