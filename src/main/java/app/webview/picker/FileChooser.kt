/*
 * Builds and launches a GET_CONTENT chooser for the types a builder describes, optionally adding a
 * photo or video capture entry. That entry writes into a save directory taken from
 * WebActivityViewModel. Chained setters fill the builder, which is passed whole to the
 * constructor; the constructor resolves that directory and empties it. start then builds the
 * intents and a timestamped target file, keeping its URI in capturedImageUri. onActivityResult
 * must follow on the same instance, because a result without clip data falls back to that stored
 * URI.
 */
package app.webview.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.content.MimeTypeFilter
import androidx.fragment.app.Fragment
import com.renrito.webview.WebActivityViewModel
import log.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class FileChooser(builder: FileChooserBuilder) {

	/**
	 * activity is lateinit and must be set before build, because the constructor reads it
	 * immediately.
	 */
	class FileChooserBuilder {
        lateinit var activity: Activity
            private set
        var fragment: Fragment? = null
            private set
        var requestCode = 0
            private set
        var meta: String? = null
            private set
        var metaArray: Array<String>? = null
            private set
        var title: String? = null
            private set
        var multiple: Boolean? = null
            private set

        fun activity(activity: Activity): FileChooserBuilder {
            this.activity = activity
            return this
        }

        fun build(): FileChooser {
            return FileChooser(this)
        }

        fun fragment(fragment: Fragment?): FileChooserBuilder {
            this.fragment = fragment
            return this
        }

        fun meta(meta: String?): FileChooserBuilder {
            this.meta = meta
            return this
        }

        fun metaArray(metaArray: Array<String>?): FileChooserBuilder {
            this.metaArray = metaArray
            return this
        }

        fun metaArrayString(metaArray: String?): FileChooserBuilder {
            this.metaArray = metaArray?.split(",")?.toTypedArray()
            return this
        }

        fun multiple(multiple: Boolean?): FileChooserBuilder {
            this.multiple = multiple
            return this
        }

        fun requestCode(requestCode: Int): FileChooserBuilder {
            this.requestCode = requestCode
            return this
        }

        fun title(title: String?): FileChooserBuilder {
            this.title = title
            return this
        }
    }

	/**
	 * Held so that the no-argument start can reuse the options given at construction.
	 */
	private var builder: FileChooserBuilder? = null
	private val TAG = FileChooser::class.java.name

	/**
	 * Stays null when the activity is not a ComponentActivity, which disables both clearing and
	 * capture.
	 */
	private var saveDirectory: File? = null

	private val imageMimeType = "image/*"

	private val videoMimeType = "video/*"

	private var capturedImageUri: Uri? = null

	init {
		this.builder = builder

		val activity = builder.activity
		if(activity is ComponentActivity){
			// viewModels is a lazy delegate, and reading model creates or fetches the
			// activity-scoped instance.
			val model by activity.viewModels<WebActivityViewModel>()
			saveDirectory = model.getSaveFilePath(activity)
			// Files left from earlier choosers are removed each time a chooser is constructed.
			clear()
		}
	}

    fun clear() {
		Logger.d(TAG, "clear = $saveDirectory")
		saveDirectory?.let {
			// Only top-level entries are deleted. File.delete fails on a non-empty subdirectory,
			// and its return value is ignored.
			if (it.exists() && it.isDirectory()) {
				it.listFiles()?.forEach { file ->
					// 파일 이름이 .nomedia 로 끝나는 경우는 삭제하지 않음.
					if (!file.path.endsWith(".nomedia")) {
						Logger.e(TAG, "File = $file")
						file.delete()
					}
				}
			}
		}
    }

	fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Array<Uri>? {
		Logger.d(TAG, "IntentFileChooser onActivityResult, $requestCode, $resultCode, $data")
        // Any other request code returns null, so a builder given a different code never gets
        // results here.
        if (requestCode == ChromeFileChooser.FILE_CHOOSER_NORMAL_REQ_CODE || requestCode == ChromeFileChooser.FILE_CHOOSER_LOLLIPOP_REQ_CODE) {
			if (resultCode != Activity.RESULT_OK) {

				return null
			}
			try {
				val resultFilePathList = ArrayList<Uri>()
				// Clip data is checked first. Without it, the stored capture URI is returned, or
				// an empty array if none was prepared.
				val clipData = data?.clipData
				if (clipData != null) {
					//다중 선택일 경우
					Logger.d(TAG, "clipData : " + clipData.itemCount + " ")
					for (i in 0 until clipData.itemCount) {
						val item = clipData.getItemAt(i)
						resultFilePathList.add(item.uri)
					}
				} else {
					//사진촬영일 경우
					capturedImageUri?.let {
						Logger.d(TAG, "capturedImageURI : " + resultFilePathList.size + " ")
						resultFilePathList.add(it)
					}
				}
				// An empty array is non-null, so ChromeFileChooser still delivers it to the page.
				return resultFilePathList.toTypedArray()

			} catch (e: Exception) {
			}
        }
        return null
    }

    fun start() {
		start(builder)
	}

    fun start(builder: FileChooserBuilder?) {
        // A finishing activity launches nothing and leaves capturedImageUri unchanged.
        if (builder == null || builder.activity.isFinishing)
            return
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        var meta = builder.meta
        builder.metaArray?.let {
            if (it.isNotEmpty() && it[0].isNotEmpty()) {
                // A non-empty accept list with a non-empty first entry wins over the single type.
                // Only its first entry becomes the intent type; none at all gives */*.
                meta = it[0] // 단일지정보다 배열 지정을 우선한다.
            }
        }

		intent.type = if (meta.isNullOrEmpty()) "*/*" else meta
		intent.putExtra(Intent.EXTRA_MIME_TYPES, builder.metaArray?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }?.toTypedArray())
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.multiple)
        var title = builder.title
        if (title == null || title.isEmpty()) {
            title = "파일 선택"
        }

        val chooserIntent = Intent.createChooser(intent, title)

        // A capture entry is considered only when a type was chosen. Without one, the chooser
        // offers existing files only.
        if (meta != null) {
            // The type is matched against wildcards. For example, image/png gives
            // MEDIA_TYPE_IMAGE, and application/pdf gives MEDIA_TYPE_NONE, which prepares no file.
            val type = when {
                MimeTypeFilter.matches(meta, imageMimeType) -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                MimeTypeFilter.matches(meta, videoMimeType) -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                else -> MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
            }
            val activity = builder.activity
            // Reset first so that a URI from an earlier start is not reused when no file is
            // prepared this time.
            capturedImageUri = null
            val state = Environment.getExternalStorageState()
            val fileDir = saveDirectory

            if (state != null && fileDir != null) {
                // A missing directory is created. If creation fails, no capture entry is added.
                if (!fileDir.exists() && !fileDir.mkdirs()) {
                    Logger.d(TAG, "failed to create directory")
                } else {
                    var mediaFile: File? = null
                    val filePath = fileDir.path + File.separator
                    // Names have one-second resolution, so two captures started in the same second
                    // share a file name.
                    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                    when (type) {
                        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> {
							mediaFile = File(filePath + "IMG_" + timeStamp + ".jpg")
						}
                        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> {
							mediaFile = File(filePath + "VID_" + timeStamp + ".mp4")
						}
                        else -> {
                        }
                    }
                    if (mediaFile != null) {
						Logger.d(TAG, "mediaFile = $mediaFile")
                        try {

                            // Below API 24 a file URI is used. From 24 on, a content URI comes
                            // from the package's fileprovider authority; if that authority is not
                            // configured for the directory, the exception is logged and the URI
                            // stays null.
                            capturedImageUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                Uri.fromFile(mediaFile)
                            } else {
                                FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", mediaFile)
                            }
                        } catch (e: Exception) {
                            Logger.printStackTrace(e)
                        }
                    }
                }
            }
			Logger.d(TAG, "capturedImageURI = $capturedImageUri")
            if (capturedImageUri != null) {
                var captureIntent: Intent? = null
                // The capture intent becomes an extra chooser entry that writes to the prepared
                // URI, which onActivityResult later returns.
                when (type) {
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> {
                        captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    }
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> {
                        captureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                    }

                }
                if (captureIntent != null) {
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri)
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(captureIntent))
                }

            }
        }

        // If no activity resolves the chooser, the method returns without launching, and no result
        // will arrive.
        if (chooserIntent.resolveActivity(builder.activity.packageManager) != null) {
           val fragment = builder.fragment
            // Launching from the fragment sends the result to the fragment's onActivityResult
            // rather than the activity's.
            if(fragment != null) {
                fragment.startActivityForResult(chooserIntent, builder.requestCode)
            } else {
                builder.activity.startActivityForResult(chooserIntent, builder.requestCode)
            }
        }
    }

}
