/*
 * Photo editor screen that loads one media file into a crop view and lets the user apply filters,
 * brightness and contrast, mirroring, 90-degree rotation, stickers and moves. Settings come in
 * through navigation arguments and are copied into the view model in onCreate. Each edit sets a
 * dirty flag there, and updateCompleteButton combines those flags into the complete button's
 * visibility. Brightness and contrast are edited on another destination and come back through the
 * back stack entry's savedStateHandle, read in onResume. ClickHandler receives the bound UI
 * actions and runs saving on IO coroutines in viewModelScope.
 */
package com.renrito.media.editor.photo

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import imagefilter.BrightnessContrastFilter
import coloradjust.InitSetMatrixListener
import com.renrito.media.editor.valueeditor.EditorResultData
import com.renrito.media.editor.valueeditor.EditorValueMetaData
import com.renrito.media.picker.lib.ucrop.view.GestureCropImageView
import com.renrito.media.picker.lib.ucrop.view.OverlayView
import app.media.binding.PhotoEditorBinding
import app.util5.ifNotNull
import app.util5.isNotNullEmpty
import app.util5.launchOnLifecycleScope
import filter.ui.FilterAdapter
import imagefilter.FilterType
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import media.progress.CompletionListener
import media.progress.DelayBlockBackFragment
import media.progress.MediaSettingsViewModel
import media.progress.MediaErrorListener
import media.progress.WmpMediaUtils
import app.imagecrop.ImageCropper
import app.media.edit.FilterItemClickListener
import app.media.edit.MediaFilterApplier
import app.media.edit.MediaProcessor
import app.media.edit.StickerClickListener
import mediares.R
import app.sticker.StickerAdapter
import app.sticker.PhotoEditorArgs
import app.sticker.PhotoEditorViewModel
import app.sticker.PhotoStickerEditor
import toast.toastInfoIcon
import trace.TraceLogger.addTrace
import app.util4.DpPxConverter
import app.util4.ScreenUtil
import java.io.File
import kotlin.math.abs

class WmpMediaPhotoEditorFragment :
    DelayBlockBackFragment(),
    MediaProcessor,
    MediaFilterApplier,
    BrightnessContrastFilter {

    private var _binding: PhotoEditorBinding? = null
    /**
     * Throws if read while _binding is null, so it is valid only after the first onCreateView.
     */
    internal val binding get() = _binding!!

    lateinit var gestureCropImageView: GestureCropImageView
    lateinit var overlayView: OverlayView
    lateinit var listAdapter: FilterAdapter
    var cachedBitmap: Bitmap? = null
    var mCropGridShowing = false
    var movePositionChecker: MovePositionChecker? = null
    lateinit var mHandler: Handler
    lateinit var photoStickerEditor: PhotoStickerEditor
    var stickerEditorListener: StickerAdapter? = null
    val gpuImage: GPUImage by lazy { GPUImage(requireContext()) }
    /**
     * Serializes filtering so that only one coroutine uses the shared gpuImage at a time.
     */
    private val gpuImageLock = Mutex()
    /**
     * Number of 58 dp filter slots that fit across the screen, using integer division. For
     * example, a 1080 px screen where 58 dp is 174 px gives 6.
     */
    private val visibleItemCount: Int by lazy {
        val screenWidth = ScreenUtil.getScreenWidth(binding.root.context)
        screenWidth / DpPxConverter.getPx(58f)
    }

    private val navArgs: PhotoEditorArgs by navArgs()
    internal val navViewModel: MediaSettingsViewModel by navGraphViewModels(R.id.navigation_graph_wmp_media_host)
    val viewModel: PhotoEditorViewModel by viewModels()
    internal val clickHandler: ClickHandler by lazy { ClickHandler() }
    private val mediaErrorCallback: MediaErrorListener by lazy { MediaErrorHandler(this) }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Full setup runs only when no binding exists yet. On later calls the kept binding is
        // reused: only the lifecycle owner is rebound and the observers are restarted.
        if (_binding == null) {
            _binding = PhotoEditorBinding.inflate(inflater, container, false)
            binding.isVisibleCompletedBtn = false
            binding.clickHandler = clickHandler
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner
            // Rotation, scaling and built-in touch are disabled here; touch goes to
            // CropTouchListener and rotation is done only through onClickModifyRotate90.
            gestureCropImageView = binding.ivPhoto.cropImageView.apply {
                setPadding(0, 0, 0, 0)
                setTargetAspectRatio(viewModel.ratio)
                setRotateEnabled(false)
                setScaleEnabled(false)
                setMaxScaleMultiplier(15f)
                setTouchEnabled(false)
                setOnTouchListener(CropTouchListener(this@WmpMediaPhotoEditorFragment))
                setTransformImageListener(CropImageLoadListener(this@WmpMediaPhotoEditorFragment))
                setUnExpectedErrorCallback(mediaErrorCallback)
                // The listener removes itself on its first call, so the move check runs once, 100
                // ms after the initial matrix is set.
                setInitSetMatrixListener(object : InitSetMatrixListener {
                    override fun onSetInitMatrix(initMatrix: FloatArray) {
                        gestureCropImageView.setInitSetMatrixListener(null)
                        binding.root.postDelayed({ movePositionChecker?.run() }, 100L)
                    }
                })
            }
            // Applies the saved brightness and contrast before the image loads, so the first
            // render already uses them.
            gestureCropImageView.applyBrightAndContrast(
                viewModel.appliedBrightnessProgress,
                viewModel.appliedContrastProgress
            )
            overlayView = binding.ivPhoto.overlayView.apply {
                setPadding(0, 0, 0, 0)
                setShowCropGrid(false)
                setShowCropFrame(false)
                setDimmedColor(Color.parseColor("#efefef"))
                setCropGridColor(ContextCompat.getColor(requireContext(), R.color.picture_color_white))
            }
            binding.vPhotoViewGroup.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // The photo area is the screen width times 1.2746667, truncated. For example, 1080
                // px gives 1376 px.
                height = (ScreenUtil.getScreenWidth(binding.root.context) * 1.2746667f).toInt()
            }
            // The sticker area is sized from the aspect ratio and the photo area height, so
            // stickers are drawn only over the image region.
            val layoutSize = WmpMediaUtils.getLayoutSizeByHeight(
                requireContext(),
                viewModel.ratio,
                binding.vPhotoViewGroup.layoutParams.height
            )
            binding.vStickerBound.layoutParams.apply {
                width = layoutSize.width
                height = layoutSize.height
            }
            photoStickerEditor = PhotoStickerEditor(binding.vStickerBound).apply {
                setOnPhotoStickerEditorListener(PhotoStickerListener(this@WmpMediaPhotoEditorFragment))
            }
            // Media without a mime type or cut path cannot be loaded, so the editor shows a toast
            // and leaves.
            if (viewModel.media.mimeType.isNullOrEmpty() || viewModel.media.cutPath == null) {
                toastInfoIcon(
                    "전달 받은 미디어에 정보가 부족합니다. " +
                            "mimeType = ${viewModel.media.mimeType}, cutPath = ${viewModel.media.cutPath}"
                )
                findNavController().popBackStack()
            } else {
                // Loads the image from the cut path file; the output uri is created from the mime
                // type.
                val uri = Uri.fromFile(File(viewModel.media.cutPath!!))
                if (viewModel.media.mimeType.isNotNullEmpty()) {
                    gestureCropImageView.setImageUri(
                        uri,
                        WmpMediaUtils.createFileUriFromMimeType(
                            requireContext(),
                            viewModel.media.mimeType!!
                        ),
                        viewModel.media,
                        0
                    )
                }
            }
            launchOnLifecycleScope {
                initObserverCoroutine()
            }
            // In single-select mode this shows the button at once, because updateCompleteButton
            // also checks !isMultiSelect.
            updateCompleteButton()
        } else {
            _binding!!.lifecycleOwner = viewLifecycleOwner
            launchOnLifecycleScope {
                initObserverCoroutine()
            }
        }
        return _binding!!.root
    }

    /**
     * Checks the navigation arguments and leaves on a missing media or a ratio of 0. Otherwise it
     * copies the media's saved filter, brightness, contrast and rotation into the view model as
     * the applied values, which the dirty flags later compare against. mHandler is set only on
     * this valid path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(navArgs) {
            if (media == null) {
                toastInfoIcon("넘겨 받은 미디어나 정보가 없습니다. ratio = ${navArgs.ratio}")
                findNavController().popBackStack()
            } else if (ratio == 0f) {
                toastInfoIcon("넘겨 받은 미디어 비율 정보가 없습니다. media = ${navArgs.media?.fileName}")
                findNavController().popBackStack()
            } else {
                viewModel.media = media!!
                viewModel.ratio = ratio
                viewModel.isMultiSelect = isMultiSelect
                viewModel.currentFilterType = viewModel.media.filter
                viewModel.appliedBrightnessProgress = viewModel.media.brightnessProgress
                viewModel.appliedContrastProgress = viewModel.media.contrastProgress
                viewModel.appliedRotateDegree = viewModel.media.rotateDegree
                mHandler = Handler(Looper.getMainLooper())
            }
        }
    }

    /**
     * Looks up the value editor's result under RETURN_KEY_VALUE_EDIT_RESULT on the current back
     * stack entry and passes it, through ifNotNull, to an EditorResultObserver.
     */
    override fun onResume() {
        super.onResume()
        addTrace(this::class.java.simpleName)
        ifNotNull(findNavController().currentBackStackEntry?.savedStateHandle) { savedStateHandle ->
            ifNotNull(
                savedStateHandle.get<EditorResultData>(RETURN_KEY_VALUE_EDIT_RESULT),
                EditorResultObserver(this)
            )
        }
    }

    /**
     * Does nothing until originBitmap is loaded. The normal filter shows the original directly.
     * Any other filter is rendered on IO under gpuImageLock, and the result is shown only if
     * currentFilterType still matches. For example, if A is tapped and then B, a late result for A
     * is dropped.
     */
    fun applyFilterToViewPhoto(filter: FilterType) {
        if (viewModel.originBitmap != null) {
            viewModel.currentFilterType = filter
            if (filter == FilterType.I_NORMAL) {
                gestureCropImageView.setImageBitmap(viewModel.originBitmap)
            } else {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val filteredBitmap = gpuImageLock.withLock {
                        requireContext().applyFilter(viewModel.originBitmap!!, gpuImage, filter)
                    }
                    withContext(Dispatchers.Main) {
                        if (viewModel.currentFilterType == filter) {
                            gestureCropImageView.setImageBitmap(filteredBitmap)
                        }
                    }
                }
            }
        }
    }

    /**
     * Entry i here and entry i in localInActStickerList name the same sticker number; keep both
     * lists in the same order.
     */
    internal val localActStickerList: List<Int> get() = listOf(
        R.drawable.wmp_media_sticker_0_active,
        R.drawable.wmp_media_sticker_1_active,
        R.drawable.wmp_media_sticker_2_active,
        R.drawable.wmp_media_sticker_3_active,
        R.drawable.wmp_media_sticker_4_active,
        R.drawable.wmp_media_sticker_5_active,
        R.drawable.wmp_media_sticker_6_active,
        R.drawable.wmp_media_sticker_7_active,
        R.drawable.wmp_media_sticker_8_active,
        R.drawable.wmp_media_sticker_9_active
    )

    /**
     * Each read builds a new list.
     */
    internal val localInActStickerList: List<Int> get() = listOf(
        R.drawable.wmp_media_sticker_0_inactive,
        R.drawable.wmp_media_sticker_1_inactive,
        R.drawable.wmp_media_sticker_2_inactive,
        R.drawable.wmp_media_sticker_3_inactive,
        R.drawable.wmp_media_sticker_4_inactive,
        R.drawable.wmp_media_sticker_5_inactive,
        R.drawable.wmp_media_sticker_6_inactive,
        R.drawable.wmp_media_sticker_7_inactive,
        R.drawable.wmp_media_sticker_8_inactive,
        R.drawable.wmp_media_sticker_9_inactive
    )

    /**
     * Inner class so the UI actions can reach the fragment's views and view models; it is created
     * lazily and bound to the layout in onCreateView.
     */
    inner class ClickHandler : CompletionListener, FilterItemClickListener,
        StickerClickListener, ImageCropper {

        // Time of the last accepted rotate tap, used to drop taps closer than 600 ms.
        private var lastRotateClickTime = 0L

        // Draws the sticker area into a bitmap of the same size and saves it as PNG in the cache.
        // On success the pair is (null, path); on failure it is (exception, null). A zero-width or
        // zero-height area makes createBitmap throw, and that is reported as the exception.
        internal fun getCreatedStickerLayerFilePath(): Pair<Throwable?, String?> {
            val result = runCatching {
                val tempContext = binding.root.context
                val createdStickerBitmap = Bitmap.createBitmap(
                    binding.vStickerBound.width,
                    binding.vStickerBound.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(createdStickerBitmap)
                binding.vStickerBound.draw(canvas)
                val uri = WmpMediaUtils.createFileUriInCache(tempContext, Bitmap.CompressFormat.PNG.name)
                saveImage(
                    binding.root.context,
                    createdStickerBitmap,
                    uri,
                    Bitmap.CompressFormat.PNG,
                    navViewModel.moduleConfig.compressQuality,
                    navViewModel.moduleConfig.imageOutputMaxSize
                )
                uri.path
            }
            return result.exceptionOrNull() to result.getOrNull()
        }

        // Takes the crop info from the current view state and returns only the second element of
        // doCrop's result.
        internal suspend fun getCroppedMediaInfo() = gestureCropImageView
            .getViewCropInfo(navViewModel.moduleConfig)
            .let { viewCropInfo ->
                doCrop(
                    requireContext(),
                    viewCropInfo.viewBitmap,
                    viewCropInfo.imageState,
                    viewCropInfo.cropParameters,
                    navViewModel.moduleConfig.imageOutputMaxSize
                ).second
            }

        // Saving runs on IO in viewModelScope, so it is tied to the view model rather than to the
        // view. Multi-select goes through MultiCompleteSaver; single-select goes through
        // completedForSingle.
        override fun onClickCompleted() {
            if (viewModel.isMultiSelect) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    MultiCompleteSaver(this@WmpMediaPhotoEditorFragment, this@ClickHandler).save()
                }
            } else {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    completedForSingle(this@ClickHandler)
                }
            }
        }

        override fun onClickCancel() {
            findNavController().popBackStack()
        }

        override fun onClickFilterItem(position: Int, filter: FilterType) {
            applyFilterToViewPhoto(filter)
            scrollToFilterItem(position, true)
            listAdapter.notifySelectItem(position)
            // Choosing the media's saved filter again clears the flag.
            viewModel.dirtyFilter = (viewModel.media.filter != filter)
            updateCompleteButton()
        }

        override fun onClickSticker(position: Int, resId: Int) {
            // A sticker is added only while the count is below the configured maximum. For
            // example, with a maximum of 5 and 5 already added, the sixth tap only shows the
            // toast.
            if (navViewModel.moduleConfig.maximumNumberOfSticker >
                    photoStickerEditor.countAddedView
            ) {
                photoStickerEditor.addSticker(resId)
            } else {
                toastInfoIcon(
                    "스티커는 최대 ${navViewModel.moduleConfig.maximumNumberOfSticker}장까지 적용됩니다."
                )
            }
        }

        fun onClickModifyBrightness() {
            // Opens the value editor with the current filter and both applied values; its result
            // returns through savedStateHandle and is applied in onResume.
            findNavController().navigate(
                PhotoEditorFragmentDirections.actionPhotoEditorToPhotoEditorValue(
                    viewModel.media,
                    viewModel.ratio,
                    EditorValueMetaData(
                        viewModel.currentFilterType,
                        98,
                        viewModel.appliedContrastProgress,
                        viewModel.appliedBrightnessProgress
                    )
                )
            )
        }

        fun onClickModifyContrast() {
            findNavController().navigate(
                PhotoEditorFragmentDirections.actionPhotoEditorToPhotoEditorValue(
                    viewModel.media,
                    viewModel.ratio,
                    EditorValueMetaData(
                        viewModel.currentFilterType,
                        99,
                        viewModel.appliedContrastProgress,
                        viewModel.appliedBrightnessProgress
                    )
                )
            )
        }

        fun onClickModifyReverseVertical() {
            val matrix = gestureCropImageView.getMatrix()
            // A scale of -1 on x flips the image left to right when the matrix is used in
            // createBitmap below.
            matrix.setScale(-1f, 1f)
            val bitmap = gestureCropImageView.viewBitmap ?: return
            val reverseBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                false
            )
            gestureCropImageView.setImageBitmap(reverseBitmap)
            // The old bitmap, unless it is the kept original, is recycled only after the view
            // switches to the mirrored copy.
            if (bitmap !== viewModel.originBitmap) bitmap.recycle()
            // Toggled, so two flips in a row clear the flag.
            viewModel.dirtyModifiedReverse = !viewModel.dirtyModifiedReverse
            updateCompleteButton()
            // Any placed stickers are removed after a flip, and the user is told by toast.
            if (photoStickerEditor.countAddedView > 0) {
                photoStickerEditor.clearStickerView()
                toastInfoIcon("설정된 스티커가 제거되었습니다.")
            }
        }

        fun onClickModifyRotate90() {
            // Ignore taps that follow the previous one too quickly
            val currentClickTime = SystemClock.elapsedRealtime()
            // For example, with the last tap at 10,000 ms, a tap at 10,500 is ignored and one at
            // 10,700 is accepted.
            if (currentClickTime - lastRotateClickTime <= 600) {
                return
            }
            lastRotateClickTime = SystemClock.elapsedRealtime()
            gestureCropImageView.postRotate(90f)
            // When the angle is not ±90 after the rotation, touch is turned off and the image is
            // scaled by the short side over the long side around the bitmap centre. For example,
            // 4000×3000 gives 0.75. The bounds are then wrapped with false passed in.
            if (abs(gestureCropImageView.getCurrentAngle()) != 90f) {
                gestureCropImageView.setTouchEnabled(false)
                val bitmapWidth = gestureCropImageView.getViewBitmap()?.width ?: 0
                val bitmapHeight = gestureCropImageView.getViewBitmap()?.height ?: 0
                val scale = if (bitmapWidth > bitmapHeight) {
                    bitmapHeight.toFloat() / bitmapWidth.toFloat()
                } else {
                    bitmapWidth.toFloat() / bitmapHeight.toFloat()
                }
                gestureCropImageView.postScale(
                    scale,
                    bitmapWidth / 2f,
                    bitmapHeight / 2f
                )
                gestureCropImageView.setImageToWrapCropBounds(false)
            } else {
                // At ±90 degrees touch is turned back on, except at a 1:1 ratio.
                if (viewModel.ratio != 1f) {
                    gestureCropImageView.setTouchEnabled(true)
                }
                gestureCropImageView.setImageToWrapCropBounds()
            }
            // The float angle is compared exactly with the saved degree.
            viewModel.dirtyModifiedRotate = viewModel.appliedRotateDegree !=
                    gestureCropImageView.getCurrentAngle()
            updateCompleteButton()
            if (photoStickerEditor.countAddedView > 0) {
                photoStickerEditor.clearStickerView()
                toastInfoIcon("설정된 스티커가 제거되었습니다.")
            }
        }
    }

    /**
     * The button shows when any edit flag is set; in single-select mode it always shows.
     */
    fun updateCompleteButton() {
        binding.isVisibleCompletedBtn = viewModel.dirtyFilter ||
                viewModel.dirtyModifiedBrightness ||
                viewModel.dirtyModifiedContrast ||
                viewModel.dirtySticker ||
                viewModel.dirtyModifiedRotate ||
                viewModel.dirtyModifiedReverse ||
                viewModel.dirtyModifiedMovePosition ||
                !viewModel.isMultiSelect
    }

    /**
     * Scrolls so that the item's left edge ends up one slot width from the list's left edge. For
     * example, with left 600, a width of 1080 and 6 slots, it scrolls by 420 px. Nothing happens
     * if the item is not laid out.
     */
    fun scrollToFilterItem(position: Int, smooth: Boolean) {
        val view = (binding.vToolFilter.vFilterLists.layoutManager as LinearLayoutManager)
            .findViewByPosition(position)
        if (view != null) {
            if (smooth) {
                binding.vToolFilter.vFilterLists.smoothScrollBy(
                    view.left - (binding.vToolFilter.vFilterLists.measuredWidth / visibleItemCount),
                    0
                )
            } else {
                binding.vToolFilter.vFilterLists.scrollBy(
                    view.left - (binding.vToolFilter.vFilterLists.measuredWidth / visibleItemCount),
                    0
                )
            }
        }
    }

    companion object {
        /**
         * Key the value editor uses to put its EditorResultData into this entry's
         * savedStateHandle.
         */
        const val RETURN_KEY_VALUE_EDIT_RESULT = "RETURN_KEY_VALUE_EDIT_RESULT"
    }
}

/** Hides the crop grid and marks the photo as moved when its center differs from the stored one. */
class MovePositionChecker(val fragment: WmpMediaPhotoEditorFragment) : Runnable {
    override fun run() {
        // The grid is hidden and redrawn only if it is showing.
        if (fragment.mCropGridShowing) {
            fragment.overlayView.setShowCropGrid(false)
            fragment.overlayView.invalidate()
            fragment.mCropGridShowing = false
        }
        // Runs only when the media has a saved center. Each coordinate is compared exactly, so any
        // difference marks the photo as moved.
        fragment.viewModel.media.imageCenterPosition?.let {
            fragment.viewModel.dirtyModifiedMovePosition =
                it.x != fragment.gestureCropImageView.mCurrentImageCenter[0] ||
                        it.y != fragment.gestureCropImageView.mCurrentImageCenter[1]
            fragment.updateCompleteButton()
        }
    }
}
