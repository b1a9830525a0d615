/*
 * Shows a paged grid of gallery images, lets the user check some, and passes the result on
 * according to the scenario given in the intent. onCreate sets up the view model from intent
 * extras and binds it and the click handler. It starts observing the paged list only once
 * read-storage permission is held, either straight away or from onRequestPermissionsResult.
 * ClickHandler's next action forwards the checked paths, opens the cropper or opens the multi
 * viewer. onActivityResult forwards what those screens return, or cancels the flow when they
 * report a cancel.
 */
package com.renrito.review2.imagepicker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.SimpleItemAnimator

import com.renrito.R

import protocol.ImagePickerProtocol
import protocol.PermissionProtocol
import protocol.ReviewDialogProtocol

import picker.ImagePickerAdapter
import picker.ImagePickerObserver
import picker.ImagePickerViewModel
import picker.SpacingItemDecoration

import databinding.ImagePickerBinding

import display.DisplayUtil
import appcontext.AppContextHolder
import helper.AppVersionHelper

class Review2ImagePickerActivity : AppCompatActivity(), ImagePickerProtocol, PermissionProtocol, ReviewDialogProtocol {

    companion object {
        const val IMAGE_PICK_PERMISSIONS_REQUEST_CODE = 1209
        const val IMAGE_MULTI_VIEWER_REQUEST_CODE = 10
        const val INTENT_KEY_MULTI_PICK_LIMIT = "INTENT_KEY_MULTI_PICK_LIMIT"
    }

    private val pickerViewModel : ImagePickerViewModel by viewModels()
    /**
     * Lazy, so the content view is set on first access, which is the binding.viewModel assignment
     * in onCreate.
     */
    val binding by lazy { DataBindingUtil.setContentView<ImagePickerBinding>(this, R.layout.review2_image_picker) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to scenario 2, the multi-viewer branch in onClickNext, when the extra is
        // absent.
        pickerViewModel.scenario = intent.getIntExtra("INTENT_KEY_SCENARIO", 2)

        binding.viewModel = pickerViewModel
        binding.lifecycleOwner = this

        pickerViewModel.pickingMode = intent.getIntExtra("INTENT_KEY_PICKING_MODE", 2)
        pickerViewModel.selectableImageLimits = intent.getIntExtra(
            INTENT_KEY_MULTI_PICK_LIMIT, 10)

        val clickHandler = ClickHandler()
        binding.clickHandler = clickHandler

        val imagePickerAdapter = ImagePickerAdapter(pickerViewModel, clickHandler)

        (binding.lists.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.lists.adapter = imagePickerAdapter
        binding.lists.addItemDecoration(
            SpacingItemDecoration(
                DisplayUtil.convertDpToPixel(
                    AppContextHolder.getAppContext(),
                    1.5f
                )
            )
        )

        // Deferred in a lambda so the paged list is observed only when permission is already held;
        // otherwise onRequestPermissionsResult starts the observation itself.
        val startImageObserver = {
            pickerViewModel.imagePickerPagedList.observe(this, ImagePickerObserver(this, 0))
        }

        if (isReadExternalStoragePermissionsRequired(this)) {
            requestPermissionsFromList(this, mutableListOf(android.Manifest.permission.READ_EXTERNAL_STORAGE), IMAGE_PICK_PERMISSIONS_REQUEST_CODE)
        } else {
            startImageObserver()
        }
    }

    inner class ClickHandler {
        fun onClickCancel() {
            finish()
        }

        fun onClickNext() {
            // Only an explicit false blocks; a null LiveData value lets the click through.
            if (pickerViewModel.isActivateNextButton.value == false) {
                return
            }
            // 3: crop the single picked image, 1: return the picked paths, 2: open them in the multi viewer
            when (pickerViewModel.scenario) {
                // Reads checkedItem[0], so this branch needs at least one checked item whose
                // second value is a Review2GalleryImageData; 203 is the request code
                // onActivityResult matches.
                3 -> {
                    startImageCropperActivity(
                        this@Review2ImagePickerActivity,
                        (pickerViewModel.checkedItem[0].second as Review2GalleryImageData).path, pickerViewModel.scenario,
                        false, 203)
                }
                1 -> {
                    // Scenario 1 returns the checked paths directly, with no further screen.
                    this@Review2ImagePickerActivity.onResultForwardImage(null, null,
                        ArrayList(pickerViewModel.checkedItemPathList))
                }
                2 -> {
                    startMultiViewerActivity(
                        this@Review2ImagePickerActivity,
                        ArrayList(pickerViewModel.checkedItemPathList), pickerViewModel.scenario,
                        IMAGE_MULTI_VIEWER_REQUEST_CODE)
                }
            }

        }

        fun onSelectLimitWarning() {
            val limits = pickerViewModel.selectableImageLimits
            AppVersionHelper.showToast(this@Review2ImagePickerActivity, "최대 ${limits}개까지 선택 가능합니다.")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A RESULT_OK from either the multi viewer or the cropper (code 203) forwards that
        // screen's data as this activity's result.
        if ((requestCode == IMAGE_MULTI_VIEWER_REQUEST_CODE && resultCode == Activity.RESULT_OK) ||
            (requestCode == 203 && resultCode == Activity.RESULT_OK)) {
            //multiViewer - finish || startCropper - finish
            this@Review2ImagePickerActivity.onResultForwardImage(data)
        } else if (data?.getBooleanExtra("INTENT_KEY_FLOW_CANCEL", false) == true) {
            onCancelImageProcessing(this@Review2ImagePickerActivity)
        }
    }

    @SuppressLint("NewApi")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            IMAGE_PICK_PERMISSIONS_REQUEST_CODE -> {
                // Only READ_EXTERNAL_STORAGE is requested with this code, so only the first grant
                // result is checked.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickerViewModel.imagePickerPagedList.observe(this, ImagePickerObserver(this, 1))
                } else {
                    // If a rationale can still be shown, a single-button dialog explains the
                    // permission and then cancels the flow.
                    if (isShowRequestPermissionRationale(this, permissions)) {
                        showReview2OneButtonDialog(this, getString(R.string.permission_read_external_storage), "확인") {
                            onCancelImageProcessing(this)
                        }
                    } else {
                        // Otherwise a two-button dialog is shown: the first button opens this
                        // app's system settings page and finishes the picker, and the second
                        // cancels the flow.
                        showReview2TwoButtonDialog(this, getString(R.string.permission_read_external_storage), "권한설정", "확인", {
                            with(Intent()) {
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                data = Uri.fromParts("package", applicationContext.packageName, null)
                                addCategory(Intent.CATEGORY_DEFAULT)
                                // startActivity is called on the Intent built inside with, so this
                                // refers to that Intent.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(this)
                            }
                            finish()
                        }) {
                            onCancelImageProcessing(this)
                        }
                    }
                }
            }
            else -> onCancelImageProcessing(this)
        }
    }
}
