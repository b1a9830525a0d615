/*
 * Runs a video editing screen with two tabs, Trim and Filter, for one media item taken from
 * navigation arguments. The trimmer shows preview thumbnails and tracks a start and end time.
 * Choosing a filter applies a GL filter to the player and renders a filtered cover image on an IO
 * coroutine. Completing writes the trim range and filter into the media and navigates to the
 * composer. The view model is created in onAttach before onCreateView binds it, and binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.renrito.media.editor.video

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.renrito.media.editor.video.ui.VideoTrimmerLayout
import com.renrito.media.picker.entity.LocalMedia
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import videoeditor.args.VideoEditorFragmentArgs
import app.media.dialog.LocalMediaModule
import app.player.VideoPlayer
import app.video.util.VideoUtils
import app.media.edit.MediaProcessor
import app.media.edit.MediaFilterApplier
import app.media.edit.FilterItemClickListener
import app.media.binding.VideoEditorFragmentBinding
import app.resources4.ViewIds
import app.resources4.AnimationIds
import media.progress.MediaSettingsViewModel
import media.progress.DelayBlockBackFragment
import media.progress.CompletionListener
import media.progress.WmpMediaUtils
import filter.ui.FilterAdapter
import imagefilter.FilterType
import videofilter.VideoFilter
import trace.TraceLogger.addTrace

class WmpMediaVideoEditorFragment : DelayBlockBackFragment(),
    MediaFilterApplier,
    MediaProcessor,
    LocalMediaModule {

    /**
     * Supplies srcMedia, ratio and isMultiSelect, which are read in onCreateView and
     * onClickCompleted.
     */
    private val args by navArgs<VideoEditorFragmentArgs>()

    /**
     * Shared across the navigation graph; only its moduleConfig is used here, as the config passed
     * when saving the filtered cover.
     */
    private val navViewModel: MediaSettingsViewModel by navGraphViewModels(ViewIds.navigation_graph_wmp_media_host)
    /**
     * Lazy, so it is built on the first filter click, when requireContext succeeds.
     */
    private val gpuImage: GPUImage by lazy { GPUImage(requireContext()) }

    private var progressJob: Job? = null

    /**
     * Cancelled before each new cover render, so only the latest filter click's job is referenced
     * here.
     */
    private var filterJob: Job? = null
    /**
     * Makes a new cover render wait until any render still inside the lock leaves it, so two
     * renders never run that block at once.
     */
    private val filterMutex = Mutex()

    /**
     * Added to the view lifecycle in onCreateView and removed in onDestroyView, so the player
     * pauses and resumes with the view.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            player?.pause()
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            player?.onResume()
        }
    }

    var thumbnailJob: Job? = null
    var progress = 0f

    /**
     * Set by the first initTrimmerLayout call, so thumbnails load once; onCreateView sets it back
     * to false from an IO coroutine when the media has a path.
     */
    internal var thumbnailsLoaded = false

    /**
     * Requests THUMBNAIL_COUNT frames between 0 and originDuration and attaches the trimmer
     * listener. The post defers updateTrimmerUi until after the layout has been laid out.
     */
    private fun initTrimmerLayout() {
        if (!thumbnailsLoaded) {
            thumbnailsLoaded = true
            thumbnailJob = VideoUtils.getPreviewThumbnail(
                this.requireContext(),
                Uri.parse(videoPath),
                THUMBNAIL_COUNT,
                0,
                media?.originDuration ?: 0,
                ThumbnailFrameCallback(this)
            )
            binding.trimmerLayout.trimmerListener = TrimmerCallback(this)
            binding.trimmerLayout.post { updateTrimmerUi() }
        }
    }

    /**
     * Null trim values are passed through when media is null. The duration label comes from the
     * trimmer's own range: for example, start 2000 and end 9500 give 7500 ms to format.
     */
    fun updateTrimmerUi() {
        binding.trimmerLayout.setSeekBar(binding.clipPlayProgressBar)
        binding.trimmerLayout.updateInfo(
            duration = media?.originDuration ?: 0,
            itemCount = THUMBNAIL_COUNT,
            startMillSec = media?.videoStartTrimMs,
            endMillSec = media?.videoEndTrimMs
        )
        binding.tvStart.text = "0"
        binding.tvEnd.text = VideoUtils.getDurationText(media?.originDuration ?: 0)
        binding.tvDuration.text = VideoUtils.getDurationText(
            binding.trimmerLayout.endMillSec - binding.trimmerLayout.startMillSec
        )
    }

    /**
     * Bound into the layout as clickHandler and receives the tab, mute, cancel, complete and
     * filter item events.
     */
    inner class ClickHandler : FilterItemClickListener, CompletionListener {
        /**
         * Editor의 Trim, Filter 탭을 선택하는 이벤트
         */
        fun onClickMenu(mode: VideoEditorViewModel.EditorMode) {
            viewModel.setMode(mode)
            // The flipper only animates when its displayed child differs from the chosen mode's
            // index. Filter is reached with showPrevious and Trim with showNext.
            when (mode) {
                VideoEditorViewModel.EditorMode.Filter -> {
                    if (binding.vfTab.displayedChild != VideoEditorViewModel.EditorMode.Filter.index) {
                        binding.vfTab.setInAnimation(requireContext(), AnimationIds.wmp_media_nav_slide_in_left)
                        binding.vfTab.setOutAnimation(requireContext(), AnimationIds.wmp_media_nav_slide_out_right)
                        binding.vfTab.showPrevious()
                    }
                }

                VideoEditorViewModel.EditorMode.Trim -> {
                    if (binding.vfTab.displayedChild != VideoEditorViewModel.EditorMode.Trim.index) {
                        binding.vfTab.setInAnimation(requireContext(), AnimationIds.wmp_media_nav_slide_in_right)
                        binding.vfTab.setOutAnimation(requireContext(), AnimationIds.wmp_media_nav_slide_out_left)
                        binding.vfTab.showNext()
                    }
                    // Called on every switch to Trim; the thumbnailsLoaded flag keeps the loading
                    // from repeating.
                    initTrimmerLayout()

                }

                else -> {}
            }
        }

        fun onClickMute(mute: Boolean) {
            this@WmpMediaVideoEditorFragment.viewModel.setMute(mute)
        }

        override fun onClickCancel() {

            val navController = this@WmpMediaVideoEditorFragment.findNavController()

            // Stores null under this key in the previous back stack entry before popping, so the
            // caller receives no modified media.
            navController.previousBackStackEntry?.savedStateHandle?.set(
                "RETURN_KEY_MODIFIED_MEDIA",
                null
            )

            navController.popBackStack()
        }

        override fun onClickCompleted() {
            // Does nothing when media is null. The media is changed in place, so the first
            // navigation argument is the same updated object that copyMedia was taken from.
            media?.let { media ->
                media.videoStartTrimMs = binding.trimmerLayout.startMillSec
                media.videoEndTrimMs = binding.trimmerLayout.endMillSec
                val filterType = FilterType.getVideoFilterType(selectedFilter)
                media.filter = filterType

                // 새 인스턴스로 복사
                val copyMedia = media.copy()

                val navController = this@WmpMediaVideoEditorFragment.findNavController()
                navController.navigate(
                    VideoEditorDirections.actionVideoEditorToComposer(
                        this@WmpMediaVideoEditorFragment.media,
                        copyMedia,
                        viewModel.isMute.value,
                        args.ratio,
                        args.isMultiSelect
                    )
                )
            }
        }

        override fun onClickFilterItem(index: Int, filter: FilterType) {
            // The same selection drives the preview player here and the filter type saved into the
            // media on completion.
            selectedFilter = FilterType.createVFilterForType(requireContext(), filter)
            player?.setGlFilter(selectedFilter)
            filterListAdapter.notifySelectItem(index)

            media?.let { m ->
                val filterType = FilterType.getVideoFilterType(selectedFilter)
                m.filter = filterType

                // These values are read on the main thread before launching, so the IO coroutine
                // does not touch the binding or the fragment.
                val coverStartTime = binding.trimmerLayout.startMillSec

                val context = requireContext()
                val moduleConfig = navViewModel.moduleConfig
                val image = gpuImage
                val path = videoPath

                // IO
                filterJob?.cancel()
                // Runs on IO in a scope of its own rather than one tied to the fragment lifecycle.
                filterJob = CoroutineScope(Dispatchers.IO).launch {
                    filterMutex.withLock {

                        // Takes the frame at the trim start time; when it returns null, no cover
                        // is created.
                        val bitmap = context.getCoverImageFromVideo(
                            Uri.parse(path),
                            coverStartTime
                        )

                        bitmap?.let { bitmap ->
                            val coverPath = WmpMediaUtils.createFileFromMimeType(
                                context,
                                ".jpg"
                            ).absolutePath

                            // The GPUImage filter is built from the clicked FilterType, separately
                            // from the VideoFilter used by the player.
                            val filterParam = FilterType.createFilterForType(context, filter)
                            val filter = image.applyFilter(
                                bitmap,
                                filterParam
                            )

                            // coverPath is assigned on the main thread before the file is written.
                            // It is written only when applyFilter returns a bitmap.
                            withContext(Dispatchers.Main) { m.coverPath = coverPath }
                            filter?.let {
                                saveImage(
                                    context,
                                    it,
                                    coverPath,
                                    moduleConfig,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lazy, so it is first created when onCreateView binds it into the layout.
     */
    private val clickHandler by lazy { ClickHandler() }

    var selectedFilter: VideoFilter? = null
    internal var _binding: VideoEditorFragmentBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    internal val binding get() = _binding!!
    lateinit var viewModel: VideoEditorViewModel
    lateinit var filterListAdapter: FilterAdapter

    var media: LocalMedia? = null
    internal var player: VideoPlayer? = null

    private var videoPath: String? = null
    var ratio: Float = 1f

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment and created here, so it exists before onCreateView assigns it to
        // the binding.
        viewModel = ViewModelProvider(this)[VideoEditorViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        addTrace("VideoEditor")
        // Inflated only when null; onDestroyView clears it, so each new view gets a fresh binding.
        if (_binding == null) {
            _binding = VideoEditorFragmentBinding.inflate(inflater, container, false).apply {
                this.viewModel = this@WmpMediaVideoEditorFragment.viewModel
                this.clickHandler = this@WmpMediaVideoEditorFragment.clickHandler
            }
        }
        binding.lifecycleOwner = viewLifecycleOwner
        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // The media is reloaded from the arguments each time the view is created, which discards
        // earlier in-place changes held in the field.
        media = args.srcMedia
        val multiSelect = args.isMultiSelect
        val ratio = args.ratio

        this.ratio = ratio

        media?.let {
            it.path?.let {

                videoPath = it

                // Fills the trimmer and the time labels from the media's saved trim range.
                CoroutineScope(Dispatchers.Main).launch {
                    // trim layout 초기화
                    updateTrimmerUi()
                }

                if (null != media) {
                    CoroutineScope(Dispatchers.IO).launch {
                        thumbnailsLoaded = false
                    }
                }

            }
        }

        // 이미 실행 중이면 취소만 하고, 없으면 새로 시작
        progressJob?.let {
            it.cancel()
            progressJob = null
        } ?: run {
            progressJob = CoroutineScope(Dispatchers.Main).launch {
                while (true) {
                    delay(PROGRESS_UPDATE_INTERVAL)
                }
            }
        }

        return binding.root
    }

    /**
     * Thumbnail and progress jobs outlive the view and are cancelled only here, together with
     * releasing the player.
     */
    override fun onDestroy() {
        super.onDestroy()

        thumbnailJob?.cancel()
        thumbnailJob = null

        progressJob?.cancel()
        progressJob = null

        player?.let {
            it.release()
            player = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewLifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        addTrace(this::class.java.simpleName)
    }

    companion object {
        /**
         * THUMBNAIL_COUNT sets the number of trimmer frames, and PROGRESS_UPDATE_INTERVAL is the
         * delay in milliseconds for each progress loop pass.
         */
        const val THUMBNAIL_COUNT = 10
        const val TAG = "#GPUPlayerView"
        const val PROGRESS_UPDATE_INTERVAL = 50L
    }

}
