/*
 * Runs a crop screen for one image and returns or forwards the cropped result depending on a
 * scenario number from the launching intent. On a fresh start, onCreate reads the source Uri: with
 * no Uri it opens the image picker (after a camera permission request if needed), and with a Uri
 * it either requests storage permission or starts an async load. Whichever handler receives the
 * load completion removes itself, then applies the initial crop window, rotation and scenario
 * buttons, or finishes with an error. The done button saves the crop into the cache directory, and
 * onCropImageComplete routes the result by scenario. The view model holds the Uri, scenario and
 * options, so recreation after a configuration change does not refill them.
 */
package com.renrito.review2.imagecrop

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import com.renrito.R

import trace.TraceLogger
import j7.ImagePickerProtocol

import app.util5.StringUtils
import o7.ImageCropViewModel

import v4.Review2ImageCropperBinding

class Review2ImageCropperActivity : AppCompatActivity(), CropImageView.OnCropImageCompleteListener, ImagePickerProtocol {
    /**
     * Outlives configuration changes, which is why onCreate writes the Uri and scenario only when
     * savedInstanceState is null.
     */
    private val viewModel by viewModels<ImageCropViewModel>()
    /**
     * The first access inflates the layout and sets it as the content view, so whichever line in
     * onCreate touches binding first also creates the screen.
     */
    val binding: Review2ImageCropperBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.review2_image_cropper)
    }
    private val clickHandler: ClickHandler by lazy { ClickHandler() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.cropImageUri = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE)
            when {
                // A missing or empty source Uri means the image must be picked first; the camera
                // permission result is handled in onRequestPermissionsResult, which then opens the
                // picker.
                viewModel.cropImageUri == null || viewModel.cropImageUri == Uri.EMPTY -> {
                    if (CropImage.isExplicitCameraPermissionRequired(this)) {
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE
                        )
                    } else {
                        CropImage.startPickImageActivity(this)
                    }
                }

                // The non-null assertion depends on the branch above having already handled a null
                // Uri.
                CropImage.isReadExternalStoragePermissionsRequired(
                    this,
                    viewModel.cropImageUri!!
                ) -> {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        201
                    )
                }
                else -> {
                    // no permissions required or already granted, load the image into the crop view
                    binding.cropImageView.setOnSetImageUriCompleteListener { view, uri, e ->
                        onImageLoadComplete(view, uri, e)
                    }
                    // Loading is asynchronous; onImageLoadComplete runs when it ends, successfully
                    // or not.
                    binding.cropImageView.setImageUriAsync(viewModel.cropImageUri)
                }
            }

            val extras = intent.extras
            extras?.let {
                // A missing key, or an unknown value such as 7, both give a rectangular crop
                // shape.
                val shapeValue =
                    it.getInt(INTENT_KEY_SHAPE, INTENT_VALUE_SHAPE_RECTANGLE)
                binding.cropImageView.cropShape = when (shapeValue) {
                    INTENT_VALUE_SHAPE_OVAL -> CropImageView.CropShape.OVAL
                    INTENT_VALUE_SHAPE_RECTANGLE -> CropImageView.CropShape.RECTANGLE
                    else -> CropImageView.CropShape.RECTANGLE
                }
            }
            // With no scenario extra the scenario is 2, which onCropImageComplete treats as
            // returning the crop to the caller.
            viewModel.scenario = intent.getIntExtra(
                "INTENT_KEY_SCENARIO",
                2
            )
        }
        // These bindings run on every create, including after recreation, so the layout always
        // reattaches to the current view model and handler.
        binding.viewModel = viewModel
        binding.clickHandler = clickHandler
        binding.lifecycleOwner = this
        viewModel.isCheckedOrigin().observe(this, Observer { onOriginCheckChanged(it) })
    }

    /**
     * Back always finishes with RESULT_CANCELED and no data.
     */
    override fun onBackPressed() {
        finishWithCancel()
    }

    private fun onImageLoadComplete(
        view: CropImageView?,
        uri: Uri?,
        error: Exception?
    ) {
        // The listener is cleared first so that a later image load does not apply the initial crop
        // again.
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        view?.run {
            applyInitialCrop(this, error)
        }
    }

    /**
     * Rotation is applied only when initialRotation is 0 or more, so -1 leaves the image
     * unrotated; on a load error the activity finishes with the error code and a sample size of 1.
     */
    private fun applyInitialCrop(view: CropImageView, error: Exception?) {
        if (error == null) {
            viewModel.options.initialCropWindowRectangle?.let {
                view.cropRect = it
            }
            if (viewModel.options.initialRotation > -1) {
                view.rotatedDegrees = viewModel.options.initialRotation
            }
            applyScenarioButtons(viewModel.scenario)
        } else {
            setResult(null, error, 1)
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                finishWithCancel()
            }

            if (resultCode == Activity.RESULT_OK) {
                // Assumes the picker result always yields a Uri; the assertion throws otherwise.
                viewModel.cropImageUri = CropImage.getPickImageResultUri(this, data)
                if (CropImage.isReadExternalStoragePermissionsRequired(
                        this,
                        viewModel.cropImageUri!!
                    )
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        201
                    )
                } else {
                    // After picking, the load completes in a handler that behaves like
                    // onImageLoadComplete.
                    binding.cropImageView.setOnSetImageUriCompleteListener { view, uri, e ->
                        onImageLoadCompleteFallback(view, uri, e)
                    }
                    binding.cropImageView.setImageUriAsync(viewModel.cropImageUri)
                }
            }
        } else if (requestCode == INTENT_KEY_SINGLE_VIEW_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The single viewer returned successfully, so its data is forwarded instead of
            // returning a crop.
            onResultForwardImage(this, data)
        } else {
            // Any other result, such as the single viewer under request code 88 coming back
            // without RESULT_OK, ends the whole flow only when it carries the flow-cancel flag set
            // to true.
            data?.run {
                if (getBooleanExtra("INTENT_KEY_FLOW_CANCEL", false)) {
                    finishWithCancel()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 201) {
            // An empty grantResults array, as with an interrupted request, is treated as a denial:
            // a toast is shown and the activity cancels.
            if (viewModel.cropImageUri != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.cropImageView.setOnSetImageUriCompleteListener { view, uri, e ->
                    onImageLoadCompleteApplyScenario(view, uri, e)
                }
                binding.cropImageView.setImageUriAsync(viewModel.cropImageUri)
            } else {
                Toast.makeText(
                    this,
                    R.string.crop_image_activity_no_permissions,
                    Toast.LENGTH_LONG
                )
                    .show()
                finishWithCancel()
            }
        }
        // Answers the camera permission request made in onCreate when no source Uri was given.
        if (requestCode == CropImage.CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE) {
            CropImage.startPickImageActivity(this)
        }
    }

    private fun onImageLoadCompleteFallback(
        view: CropImageView?,
        uri: Uri?,
        error: Exception?
    ) {
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        view?.run {
            applyInitialCrop(this, error)
        }
    }

    /**
     * After a permission grant, a load error ends the activity with the error result; otherwise
     * only the scenario buttons are applied. The initial crop window and rotation are not looked at.
     */
    private fun onImageLoadCompleteApplyScenario(
        view: CropImageView?,
        uri: Uri?,
        error: Exception?
    ) {
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        if (error != null) {
            setResult(null, error, 1)
            return
        }
        // Unlike applyInitialCrop, no crop rectangle or rotation from the options is used on this
        // path.
        applyScenarioButtons(viewModel.scenario)
    }

    private fun applyScenarioButtons(scenario: Int) {
        when {
            // For example, scenario 2 starts with the whole-image ratio through onClickOrigin,
            // while scenarios 3 and 4 hide every ratio button and force 1:1.
            scenario != 3 && scenario != 4 -> {
                clickHandler.onClickOrigin()
            }
            else -> {
                // scenarios 3 and 4 only allow a square crop
                binding.vCropButtonLayout.run {
                    vFreeButtonLayout.visibility = View.GONE
                    vOriginButtonLayout.visibility = View.GONE
                    vRatio11ButtonLayout.visibility = View.GONE
                    vRatio34ButtonLayout.visibility = View.GONE
                    vRatio43ButtonLayout.visibility = View.GONE
                }
                binding.cropImageView.setAspectRatio(1, 1)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener exists only while the activity is started, so crop completion is delivered
        // here only between onStart and onStop.
        binding.cropImageView.setOnCropImageCompleteListener(this)
    }

    override fun onStop() {
        super.onStop()
        binding.cropImageView.setOnCropImageCompleteListener(null)
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        when {
            // Scenarios 2 and 5 return the crop to the caller. Scenarios 3 and 4 open the single
            // viewer under request code 88 unless the crop failed. All others forward the image.
            viewModel.scenario == 2 || viewModel.scenario == 5 -> {
                setResult(result.uri, result.error, result.sampleSize)
            }
            viewModel.scenario == 3 || viewModel.scenario == 4 -> {
                if (result.error == null) {
                    startSingleViewerActivity(
                        this@Review2ImageCropperActivity,
                        result.uri.encodedPath!!,
                        viewModel.scenario,
                        INTENT_KEY_SINGLE_VIEW_REQUEST_CODE
                    )
                } else {
                    // Unlike setResult(uri, error, sampleSize), this sets the error code with no
                    // result intent.
                    setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
                    finish()
                }
            }
            else -> {
                if (result.error == null) {
                    onResultForwardImage(this, null, result.uri.encodedPath!!)
                } else {
                    setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
                    finish()
                }
            }
        }
    }

    /**
     * Distinct from Activity.setResult(int, Intent) by its parameter types; the result intent is
     * built by the view model from the Uri, error, sample size and current crop view state, and
     * the activity always finishes.
     */
    fun setResult(uri: Uri?, error: Exception?, sampleSize: Int) {
        val resultCode = if (error == null) Activity.RESULT_OK else CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE
        setResult(
            resultCode,
            viewModel.getResultIntent(this, binding.cropImageView, uri, error, sampleSize)
        )
        finish()
    }

    private fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun onOriginCheckChanged(isChecked: Boolean) {
        StringUtils.elze(isChecked, OriginCheckAction(this))
    }

    /**
     * Data binding calls these methods from the layout's buttons; each ratio button changes the
     * view and then marks its overlay in the view model so the shown selection matches.
     */
    inner class ClickHandler {
        fun onCancel() {
            // No result is set here, so the caller receives RESULT_CANCELED unless a result was
            // set earlier.
            finish()
        }

        fun onClickCompletedCrop() {
            // With noOutputImage the activity finishes at once with RESULT_OK and no Uri, and no
            // crop-complete callback follows.
            if (viewModel.options.noOutputImage) {
                setResult(null, null, 1)
            } else {
                // The save is asynchronous; its outcome arrives in onCropImageComplete, and only
                // while the activity is started.
                val outputUri = viewModel.getOutputUri(cacheDir)
                binding.cropImageView.saveCroppedImageAsync(
                    outputUri,
                    viewModel.options.outputCompressFormat,
                    viewModel.options.outputCompressQuality,
                    viewModel.options.outputRequestWidth,
                    viewModel.options.outputRequestHeight,
                    viewModel.options.outputRequestSizeOptions
                )
            }
        }

        fun onClickAspectRatiox3y4() {
            binding.cropImageView.setAspectRatio(3, 4)
            viewModel.checkAspectRatiox3y4CropOverlay()
        }

        fun onClickRotate() {
            binding.cropImageView.rotateImage(viewModel.options.rotationDegrees)
        }

        fun onClickOrigin() {
            // Clearing first means the ratio stays cleared if the code below fails.
            binding.cropImageView.clearAspectRatio()

            // use the whole image's size as the aspect ratio; failures are only logged
            val imgRect : Rect = binding.cropImageView.wholeImageRect
            runCatching {
                // The whole image rect's right and bottom act as width and height; for example, a
                // rect of 0,0,4000,3000 gives a 4000:3000 ratio and a crop window covering the
                // whole image.
                binding.cropImageView.setAspectRatio(imgRect.right, imgRect.bottom)
            }.onSuccess  {
                binding.cropImageView.cropRect = imgRect
                viewModel.checkOriginCropOverlay()
            }.onFailure {
                TraceLogger.logException(it)
            }
        }

        fun onClickAspectRatiox1y1() {
            binding.cropImageView.setAspectRatio(1, 1)
            viewModel.checkAspectRatiox1y1CropOverlay()
        }

        fun onClickAspectRatiox4y3() {
            binding.cropImageView.setAspectRatio(4, 3)
            viewModel.checkAspectRatiox4y3CropOverlay()
        }

        fun onClickCropFree() {
            // Turns off the fixed ratio without changing the current crop window.
            binding.cropImageView.setFixedAspectRatio(false)
            viewModel.checkFreeCropOverlay()
        }
    }

    companion object {
        const val INTENT_KEY_SHAPE = "INTENT_KEY_SHAPE"
        /**
         * The shape values are read in onCreate; any other value falls back to rectangle.
         */
        const val INTENT_VALUE_SHAPE_OVAL = 1
        const val INTENT_VALUE_SHAPE_RECTANGLE = 2
        /**
         * Used both when starting the single viewer and when matching its result in
         * onActivityResult.
         */
        const val INTENT_KEY_SINGLE_VIEW_REQUEST_CODE = 88
    }
}
