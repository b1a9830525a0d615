/*
 * Captures a photo through an ImageAttacher, asking first for camera and storage permissions when
 * required, then routes the image by a scenario number from the launching intent. onCreate builds
 * the attacher and either starts capture or requests permissions. onRequestPermissionsResult
 * starts capture when nothing was denied and shows a dialog otherwise. onActivityResult takes the
 * capture result, with request code 0, and opens the viewer or cropper, or forwards the path, then
 * forwards or finishes on their results. photoManager and scenario are the state these callbacks
 * share.
 */
package com.renrito.review2.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.renrito.R
import com.renrito.review2.imagecrop.Review2ImageCropperActivity
import com.renrito.wmpwebmanager.attach.ImageAttacher
import protocol.ImagePickerProtocol
import protocol.PermissionProtocol
import protocol.ReviewDialogProtocol
import java.io.File
import intents.IntentFactory

class Review2CameraActivity : AppCompatActivity(), ImagePickerProtocol, PermissionProtocol, ReviewDialogProtocol {

    /**
     * Created in onCreate; both capture starts and the capture response go through it.
     */
    private var photoManager: ImageAttacher? = null
    /**
     * -1 when the intent has no INTENT_KEY_SCENARIO; 5 opens the viewer, 4 the cropper, and any
     * other value forwards the path directly.
     */
    private var scenario: Int = -1

    companion object {
        /**
         * When this extra is missing or empty, the attacher is built without a file name.
         */
        const val CAMERA_IMAGE_EXTRA_FILE_NAME = "CAMERA_IMAGE_EXTRA_FILE_NAME"
        /**
         * Both differ from request code 0, so onActivityResult can tell the crop and viewer
         * results apart from the capture.
         */
        const val REQUEST_CODE_CROP: Int = 10
        const val REQUEST_CODE_VIEWER: Int = 11
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scenario = intent.getIntExtra("INTENT_KEY_SCENARIO", -1)
        // Kept as a lambda so capture starts here only when no permission has to be requested.
        val cameraCaptureAction = {
            photoManager?.camera()
        }

        val permissions = arrayListOf<String>()

        if (isExplicitCameraPermissionRequired(this)) {
            permissions += Manifest.permission.CAMERA
        }

        val fileName = intent.getStringExtra(CAMERA_IMAGE_EXTRA_FILE_NAME)
        val manager = photoManager ?: (if(fileName.isNullOrEmpty()) ImageAttacher(this) else ImageAttacher(this, fileName)).also {
            // only the getter call matters here, its value is not used
            it.cacheFilePath
        }
        photoManager = manager

        // The attacher's image path, as a file URI, decides whether read storage permission is
        // added.
        val imageUri = Uri.fromFile(File(manager.imageFilePath))
        if (isReadExternalStoragePermissionsRequired(this, imageUri)) {
            permissions += listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

        if (savedInstanceState != null) {
            // After recreation, the capture or permission request started earlier is still pending.
        } else if (permissions.isEmpty()) {
            cameraCaptureAction()
        } else {
            // Request code 2011 is matched in onRequestPermissionsResult, which starts the capture
            // if nothing was denied.
            requestPermissions(permissions.toTypedArray(), 2011)
        }

    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // request code 0 is the camera capture started by the photo manager
        if(requestCode == 0) {
            // A cancelled capture closes the activity without forwarding anything.
            if(resultCode == Activity.RESULT_CANCELED) {
                finish()
            }
            else {
                // Only OnImageUriListener acts, and only on a non-null URI; OnResponseListener is
                // left empty.
                photoManager?.response(
                    requestCode,
                    data,
                    object : ImageAttacher.ResponseListener {
                        override fun OnImageUriListener(uri: Uri?) {
                            uri?.let {
                                when(scenario) {
                                    // scenario 5 shows the captured image in the viewer
                                    5 -> startMultiViewerActivity(this@Review2CameraActivity, arrayListOf(it.encodedPath ?: ""), scenario, REQUEST_CODE_VIEWER)
                                    // scenario 4 crops the captured image
                                    4 -> {
                                        val intent =
                                            IntentFactory.createIntent(
                                                this@Review2CameraActivity,
                                                Review2ImageCropperActivity::class.java,
                                                arrayOf(
                                                    "CROP_IMAGE_EXTRA_SOURCE" to it,
                                                    "INTENT_KEY_SCENARIO" to scenario
                                                ))
                                        if(this@Review2CameraActivity.scenario == 4) {
                                            // Shape 1 is sent to the cropper for scenario 4.
                                            intent.putExtra("INTENT_KEY_SHAPE", 1)
                                        }
                                        // The cropper reports back with REQUEST_CODE_CROP and is
                                        // handled in the branch below.
                                        startActivityForResult(intent, REQUEST_CODE_CROP)
                                    }
                                    else -> {
                                        // Covers -1 and every other scenario; encodedPath may be
                                        // null here, unlike the viewer branch, which passes an
                                        // empty string instead.
                                        this@Review2CameraActivity.onResultForwardImage(
                                            null,
                                            it.encodedPath
                                        )
                                    }
                                }
                            }
                        }
                        override fun OnResponseListener(p0: Bitmap?, p1: String?) {
                        }
                    })
            }
        }
        else if(requestCode == REQUEST_CODE_CROP || requestCode == REQUEST_CODE_VIEWER) {
            // Only RESULT_OK forwards data from the cropper or viewer; any other result code ends
            // the activity.
            if(resultCode == Activity.RESULT_OK) {
                onResultForwardImage(data)
            }
            else {
                finish()
            }
        }
        // Called for every request code, after the handling above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("NewApi")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 2011) {
            // The first denied result decides; when every result is granted, or grantResults is
            // empty, the run block starts capture.
            grantResults.firstOrNull { it != PackageManager.PERMISSION_GRANTED }?.also {
                // When a rationale should be shown, the one-button dialog only cancels; otherwise
                // the two-button dialog also offers this app's settings screen.
                if (isShowRequestPermissionRationale(this, permissions)) {
                    showReview2OneButtonDialog(
                        context = this,
                        message = getString(R.string.permission_read_external_storage),
                        buttonText = "\ud655\uc778",
                        confirmListener = { onCancelImageProcessing() }
                    )
                }
                else {
                    showReview2TwoButtonDialog(
                        context = this,
                        message = getString(R.string.permission_read_external_storage),
                        leftButton = "\uad8c\ud55c\uc124\uc815",
                        rightButton = "\ud655\uc778",
                        leftButtonListener = {
                            Intent().run {
                                // Opens this app's details screen in the system settings as a new
                                // task; the activity then finishes.
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", applicationContext.packageName, null)
                                addCategory(Intent.CATEGORY_DEFAULT)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                            }
                            finish()
                        },
                        onCancelListener = {
                            onCancelImageProcessing()
                        }
                    )
                }
            } ?: run {
                // Nothing was denied, so capture starts with the attacher built in onCreate.
                photoManager?.camera()
            }
        }
        else {
            // Any other request code cancels image processing.
            onCancelImageProcessing()
        }
    }
}
