/*
 * Connects WebView file-upload requests to an external camera or gallery chooser and passes the
 * picked image URIs back to the page. A request arrives through onShowFileChooser or one of the
 * openFileChooser overloads. It stores its callback and starts a chooser through the host Activity
 * or, if there is none, the Fragment. The host must then pass the result to uploadImage, or call
 * cancel, so the stored callback is answered. The camera option writes to a cache file whose path
 * is kept in pendingImagePath, and uploadImage uses that path when the result intent carries no
 * data.
 */
package app.filechooser

import util.CacheDirectoryUtil
import app.util2.FileUriHelper
import log.Logger
import common.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import java.io.File

/**
 * 업로드 이미지 파일 선택
 * 	- 웹뷰의 카메라/갤러리 선택 시, 카메라 또는 갤러리 앱으로 이동
 * 
 * 사용예) public void onCreate(Bundle savedInstanceState) {
 * 		mFileChooserClient = new ImageFileChooserClient(this, 0);
 * 		mWebView.setWebChromeClient(mFileChooserClient);
 * 	}
 * 	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
 * 		if (resultCode == RESULT_OK) {
 * 			mFileChooserClient.uploadImage(this, intent);
 * 		} else {
 * 			mFileChooserClient.cancel();
 * 		}
 * 	}
 * 
 */
open class ImageFileChooserClient : WebChromeClient {
	/**
	 * Callback for the single-URI openFileChooser path. It is set in openFileChooser and cleared
	 * once uploadImage or cancel answers it.
	 */
	private var uploadCallback: ValueCallback<Uri>? = null
	/**
	 * Callback for the onShowFileChooser path, which takes an array of URIs. When both callbacks
	 * are set, uploadImage answers this one and leaves uploadCallback pending.
	 */
	private var filePathCallback: ValueCallback<Array<Uri>>? = null
	private val acceptType: String = "image/*"
	/**
	 * Each constructor sets only one of activity and fragment, and activity is checked first
	 * wherever both are used.
	 */
	private var activity: Activity? = null
	private var fragment: Fragment? = null
	/**
	 * Request code passed to startActivityForResult, which the host's onActivityResult can match
	 * before calling uploadImage.
	 */
	private var requestCode = 0
	/**
	 * Camera output path set when the chooser opens; uploadImage falls back to it when the result
	 * intent is null or carries no data.
	 */
	private var pendingImagePath: String? = null

	constructor(activity: Activity, requestCode: Int) {
		this.activity = activity
		this.requestCode = requestCode
	}

	constructor(fragment: Fragment, requestCode: Int) {
		this.fragment = fragment
		this.requestCode = requestCode
	}

	/**
	 * Returns the path of a fixed-name JPEG in the "attach" cache directory and creates the
	 * directory if needed, so every chooser opening reuses the same file. It returns an empty
	 * string when there is no context or no directory.
	 */
	private fun createCacheFilePath(): String {
		val context = activity ?: fragment?.context
		val dir = context?.let { CacheDirectoryUtil.getCacheDirectory(it, "attach") }
		val imageFilePath = if (dir != null) {
			if (!dir.isDirectory) dir.mkdirs()
			"${dir.path}/wshop_attach_image.jpg"
		} else ""
		Logger.d(TAG, "initCacheFilePath() - mImageFilePath : $imageFilePath")
		return imageFilePath
	}

	/**
	 * Chooser title read from the Activity or else the Fragment, or an empty string when neither
	 * is set.
	 */
	private fun getChooserTitle(): String {
		val context = activity
		if (context != null) return context.getString(R.string.image_chooser)
		val f = fragment
		if (f != null) return f.getString(R.string.image_chooser)
		return ""
	}

	/**
	 * The result returns to whichever host started the intent, so the matching onActivityResult
	 * must be in that same Activity or Fragment.
	 */
	private fun launchActivityForResult(requestCode: Int, intent: Intent) {
		val activity = activity
		if (activity != null) {
			activity.startActivityForResult(intent, requestCode)
		} else {
			val fragment = fragment
			fragment?.startActivityForResult(intent, requestCode)
		}
	}

	/**
	 * 업로드 취소
	 */
	fun cancel() {
		// Each callback is answered with null before it is cleared, which tells the WebView the
		// upload ended without a file.
		filePathCallback?.onReceiveValue(null)
		filePathCallback = null
		uploadCallback?.onReceiveValue(null)
		uploadCallback = null
	}

	override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
		// An earlier request that never got a result is answered with null before its callback is
		// replaced.
		this.filePathCallback?.onReceiveValue(null)
		this.filePathCallback = filePathCallback
		val context = activity ?: fragment?.context ?: return false

		try {
			// 갤러리 소스 인텐트 (멀티선택 허용)
			val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
			contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
			contentSelectionIntent.type = acceptType
			contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

			// 카메라 캡처 인텐트 생성
			val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
			val imageFilePath = createCacheFilePath()
			val imageFile = File(imageFilePath)
			// Deletes an image left from an earlier capture so that it is not returned as a new
			// photo.
			if (imageFile.exists()) imageFile.delete()
			pendingImagePath = imageFilePath
			val imageFileUri = FileUriHelper.fromFile(context, imageFile)
			// 외부 앱이 파일 읽기/쓰기를 할 수 있도록 flags 추가
			if (imageFileUri != null) {
				captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri)
				captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
			}
			captureIntent.putExtra("return-data", false)
			val intentArray = arrayOf(captureIntent)

			// 파일 선택 인텐트 생성 및 실행
			val chooserIntent = Intent(Intent.ACTION_CHOOSER)
			// The gallery intent is the chooser's main target, and the camera intent is offered as
			// an extra initial choice.
			chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
			chooserIntent.putExtra(Intent.EXTRA_TITLE, getChooserTitle())
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
			launchActivityForResult(requestCode, chooserIntent)

		} catch (e: Exception) {
			Logger.printStackTrace(e)
		}
		// Returns true even if building or launching the chooser threw, so the callback stays
		// stored until uploadImage or cancel answers it.
		return true
	}

	/**
	 * Gallery only, with no camera intent and no pendingImagePath, and the result goes to
	 * uploadCallback.
	 */
	fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
		uploadCallback = uploadMsg
		val i = Intent(Intent.ACTION_GET_CONTENT)
		i.addCategory(Intent.CATEGORY_OPENABLE)
		i.type = acceptType
		val chooser = Intent.createChooser(i, getChooserTitle())
		launchActivityForResult(requestCode, chooser)
	}

	open fun openFileChooser(uploadMsg: ValueCallback<*>, acceptType: String) {
		@Suppress("UNCHECKED_CAST")
		openFileChooser(uploadMsg as ValueCallback<Uri>)
	}

	override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
		openFileChooser(uploadMsg)
	}

	/**
	 * A gallery pick of three images arrives as clipData with three items and gives a
	 * three-element array. A single pick that has only data gives a one-element array parsed from
	 * dataString. A camera result with a null intent is rebuilt from pendingImagePath. If no
	 * callback is pending, the result is dropped.
	 */
	@Throws(Exception::class)
	fun uploadImage(context: Context?, intent: Intent?) {
		var intent = intent
		val pendingPath = pendingImagePath
		// 결과 intent가 없거나 데이터가 없는 경우 저장해 둔 임시 파일의 Uri 사용
		if ((intent == null || (intent.data == null && intent.clipData == null)) && pendingPath != null && context != null) {
			intent = Intent()
			intent.data = FileUriHelper.fromFile(context, File(pendingPath))
			pendingImagePath = null
		}
		if (intent != null) {
			val result = intent.data
			if (filePathCallback != null) {
				val dataString = intent.dataString
				val clipData = intent.clipData
				var results: Array<Uri>? = null
				if (clipData != null) {
					results = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
				}
				if (results == null && dataString != null) {
					results = arrayOf(Uri.parse(dataString))
				}
				// results is null here when the intent has neither clipData nor a data string.
				filePathCallback?.onReceiveValue(results)
				filePathCallback = null
			} else if (uploadCallback != null) {
				uploadCallback?.onReceiveValue(result)
				uploadCallback = null
			}
		} else {
			// Reached only when the intent is null and either no camera path is pending or no
			// context was given.
			cancel()
		}
	}

	companion object {
		private val TAG: String = ImageFileChooserClient::class.java.simpleName
	}
}
