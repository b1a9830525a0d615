/*
 * Shows a grid of on-device media under a preview pane, lets the user check items up to a
 * configured limit, and returns the checked items through saveAndFinishMedialModule. onCreate
 * builds the capture controller and registers its content observer. onCreateView builds the
 * PickerViewModel, inflates both bindings, and wires the preview container, gallery list and
 * adapter, but starts collecting the paging and selection flows only after storage permission is
 * granted. Taps go through the inner ClickHandler, which keeps previewPosition in step with the
 * adapter and saves the previewed image's edit state before the preview moves. needsRefresh ties
 * each list reload to a single scroll-to-top once that reload finishes.
 */
package com.renrito.media.picker

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.renrito.media.picker.bucket.data.WmpMediaBucketData
import com.renrito.media.picker.entity.LocalMedia
import com.renrito.media.picker.lib.previewcontainer.GalleryViewImpl
import com.renrito.media.picker.lib.previewcontainer.InstagramGallery
import com.renrito.media.picker.lib.previewcontainer.InstagramPreviewContainer
import com.renrito.utils.permission.PermissionRequester
import extension.getCurrentStackSavedSateValue
import app.util5.isNotNullEmpty
import extension.removeCurrentStackSavedStateValue
import gallery.ExpandStateListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.progress.AspectRatio as CropMode
import media.progress.DelayBlockBackFragment
import media.progress.MediaMode
import media.progress.PhotoUploadListener as MediaPickerClickListener
import media.progress.MediaSettingsViewModel
import media.progress.WmpMediaUtils
import app.media.binding.MediaPickerBinding
import app.media.binding.MediaPickerPreviewBinding
import app.imagecrop.ImageCropper
import app.media.dialog.CommonPopUpDialog
import app.media.dialog.MediaBottomDialog as DialogI
import app.media.dialog.LocalMediaModule
import app.media.dialog.MediaCaptureController
import app.media.dialog.MediaItemData
import app.media.dialog.MediaSelectionListener
import app.media.dialog.PopUpConfig
import app.media.dialog.VodLoadingListener
import media.mime.MediaMimeUtils
import app.permission.PermissionResult
import app.picker.CheckedMediaItem
import app.picker.PickerViewModel
import app.picker.WmpMediaPickerFragmentArgs
import toast.toastInfoIcon
import trace.TraceLogger as MediaPickerLog
import app.util4.DpPxConverter
import viewutil.isAliveFragment

class WmpMediaPickerFragment : DelayBlockBackFragment(), LocalMediaModule, PermissionRequester {

    /**
     * Survives view recreation: onCreateView inflates only while this is null and otherwise just
     * rebinds lifecycle owners; onDestroy clears it.
     */
    private var contentBinding: MediaPickerBinding? = null
    internal var previewBinding: MediaPickerPreviewBinding? = null

    /**
     * Created in onCreateView through a factory and null before that, so the many ?. calls on it
     * do nothing until then.
     */
    var viewModel: PickerViewModel? = null
    /**
     * lateinit, assigned in onCreate, so the launcher callbacks, onResume and onDestroy all depend
     * on onCreate having run first.
     */
    lateinit var fileObserveManager: MediaCaptureController

    var previewContainer: InstagramPreviewContainer? = null
    private var instagramGallery: InstagramGallery? = null
    var galleryView: GalleryViewImpl? = null
    lateinit var listAdapter: MediaPickerAdapter

    /**
     * Set whenever the list is about to reload (bucket change, manual rescan, new capture); the
     * load-state collector clears it and scrolls to the top once the refresh reaches NotLoading.
     */
    var needsRefresh = false

    /**
     * Scoped to the navigation graph, so other destinations in that graph share this settings
     * instance with the picker.
     */
    internal val sharedViewModel: MediaSettingsViewModel by navGraphViewModels(R.id.navigation_graph_wmp_media_host)

    val navArgs: WmpMediaPickerFragmentArgs by navArgs()

    /**
     * Built on first access; its initializer obtains the permission launcher that onClickCamera
     * uses.
     */
    internal val clickHandler by lazy { ClickHandler() }

    /**
     * Adapter position of the item shown in the preview, or -1 for none; it is also the key used
     * to save and restore an image's edit state.
     */
    private var previewPosition = -1

    /**카메라 실행을 위한 변수*/
    var takeAPhotoLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isResultOk ->
            fileObserveManager.imageLaunchResult(isResultOk)
            // Without an active content observer, the new capture would not reach the list on its
            // own, so the selection is cleared and the list reloaded by hand.
            if (!fileObserveManager.isAbleFileObserver) {
                viewModel?.viewModelScope?.launch {
                    setScanManualReset()
                }
            }
        }
    var takeAVideoLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.CaptureVideo()) { isResultOk ->
            fileObserveManager.videoLaunchResult(isResultOk)
            // Same rule as the photo launcher: with no content observer, a recorded video is
            // picked up only by a manual rescan.
            if (!fileObserveManager.isAbleFileObserver) {
                viewModel?.viewModelScope?.launch {
                    setScanManualReset()
                }
            }
        }

    /**
     * Receives every click from both bindings and from the adapter, and keeps previewPosition, the
     * adapter's preview marker and the checked list consistent with each other.
     */
    inner class ClickHandler : MediaPickerClickListener, ImageCropper, DialogI {

        /**
         * Grant runs the capture flow; both denial callbacks show the settings dialog with false,
         * so the picker stays open.
         */
        private val permissionLauncher: ActivityResultLauncher<Array<String>> =
            this@WmpMediaPickerFragment.getPermissionActivityResultLauncher(
                this@WmpMediaPickerFragment,
                { launchCaptureByMediaType() },
                { showPermissionDeniedDialog(false) },
                { showPermissionDeniedDialog(false) }
            )

        override fun onClickClose() {
            // Started as its own activity, the picker ends that activity; otherwise it just leaves
            // the navigation stack.
            if (sharedViewModel.isFromActivityStart) {
                requireActivity().finish()
            } else {
                findNavController().popBackStack()
            }
        }

        fun onClickAlbumCategory() {
            // runCatching drops any exception from navigate, so a failed navigation leaves the
            // picker on screen without a message; the folder name is empty when the bucket has no
            // default media.
            kotlin.runCatching {
                findNavController().navigate(
                    MediaPickerDirections.actionPhotoPickerToBucketPicker(viewModel?.nowBucket?.value?.defaultMedia?.parentFolderName.orEmpty())
                )
            }
        }

        override fun onClickPhotoUpload() {
            if (previewContainer == null) return
            if (previewPosition != -1) { // 마지막으로 선택된 이미지의 편집 상태도 저장
                viewModel?.pickerListStateInfo?.saveRestoreCurrentImageState(
                    previewPosition,
                    previewContainer, sharedViewModel.moduleConfig
                )
            }

            // The edit state is saved first, and gesture animations are stopped before the checked
            // list is read.
            previewContainer!!.stopAllGestureAnim()
            // The checked list is read on IO, and the switch back to Main happens before
            // saveAndFinishMedialModule; mapNotNull drops checked entries that carry no
            // localMedia.
            viewModel?.viewModelScope?.launch(Dispatchers.IO) {
                val checkedMedia =
                    viewModel?.pickerListStateInfo?.checkedItemList?.mapNotNull { it.localMedia }.orEmpty()
                withContext(Dispatchers.Main) {
                    this@WmpMediaPickerFragment.saveAndFinishMedialModule(sharedViewModel, checkedMedia)
                }
            }
        }

        /**
         * With a limit of 1 or less, each tap first clears the old choice. With a higher limit, a
         * new item is refused once the limit is reached, but an already checked one still passes.
         * Example: limit 3 with 3 checked; tapping a fourth shows the toast and returns, while
         * tapping one of the three goes on to the uncheck path.
         */
        fun onClickMedia(media: LocalMedia?, position: Int) {
            // 미리보기를 로딩중 일때는 목록 선택을 막아야 한다.
            if (viewModel?.isLoadingPreview == true) return

            media?.let {
                if (sharedViewModel.moduleConfig.maximumNumberOfChoices <= 1) { // 1개 이하일 경우 이미지 선택정보를 클리어
                    viewModel?.pickerListStateInfo?.clearCheckedItemList(false)
                } else { // N개 일 경우에는 가능한 선택 수인지 판단
                    if (viewModel?.isExceedSelectCount() == true
                        && viewModel?.pickerListStateInfo?.isChecked(media) == false
                    ) {
                        toastInfoIcon("더 이상 선택 할 수 없습니다.")
                        return
                    }
                }
                if (previewPosition != -1) { // 기존에 클릭된 미디어가 있으면 편집 상태를 저장
                    viewModel?.pickerListStateInfo?.saveRestoreCurrentImageState(
                        previewPosition,
                        previewContainer, sharedViewModel.moduleConfig
                    ) // 기존 상태 저장, preview 영역 변경 시 상태 보존
                }

                if (viewModel?.pickerListStateInfo?.isChecked(media) == true) {// 같은 이미지를 한번 더 선택한 경우 체크 해제

                    if (previewPosition == position) { // 현재 preview 중인 아이템을 해제하는 경우
                        // The same call the checking branch makes; here the item is already
                        // checked, so it is the uncheck, and its result decides which item is
                        // previewed next.
                        val checkedResult =
                            viewModel?.pickerListStateInfo?.onCheckMediaItem(
                                position,
                                media
                            )

                        val previousComparedData =
                            viewModel?.pickerListStateInfo?.checkedItemList?.size ?: 0

                        // Mirrors the check branch: once one or no item remains checked, the
                        // preview again allows fixed-ratio editing.
                        if (previousComparedData <= 1) {
                            previewContainer?.isAbleFixTargetAspectRatio = true
                        }

                        // Only checked cells that are on screen are rebound so they redraw with
                        // the new selection; off-screen cells pick up the change when they are
                        // bound later.
                        val firstVisiblePosition =
                            (galleryView?.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition()
                        val lastVisiblePosition =
                            (galleryView?.layoutManager as? GridLayoutManager)?.findLastVisibleItemPosition()
                        if (firstVisiblePosition != null && lastVisiblePosition != null) {
                            viewModel?.pickerListStateInfo?.checkedItemBindingPositionList?.forEach { bindingItemPosition ->
                                if (firstVisiblePosition <= bindingItemPosition &&
                                    bindingItemPosition <= lastVisiblePosition
                                ) {
                                    listAdapter.notifyItemChanged(bindingItemPosition)
                                }
                            }
                        }

                        listAdapter.notifyItemChanged(position)

                        // A null result means nothing was unchecked, so the preview is left as it
                        // is.
                        if (checkedResult == null) return
                        // Picks the remaining item with the highest checkedPosition. Example:
                        // remaining items with checkedPosition 0 and 2 → the one with 2 is
                        // previewed.
                        var previousCheckMediaItem: CheckedMediaItem? = null
                        // The search runs only when the removed entry carried media and something
                        // is still checked; otherwise previousCheckMediaItem stays null and no new
                        // preview is shown.
                        if (!(checkedResult.data?.localMedia == null) && viewModel?.pickerListStateInfo?.checkedItemList?.isNotEmpty() == true) {
                            // 남은 선택 아이템 중 가장 나중에 선택된 아이템을 preview 한다.
                            viewModel?.pickerListStateInfo?.checkedItemList?.forEach { currentCheckedMediaItem ->
                                if (previousCheckMediaItem == null || previousCheckMediaItem!!.checkedPosition < currentCheckedMediaItem.checkedPosition) {
                                    previousCheckMediaItem = currentCheckedMediaItem
                                }
                            }
                        }
                        previousCheckMediaItem?.let { notNonCheckedMediaItem ->
                            previewPosition = -1
                            showPreviewAt(
                                notNonCheckedMediaItem.localMedia,
                                notNonCheckedMediaItem.bindPosition, true
                            )
                        }
                    } else { // previewPosition 과는 다른 index 의 이미지를 해제하는 경우
                        // No uncheck call is made in this branch; the tapped checked item only
                        // becomes the preview, and the reset keeps showPreviewAt from returning
                        // early.
                        previewPosition = -1
                        showPreviewAt(media, position, false)
                    }
                } else {
                    // Check path: after adding the item, the ratio lock is enabled only while one
                    // or no item is checked, and then the new item is previewed.
                    viewModel?.pickerListStateInfo?.onCheckMediaItem(position, media)
                    previewContainer?.let { innerPreviewContainer ->
                        // 선택 된 이미지가 2개 이상일 경우 편집 및 이동 불가능
                        val previousComparedData =
                            viewModel?.pickerListStateInfo?.checkedItemList?.size ?: 0
                        innerPreviewContainer.isAbleFixTargetAspectRatio =
                            previousComparedData <= 1
                    }
                    showPreviewAt(media, position, false)
                }
            }
        }

        /**
         * Returns early, rebinding only the cell, when the target is already previewed. Otherwise
         * it scrolls the grid if it is not at the top, expands the preview, moves the preview
         * marker between cells, draws the media, and sets ratio-view visibility from the checked
         * list.
         */
        private fun showPreviewAt(
            media: LocalMedia?, targetPosition: Int,
            scrollToPosition: Boolean,
        ) {
            if (previewPosition == targetPosition) {
                listAdapter.notifyItemChanged(targetPosition)
                return
            }

            val viewHolder = galleryView!!.findViewHolderForAdapterPosition(targetPosition)

            if (instagramGallery != null) {
                if (!instagramGallery!!.isScrollTop) {
                    // 갤러리가 위로 스크롤 되어 있지 않으면 선택한 아이템 위치로 스크롤
                    if (targetPosition == 0) {
                        galleryView!!.smoothScrollToPosition(0)
                    } else if (viewHolder?.itemView != null) {
                        galleryView!!.smoothScrollBy(0, viewHolder.itemView.top)
                    } else if (viewHolder?.itemView == null && scrollToPosition) {
                        galleryView!!.smoothScrollToPosition(targetPosition)
                    }
                }
                instagramGallery!!.expandPreview {
                    // The cell was not laid out when this started, so once the preview has
                    // expanded the list jumps straight to the target.
                    if (viewHolder == null) {
                        galleryView?.scrollToPosition(targetPosition)
                    }
                }
            }

            // The itemCount check keeps notifyItemChanged inside the adapter's range.
            if (previewPosition != targetPosition && targetPosition < listAdapter.itemCount) { // 다른 사진을 선택한 경우 클릭 이미지 값 변경
                // -1 is not a valid adapter position, so cell 0 is rebound instead when nothing
                // was previewed before.
                val recyclePosition = if (previewPosition < 0)
                    0
                else
                    previewPosition

                previewPosition = targetPosition
                // Clears the adapter's own preview marker; setPreviewMedia sets it again only when
                // called with shouldNotifyChange.
                listAdapter.setPreviewPosition(-1)
                listAdapter.notifyItemChanged(recyclePosition)
                listAdapter.notifyItemChanged(targetPosition)
            }

            setPreviewMedia(media, targetPosition)

            val checkedCount =
                viewModel?.pickerListStateInfo?.checkedItemBindingPositionList?.size ?: 0
            // Example: nothing checked → shown; only 5 checked and target 5 → shown; only 5
            // checked and target 7 → hidden; two checked → hidden.
            previewContainer?.isVisibleRatioView(
                checkedCount < 1 || (checkedCount == 1 && viewModel?.pickerListStateInfo?.checkedItemBindingPositionList!![0] == targetPosition)
            )
        }


        fun onClickCamera() {
            // From API 29, capture starts directly; below that, WRITE_EXTERNAL_STORAGE is
            // requested first and capture runs from the grant callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                launchCaptureByMediaType()
            } else {
                this@WmpMediaPickerFragment.launchPermissionRequest(
                    this@WmpMediaPickerFragment,
                    listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    permissionLauncher
                ) {
                    launchCaptureByMediaType()
                }
            }
        }

        private fun launchCaptureByMediaType() {
            // MIX asks through a bottom dialog, whose item ids M1 and M2 map to photo and video;
            // any other id or mode does nothing.
            when (viewModel?.config?.pickMediaType!!) {
                MediaMode.MIX -> {
                    this@WmpMediaPickerFragment.showChoiceBottomDialog(
                        "${this::class.java.simpleName}WmpDialog",
                        "촬영",
                        listOf(
                            MediaItemData("M1", "사진 촬영하기"),
                            MediaItemData("M2", "동영상 촬영하기")
                        )
                    ) {
                        when (it.id) {
                            "M1" -> launchPhotoCapture()
                            "M2" -> launchVideoCapture()
                            else -> {}
                        }
                    }
                }

                MediaMode.PHOTO_ONLY -> launchPhotoCapture()

                MediaMode.VIDEO_ONLY -> launchVideoCapture()

                else -> {}
            }
        }

        fun launchPhotoCapture() {
            // The preview's edit state is saved before the camera takes over, and the controller
            // is told a camera launch is in progress.
            saveCurrentPreviewState()
            fileObserveManager.isLaunchedCamera = true

            val currentCreatedTempFileUri = WmpMediaUtils.createImageUri(requireContext())
            // A null uri launches nothing; otherwise the uri goes to the controller before the
            // camera starts.
            currentCreatedTempFileUri?.let {
                fileObserveManager.setCreatedTempMediaFileId(requireContext(), it)
                takeAPhotoLauncher.launch(it)
            }
        }

        fun launchVideoCapture() {
            saveCurrentPreviewState()
            fileObserveManager.isLaunchedCamera = true

            val currentCreatedTempFileUri = WmpMediaUtils.createVideoUri(requireContext())
            currentCreatedTempFileUri?.let {
                fileObserveManager.setCreatedTempMediaFileId(requireContext(), currentCreatedTempFileUri)
                takeAVideoLauncher.launch(it)
            }
        }

        private fun saveCurrentPreviewState() {
            // Saves only when a preview exists and its position counts as valid for the checked
            // list, per isValidCheckedPosition.
            if (previewPosition != -1) {
                viewModel?.pickerListStateInfo?.also {
                    if (it.isValidCheckedPosition(previewPosition)) {
                        it.saveRestoreCurrentImageState(
                            previewPosition,
                            previewContainer,
                            sharedViewModel.moduleConfig
                        )
                    }
                }
            }
        }

        /**
         * 미디어(이미지) 그리기
         * @param media
         * @param position adapter item position
         */
        fun setPreviewMedia(
            media: LocalMedia?,
            position: Int = 0,
            shouldNotifyChange: Boolean = false
        ) {
            if (media == null) {
                return
            }
            if (isAliveFragment) {
                // Video starts playing at once. An image shows the spinner, sets isLoadingPreview
                // and disables the next button; the load-complete listener in onCreateView undoes
                // all three.
                if (MediaMimeUtils.isHasVideo(media.mimeType)) {
                    previewContainer?.checkModel(1)
                    previewContainer?.playVideo(media)
                } else {
                    previewBinding!!.vLoadingProgress.visibility = View.VISIBLE
                    viewModel?.isLoadingPreview = true
                    viewModel?.setIsActivateNextButton(false)
                    previewContainer?.checkModel(0)
                    previewContainer?.setImageMediaTypeToPreview(
                        this@WmpMediaPickerFragment.requireContext(),
                        media, position
                    )
                }

                // Hands the preview marker to the adapter and resets previewPosition, so the next
                // showPreviewAt call treats any target as new.
                if (shouldNotifyChange) {
                    previewPosition = -1
                    listAdapter.setPreviewPosition(position)
                    listAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    // 파일 옵저버에서 동영상 추가중이 아닐 때만 로딩 UI 를 토글한다.
    internal fun isEnableLoadingUiFromFileObserver(isLoading: Boolean) {
        if (!fileObserveManager.isLoadingVideoAdd) {
            // While loading, touches on the grid are blocked as well as the spinner shown.
            galleryView?.setTouchable(!isLoading)
            previewBinding!!.vLoadingProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Drops the video-add flag, releases the preview container's occupancy, clears the checked
     * list and reloads the adapter; needsRefresh makes that reload end with a scroll to the top.
     */
    internal fun setScanManualReset() {
        fileObserveManager.isLoadingVideoAdd = false
        needsRefresh = true
        previewBinding!!.vPreviewContainer.isOccupy = false
        viewModel?.pickerListStateInfo?.clearCheckedItemList(true)
        viewModel?.viewModelScope?.launch {
            listAdapter.refresh()
        }
    }

    /**
     * Called only after storage permission is granted. The collectors run in viewModelScope, so
     * they live until the view model is cleared, not just while the view exists.
     */
    private fun initViewModelObserver() {
        viewModel?.viewModelScope?.launch {
            viewModel?.categoryPagingFlow?.collectLatest {
                listAdapter.submitData(it)
            }
        }
        viewModel?.viewModelScope?.launch {
            viewModel?.nowBucket?.collectLatest {
                // Every new bucket value marks the next finished load for a scroll to the top.
                needsRefresh = true
            }
        }
        // The chosen album's media are loaded: a bucket change refreshes the list (initBucketObserver).
        viewModel?.viewModelScope?.launch {
            initBucketObserver(this@WmpMediaPickerFragment)
        }
        viewModel?.viewModelScope?.launch {
            // Example: a bucket switch sets needsRefresh; when the refresh state moves from
            // Loading to NotLoading, the grid jumps to 0 once and the flag is cleared.
            listAdapter.loadStateFlow.collectLatest { loadStates ->
                if (needsRefresh && loadStates.refresh is LoadState.NotLoading) {
                    needsRefresh = false
                    galleryView?.scrollToPosition(0)
                }
            }
        }
        viewModel?.viewModelScope?.launch {
            // The next button is enabled whenever at least one item is checked.
            viewModel?.pickerListStateInfo?.checkedItemCount?.collectLatest { count ->
                viewModel?.setIsActivateNextButton(count > 0)
            }
        }
        viewModel?.viewModelScope?.launch {
            // The ratio view is shown while one or no item is checked.
            viewModel?.pickerListStateInfo?.checkedItemCount?.collectLatest { count ->
                previewContainer?.isVisibleRatioView(count <= 1)
            }
        }
    }

    override fun onDestroy() {
        // Unregistered only under the same condition that registered it in onCreate.
        if (fileObserveManager.isAbleFileObserver) fileObserveManager.unRegisterContentObserver()
        previewContainer?.onDestroy()

        CommonPopUpDialog.dismissOnDestroy(this)
        contentBinding = null // binding 해제
        super.onDestroy()
    }

    override fun onPause() {
        previewContainer?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        MediaPickerLog.addTrace(this::class.java.simpleName)

        // 버킷 선택 화면에서 돌아온 경우 선택된 버킷을 반영한다.
        getCurrentStackSavedSateValue<WmpMediaBucketData?>(RETURN_KEY_CHOOSE_BUCKET)?.let { globalBucketData ->
            viewModel?.viewModelScope?.launch {
                updateNowAlbumIfChanged(globalBucketData)
            }
        }
        removeCurrentStackSavedStateValue(RETURN_KEY_CHOOSE_BUCKET)

        if (fileObserveManager.isAbleFileObserver) {
            // Gives the controller a reload action and a preview-resume action for it to run;
            // without an observer, the preview simply resumes.
            fileObserveManager.doOnResume(
                {
                    needsRefresh = true
                    listAdapter.refresh()
                },
                {
                    previewContainer?.onResume()
                }
            )
        } else previewContainer?.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // registerContentObserver 등록
        fileObserveManager = MediaCaptureController(requireActivity())
        if (fileObserveManager.isAbleFileObserver) {
            fileObserveManager.registerContentObserver()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the navigation arguments into the shared settings; when the picker is not its own
        // activity, the back stack entry before it is cleared.
        sharedViewModel.apply {
            applicationId = navArgs.applicationId
            isFromActivityStart = navArgs.isFromActivityStart

            if (!isFromActivityStart) {
                this@WmpMediaPickerFragment.clearModulePrevBackStackEntry()
            }

            navArgs.config?.let { fromConfig ->
                moduleConfig = fromConfig
                applicationId = navArgs.applicationId

                // API 23 이하일 경우 사진만 선택 가능
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    // On API 23 and lower, only photos can be picked, whatever the caller asked
                    // for.
                    moduleConfig.pickMediaType = MediaMode.PHOTO_ONLY
                }
            }
        }
    }

    /**
     * Builds the view model, then, on the first call only, builds both bindings, the preview
     * listeners, the grid and the gallery wrapper, and asks for storage permission; later calls
     * reuse the bindings.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The caller's config is applied to the shared view model only in onViewCreated; the picker
                // takes it from its arguments here, so the view below gets the caller's limits and media type.
                return PickerViewModel(
                    requireContext().contentResolver,
                    navArgs.config ?: sharedViewModel.moduleConfig
                ) as T
            }
        }
        viewModel = ViewModelProvider(
            this, factory
        )[PickerViewModel::class.java]

        if (contentBinding == null) {

            // Stays false here, so the adapter's multi-select flag comes only from
            // maximumNumberOfChoices > 1.
            var isUsingPickerMode = false

            /**
             * Media Content binding setting
             * */
            contentBinding = MediaPickerBinding.inflate(inflater, container, false).also {
                it.maxCheckCount =
                    viewModel?.config?.maximumNumberOfChoices
                it.clickHandler = clickHandler
                it.viewModel = viewModel
                it.lifecycleOwner = viewLifecycleOwner
            }

            /**
             * Preview Content binding setting
             * */
            previewBinding =
                MediaPickerPreviewBinding.inflate(inflater, container, false).also {
                    it.clickHandler = clickHandler
                    it.viewModel = viewModel
                    it.lifecycleOwner = viewLifecycleOwner
                    it.isVisibleCircleLayer = viewModel!!.config.isShowCircleLayer
                }

            previewContainer = previewBinding!!.vPreviewContainer

            // ## UI 처리를 위한 로딩프로그래스 바 setter
            previewContainer?.setWmpMediaPickerVideoLoadingI(object :
                VodLoadingListener {
                override fun onLoadingVod(hasLoading: Boolean) {
                    isEnableLoadingUiFromFileObserver(hasLoading)
                }
            })

            previewContainer!!.setWmpMediaPreviewLoadCompleteListener(object : MediaSelectionListener {

                // Restores any saved edit state, ignoring failures. It hides the spinner only
                // while the grid is touchable, so a file-observer load keeps it visible. It
                // re-enables next only if something is checked, and then clears the loading flag.
                override fun onComplete(
                    position: Int,
                    localMedia: LocalMedia
                ) {
                    // 저장해 둔 편집 상태가 있으면 복원
                    viewModel?.pickerListStateInfo?.getSavedRestoreImageState(position)?.let {
                        kotlin.runCatching {
                            previewContainer?.restoreImageViewState(it)
                        }
                    }

                    if (viewModel?.isLoadingPreview == true && galleryView?.isTouchable == true) {
                        previewBinding!!.vLoadingProgress.visibility = View.GONE
                    }

                    if (viewModel?.isLoadingPreview == true &&
                        (viewModel?.pickerListStateInfo?.checkedItemCount?.value ?: 0) > 0
                    ) {
                        viewModel?.viewModelScope?.launch {
                            viewModel?.setIsActivateNextButton(true)
                        }
                    }

                    viewModel?.isLoadingPreview = false
                }

            })

            galleryView = GalleryViewImpl(requireContext())
            galleryView!!.overScrollMode = View.OVER_SCROLL_NEVER

            // Change animations are off so the frequent notifyItemChanged calls rebind cells
            // without cross-fading, and moves are instant.
            val itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
                moveDuration = 0
                addDuration = 300
                removeDuration = 300
                changeDuration = 200
            }
            galleryView!!.itemAnimator = itemAnimator

            // Wraps the preview container and the grid with a 54dp value converted to pixels; the
            // listener flips the folder arrow between up and down as the preview expands or
            // collapses.
            instagramGallery = InstagramGallery(
                requireContext(),
                previewBinding!!.container,
                galleryView,
                DpPxConverter.getPx(54),
                object : ExpandStateListener {
                    override fun onExpandState(isExpanded: Boolean) {
                        previewBinding!!.ivParentFolderStateIcon.setImageResource(
                            if (isExpanded) R.drawable.wmp_media_arrow_up_icon else R.drawable.wmp_media_arrow_down_icon
                        )
                    }
                }
            )

            // ## 로컬 갤러리 이미지 목록 Grid Item setter
            listAdapter = MediaPickerAdapter(
                requireContext(),
                viewModel!!,
                clickHandler,
                viewModel!!.config.maximumNumberOfChoices > 1
                        || isUsingPickerMode
            )

            galleryView!!.adapter = listAdapter
            galleryView!!.layoutManager = GridLayoutManager(requireContext(), 4)

            // ## container에 갤러리 부착
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Places the gallery under the title bar in the content container.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.v_title_layout)

            contentBinding!!.container.addView(instagramGallery, layoutParams)

            // The paging flow is set up before the permission check, but the grid receives it only
            // after GRANTED starts the observers.
            viewModel?.initListItemsFlow(viewModel!!.config)
            checkAndRequestStorageReadPermission(this) { state ->
                when (state) {
                    PermissionResult.GRANTED -> {
                        initViewModelObserver()
                    }

                    PermissionResult.DENIED, PermissionResult.COMPLETE_DENIED -> {
                        this@WmpMediaPickerFragment.toastInfoIcon("저장소 접근 권한이 거절 됐습니다.")
                        this@WmpMediaPickerFragment.clickHandler.onClickClose()
                    }

                    PermissionResult.ALREADY_DENIED -> {
                        // An earlier refusal shows the settings dialog with true, so either button
                        // also closes the picker.
                        showPermissionDeniedDialog(true)
                    }

                    else -> {}
                }
            }

            // Example: RATIO_1_VS_1 → 1, RATIO_4_VS_3 → 4/3, any other defined ratio → 9/16;
            // UNDEFINED leaves the ratio free.
            if (viewModel?.config?.fixedRatio != CropMode.UNDEFINED) {
                // 1:1, 4:3 이외의 비율은 9:16 으로 고정
                previewContainer!!.setFixAspectRatio(
                    when (viewModel?.config?.fixedRatio) {
                        CropMode.RATIO_1_VS_1 -> 1f
                        CropMode.RATIO_4_VS_3 -> 4f / 3f
                        else -> 9f / 16f
                    }
                )
            }
            // The controller gets the preview binding, grid and view model, and a callback that
            // reloads the list after a recorded video is added.
            fileObserveManager.preloadView = previewBinding!!
            fileObserveManager.galleryView = galleryView!!
            fileObserveManager.viewModel = viewModel!!
            fileObserveManager.addedVideoOnCameraCallback = {
                needsRefresh = true
                listAdapter.refresh()
            }
        } else {
            // The reused bindings must follow the new view lifecycle, because viewLifecycleOwner
            // differs for each created view.
            previewBinding!!.lifecycleOwner = viewLifecycleOwner
            contentBinding!!.lifecycleOwner = viewLifecycleOwner
        }

        return contentBinding!!.root
    }

    /**
     * Does nothing once the fragment is no longer alive. The right button opens this app's details
     * settings only when applicationId is set; with isFinish, both buttons also close the picker.
     */
    internal fun showPermissionDeniedDialog(isFinish: Boolean) {
        if (!isAliveFragment) {
            return
        }

        CommonPopUpDialog.show(this@WmpMediaPickerFragment.parentFragmentManager,
            PopUpConfig().also { config ->
                config.description = "접근 권한이 거부되어 있습니다.\n기기 설정에서 접근 권한을 허용해주세요."
                config.rightBtnText = "권한설정"
                config.rightBtnClickCallBack = {
                    if (this@WmpMediaPickerFragment.sharedViewModel.applicationId.isNotNullEmpty()) {
                        this@WmpMediaPickerFragment.viewModel?.viewModelScope?.launch {
                            startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:${sharedViewModel.applicationId}")
                                )
                            )
                            if (isFinish) {
                                clickHandler.onClickClose()
                            }
                        }
                    } else {
                        if (isFinish) {
                            clickHandler.onClickClose()
                        }
                    }
                }

                config.leftBtnText = "닫기"
                config.leftBtnClickCallBack = {
                    if (isFinish) {
                        clickHandler.onClickClose()
                    }
                }

            })
    }

    /**
     * Saved-state keys for results passed between navigation destinations; onResume reads
     * RETURN_KEY_CHOOSE_BUCKET.
     */
    companion object {
        const val RETURN_KEY_PICKED_MEDIA_ARRAY = "RETURN_KEY_PICKED_MEDIA_ARRAY"
        const val RETURN_KEY_MODIFIED_MEDIA = "RETURN_KEY_MODIFIED_MEDIA"
        const val RETURN_KEY_CHOOSE_BUCKET = "RETURN_KEY_CHOOSE_BUCKET"
    }
}
