/*
 * Shows the media passed in through navigation arguments as a pager, next to a strip of filter
 * previews, and applies one chosen filter to every page at once. onCreate seeds the view model
 * with the media and ratio. onCreateView builds the binding only when none exists, loads bitmaps
 * on the IO dispatcher, then attaches both adapters on the main thread. The inner click handler
 * reacts to filter taps, mute toggles, per-item edits and upload. Edits returned through the back
 * stack's saved state are merged by doProcCallbackImage, and a lifecycle observer pauses or
 * resumes players around the focused page.
 */
package com.renrito.media.applycommonfilter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renrito.media.picker.entity.LocalMedia
import extension.getCurrentStackSavedSateValue
import app.util5.isNotNullEmpty
import extension.removeCurrentStackSavedStateValue
import gpufilter.ThumbnailFilter
import imagefilter.BrightnessContrastFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import media.progress.DelayBlockBackFragment
import media.progress.MediaEncodeProgressView
import media.progress.MediaSettingsViewModel
import media.progress.PhotoUploadListener
import app.media.binding.ApplyCommonFilterBinding
import app.media.edit.FilterItemClickListener
import app.media.edit.FilterEncodeAction
import app.media.edit.MediaFilterApplier
import app.media.edit.MediaProcessor
import app.media.edit.MediaViewClickListener
import imagefilter.FilterType
import app.media.dialog.LocalMediaModule
import app.imagecrop.WmpMediaApplyCommonFilterFragmentArgs
import app.imagecrop.FilterAdapter
import app.imagecrop.FilterItem
import app.imagecrop.ImageCropper
import app.imagecrop.MediaPlayerControl
import app.imagecrop.OffsetPageTransformer
import app.imagecrop.OnMotionEventListener
import app.resources4.ViewIds
import toast.toastInfoIcon
import trace.TraceLogger
import app.util4.DebouncedClickListener
import app.util4.DpPxConverter

/**
 * Acts as the host for the media modules through its interfaces, while
 * ApplyCommonFilterClickHandler does the actual event work.
 */
class WmpMediaApplyCommonFilterFragment : DelayBlockBackFragment(), MediaProcessor,
    MediaFilterApplier, LocalMediaModule, ImageCropper {

    /**
     * Scoped to the navigation graph rather than this fragment, so it is shared with the other
     * destinations of that graph; onClickPhotoUpload reads its moduleConfig.
     */
    val navViewModel by navGraphViewModels<MediaSettingsViewModel>(ViewIds.navigation_graph_wmp_media_host)
    private val navArgs: WmpMediaApplyCommonFilterFragmentArgs by navArgs()
    /**
     * Holds the media list, ratio, focused page, selected filter position and filter type, which
     * outlive view recreation.
     */
    private val viewModel: ApplyCommonFilterViewModel by viewModels()

    /**
     * Kept across onDestroyView and cleared only in onDestroy, so the many binding!! reads assume
     * they run between the first onCreateView and onDestroy.
     */
    internal var binding: ApplyCommonFilterBinding? = null
    /**
     * Assigned inside the loading coroutine only when at least one media item loads, which is why
     * the edit button and the lifecycle observer check isInitialized first.
     */
    internal lateinit var viewpagerAdapter: CommonFilterAdapter
    lateinit var filterListAdapter: FilterAdapter
    val clickHandler = ApplyCommonFilterClickHandler()

    /**
     * Created on first use and shared by doProcCallbackImage and the filter click path;
     * getFilterListItem builds its own separate instance.
     */
    val gpuImage by lazy { GPUImage(requireContext()) }

    /**
     * Last touch action forwarded to the page holder; because it starts as ACTION_UP, a first
     * ACTION_UP is dropped while a first ACTION_DOWN is passed on.
     */
    private var currentEvent = MotionEvent.ACTION_UP
    fun setCurrentEvent(event: Int) {
        currentEvent = event
    }

    fun getCurrentEvent(): Int {
        return currentEvent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With nothing to show, the fragment pops itself and returns before the view model is
        // seeded.
        if (navArgs.mediaList.isEmpty()) {
            this.toastInfoIcon("전달 받은 MediaList가 Empty 입니다.")
            findNavController().popBackStack()
            return
        }
        viewModel.setMediaList(navArgs.mediaList.toList())
        viewModel.ratio = navArgs.ratio
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Binding is null only on the first call or after onDestroy; otherwise the else branch
        // just rebinds the lifecycle owner to the new view lifecycle.
        if (binding == null) {

            binding = ApplyCommonFilterBinding.inflate(
                inflater, container, false
            ).apply {
                clickHandler = this@WmpMediaApplyCommonFilterFragment.clickHandler
                viewModel = this@WmpMediaApplyCommonFilterFragment.viewModel
                lifecycleOwner = viewLifecycleOwner

                // 9:16 비율이면 좌우 마진을 넓게 잡고, 그림자 폭을 더해 페이지 간격을 계산한다.
                val listIsNineVsSixteen = this@WmpMediaApplyCommonFilterFragment.viewModel.ratio == 0.5625f
                val listItemMargin = if (listIsNineVsSixteen) {
                    MEDIA_VIEW_GLANCE_MARGIN_9_VS_16
                } else {
                    MEDIA_VIEW_GLANCE_MARGIN
                }
                // Example: with the 34dp margin and 18dp shadow the page offset is 34*2+18 = 86dp
                // in pixels; for 9:16 it is 58*2+18 = 134dp.
                val newPageWidth = (listItemMargin * 2) + MEDIA_VIEW_GLANCE_SHADOW

                vViewPager.apply {
                    // Keeps one page on each side laid out, and those are the neighbours that
                    // pauseNearbyPages looks up by adapter position.
                    offscreenPageLimit = 1
                    setPageTransformer(OffsetPageTransformer(newPageWidth))
                }

                tvIndividualModifyBtn.setOnClickListener(
                    DebouncedClickListener(
                        action = {
                            // 현재 페이지의 미디어를 개별 편집 화면으로 전달
                            val fragment = this@WmpMediaApplyCommonFilterFragment
                            if (this@WmpMediaApplyCommonFilterFragment::viewpagerAdapter.isInitialized) {
                                // Reads the position recorded by onPageSelected, not the pager's
                                // currentItem.
                                val position = fragment.viewModel.focusedPagePosition
                                fragment.viewpagerAdapter.getCommonFilterItem(position)?.media?.let { media ->
                                    fragment.clickHandler.onClickMediaViewItem(position, media)
                                }
                            }
                        }
                    )
                )
            }

            // Launched in viewModelScope, so loading continues through view recreation; back press
            // is blocked on the main thread while bitmaps load.
            viewModel.viewModelScope.launch(Dispatchers.IO) {

                withContext(Dispatchers.Main) {
                    hwBackPressBlock.isEnabled = true
                }

                //원본/필터 비트맵이 모두 로드된 항목만 사용한다.
                val imageEditStateList = loadBitmapsFromMediaData(requireContext(), viewModel.getMediaList(), true).filter {
                    // Items missing either bitmap are dropped, so the pager can hold fewer pages
                    // than the media list.
                    it.originImageBitmap != null && it.filteredImageBitmap != null
                }

                //첫 번째 항목의 원본 이미지로 필터 목록 미리보기를 만든다.
                val selectedImageEditState = runCatching {
                    imageEditStateList.first()
                }.getOrNull()

                if (selectedImageEditState != null) {

                    // The non-null assertion holds because the filter above kept only items with
                    // an original bitmap.
                    val filterListItem = getFilterListItem(
                        bitmap = selectedImageEditState.originImageBitmap!!
                    )

                    filterListAdapter = FilterAdapter(
                        items = filterListItem,
                        clickHandler = clickHandler
                    )

                    viewpagerAdapter = CommonFilterAdapter(
                        clickHandler = clickHandler,
                        itemAspectRatio = viewModel.ratio
                    )

                    // Adapters are attached on the main thread; if the fragment was destroyed
                    // meanwhile the binding is null and attaching is skipped, but the back block
                    // is still released.
                    withContext(Dispatchers.Main) {
                        hwBackPressBlock.isEnabled = false
                        val loadedBinding = binding ?: return@withContext
                        loadedBinding.vFilterLists.adapter = filterListAdapter
                        loadedBinding.vViewPager.adapter = viewpagerAdapter
                        // Items are pushed only after the adapter is attached to the pager.
                        viewpagerAdapter.setItems(imageEditStateList)
                    }

                } else {
                    // No loadable media: release the back block and leave, provided the view still
                    // exists.
                    withContext(Dispatchers.Main) {
                        hwBackPressBlock.isEnabled = false
                        if (binding != null && navArgs.mediaList.isNotEmpty()) {
                            findNavController().popBackStack()
                        }
                    }
                }
            }

            (binding!!.vViewPager[0] as RecyclerView).apply {
                // 현재 페이지 홀더에 터치 이벤트 전달 (같은 동작이 반복되면 무시)
                setOnTouchListener { _, event ->
                    if (currentEvent != event.action &&
                        (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP ||
                                event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_MOVE)
                    ) {
                        // Only changes between DOWN, UP, CANCEL and MOVE are forwarded, so a run
                        // of MOVE events reaches the holder once until another action arrives.
                        currentEvent = event.action
                        val currentItem = binding!!.vViewPager.currentItem
                        ((binding!!.vViewPager[0] as RecyclerView).findViewHolderForAdapterPosition(currentItem)
                                as? OnMotionEventListener)?.onMotionEvent(event)
                    }
                    // Returning false leaves the event unconsumed so the internal RecyclerView
                    // still scrolls the pages.
                    false
                }

                // 뷰페이저 오버 스크롤 제거
                overScrollMode = View.OVER_SCROLL_NEVER
            }

            binding!!.vViewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // The callback can still fire after onDestroy cleared the binding, so it
                        // bails out before touching the view.
                        if (binding == null) return

                        super.onPageSelected(position)
                        // Repeated selection of the already-focused page skips the header update
                        // and the play/pause work.
                        if (viewModel.focusedPagePosition != position) {
                            viewModel.focusedPagePosition = position

                            //음소거 버튼 즉시 동기화(갱신)
                            val currentMedia = viewpagerAdapter.getCommonFilterItem(position)?.media

                            binding!!.vHeaderLayout.apply {
                                setIsVideoMedia(currentMedia?.isVideoMedia() == true)
                                // With no media at this position the header shows a non-video and
                                // treats it as muted.
                                setIsMute(currentMedia?.isVideoMute ?: true)
                            }

                            //자동 재생/일시 정지
                            pauseNearbyPages(currentMedia, false)
                        }
                    }
                })
        } else {
            binding!!.lifecycleOwner = viewLifecycleOwner
        }
        viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        return binding!!.root
    }

    /**
     * Added on every onCreateView and removed in onDestroyView; on pause all three nearby players
     * stop, on resume the focused one plays again.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {

        private val currentMedia: LocalMedia?
            get() {
                // Stays null until loading has created the adapter, and doPlay then receives null.
                return if (this@WmpMediaApplyCommonFilterFragment::viewpagerAdapter.isInitialized) {
                    viewpagerAdapter.getCommonFilterItem(viewModel.focusedPagePosition)?.media
                } else {
                    null
                }
            }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            pauseNearbyPages(currentMedia, true)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            pauseNearbyPages(currentMedia, false)
        }
    }

    /**
     * Child 0 of ViewPager2 is its internal RecyclerView; the result is null when the holder is
     * not attached or does not control a player.
     */
    private fun findMediaPlayer(position: Int) =
        (binding!!.vViewPager[0] as RecyclerView).findViewHolderForAdapterPosition(position) as? MediaPlayerControl

    /**
     * Example with three pages and currentItem 0: left page -1 is skipped, page 1 is paused, and
     * page 0 plays only if it is the focused page.
     */
    private fun pauseNearbyPages(currentMedia: LocalMedia?, isStaticPause: Boolean) {

        val currentPage = binding!!.vViewPager.currentItem
        val leftPage = currentPage - 1
        val rightPage = currentPage + 1

        if (leftPage >= 0) {
            findMediaPlayer(leftPage)?.doPause()
        }

        // With no adapter the item count is 0, the bound becomes -1 and the right page is never
        // touched.
        if (rightPage <= (binding!!.vViewPager.adapter?.itemCount ?: 0) - 1) {
            findMediaPlayer(rightPage)?.doPause()
        }

        if (isStaticPause) {
            findMediaPlayer(currentPage)?.doPause()
        } else if (currentPage == viewModel.focusedPagePosition) {
            findMediaPlayer(currentPage)?.doPlay(currentMedia)
        }
    }

    override fun onDestroy() {
        // Cleared here, not in onDestroyView, because the binding is reused across view
        // recreation. Taking the adapter off the pager releases its video players.
        binding?.vViewPager?.adapter = null
        binding = null
        // Runs whatever callback is set; it is a no-op unless replaced, and onClickPhotoUpload
        // resets it to a no-op.
        clickHandler.onDestroyModuleProc()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the observer here matters because onCreateView adds it again for each new view
        // lifecycle.
        viewLifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }

    override fun onResume() {
        super.onResume()
        TraceLogger.addTrace(this::class.java.simpleName)
        // Re-enables per-item editing, which onClickMediaViewItem blocked before navigating away.
        clickHandler.blockModifyClick = false
        getCurrentStackSavedSateValue<LocalMedia>(
            "RETURN_KEY_MODIFIED_MEDIA"
        )?.let { returnItem ->

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                doProcCallbackImage(returnItem)
            }

            // The returned media is removed after the processing coroutine is launched, so each
            // editor result is merged once.
            removeCurrentStackSavedStateValue(
                "RETURN_KEY_MODIFIED_MEDIA"
            )
        }
    }

    /**
     * Runs on the IO dispatcher and merges an edited item back into its page; media not found in
     * the adapter is ignored.
     */
    internal suspend fun doProcCallbackImage(returnMediaItem: LocalMedia) {

        val currentItem =
            viewpagerAdapter.getCommonFilterItem(returnMediaItem) ?: return

        //밝기/대비 변경 여부를 모든 수정과 독립적으로 판별
        val isModBrightnessAndContrast = (returnMediaItem.contrastProgress != 1 || returnMediaItem.brightnessProgress != 50) &&
                (returnMediaItem.contrastProgress != currentItem.media.contrastProgress ||
                        returnMediaItem.brightnessProgress != currentItem.media.brightnessProgress)

        currentItem.isDirtyBrightnessAndContrast = isModBrightnessAndContrast

        // Matching output paths mean no rotation happened, so the in-memory original is kept.
        val loadedRotateBitmap = if (currentItem.media.getOutputPath() == returnMediaItem.getOutputPath()) {
            //회전이 없으면 기존 원본 이미지를 사용한다.
            currentItem.isDirtyRotate = false
            viewpagerAdapter.getCommonFilterItem(returnMediaItem)?.originImageBitmap
        } else {
            //회전이 수행되면 변경된 OutputPath에서 이미지를 다시 로드한다.
            currentItem.isDirtyRotate = true
            // The new file may fail to load, and the null result is handled first in the when
            // below.
            loadBitmapFromMediaData(binding!!.root.context, returnMediaItem.getOutputPath())
        }

        // Order matters: a missing bitmap yields null first; then a filter change re-filters; then
        // an unchanged original reuses the filtered bitmap; otherwise the old filtered bitmap is
        // recycled after being replaced.
        var replacedFilteredBitmap: Bitmap? = null
        val processedBitmap: Bitmap? = when {
            (loadedRotateBitmap == null) -> {
                null
            }
            (currentItem.media.filter != returnMediaItem.filter) -> {
                //필터가 변경된 경우 새 필터를 적용한다.
                currentItem.isDirtyFilter = true
                // Uses the shared gpuImage with the filter carried by the returned media.
                requireContext().applyFilter(loadedRotateBitmap, gpuImage, returnMediaItem.filter)
            }
            (loadedRotateBitmap == currentItem.originImageBitmap) -> {
                //필터와 원본이 그대로면 기존 필터 이미지를 사용한다.
                currentItem.isDirtyFilter = false
                currentItem.filteredImageBitmap
            }
            else -> {
                //원본만 바뀐 경우 기존 필터 이미지를 해제하고 새 원본을 복사한다.
                currentItem.isDirtyFilter = false
                replacedFilteredBitmap = currentItem.filteredImageBitmap
                // The copy keeps the same config and is immutable, so the filtered slot never
                // holds the same object as the original.
                loadedRotateBitmap.copy(loadedRotateBitmap.config, false)
            }
        }

        // The current sticker bitmap is also kept when the returned sticker path is null or empty.
        val loadedStickerBitmap = when {
            (currentItem.media.stickersPath == returnMediaItem.stickersPath) || !(returnMediaItem.stickersPath.isNotNullEmpty()) -> {
                currentItem.isDirtySticker = false
                currentItem.stickerBitmap
            }
            else -> {
                currentItem.isDirtySticker = true
                loadBitmapFromMediaData(binding!!.root.context, returnMediaItem.stickersPath)
            }
        }

        // State swap happens on the main thread before the refresh, and the replaced filtered
        // bitmap is recycled only after the adapter points at the new one.
        withContext(Dispatchers.Main) {
            viewpagerAdapter.getCommonFilterItem(returnMediaItem)?.apply {
                media = returnMediaItem
                originImageBitmap = loadedRotateBitmap
                filteredImageBitmap = processedBitmap
                stickerBitmap = loadedStickerBitmap
            }
            viewpagerAdapter.notifyDataSetChanged()
            replacedFilteredBitmap?.recycle()
        }
    }

    /**
     * Example: a 1200x900 original becomes a 1000x750 preview source; the first entry is marked
     * selected, and each preview is passed again through a separate GPUImage set to
     * ThumbnailFilter.
     */
    private fun getFilterListItem(bitmap: Bitmap): List<FilterItem> {
        //필터 목록 미리보기용으로 이미지를 축소한다.
        val width = (bitmap.width / 1.2).toInt()
        val height = (bitmap.height / 1.2).toInt()
        val resizedBitmap = bitmap.getResizedBitmap(
            width, height, false
        )

        //필터 목록용 GPUImage 생성
        val gpuImage = GPUImage(requireContext())

        gpuImage.setFilter(ThumbnailFilter(10.0f))

        return requireActivity().getAppliedMultiFilterDataList(
            resizedBitmap,
            ApplyCommonFilterViewModel.FILTER_TYPES
        ).mapIndexed { i, item ->
            if (i == 0) {
                item.isSelected = true
            }
            val clonedBitmap = gpuImage.getBitmapWithFilterApplied(item.appliedFilterBitmap)
            item.appliedFilterBitmap = clonedBitmap
            item
        }
    }

    /**
     * Bound into the layout and reached by adapters, so it serves filter, media, mute and upload
     * events through the fragment's state.
     */
    inner class ApplyCommonFilterClickHandler :
        PhotoUploadListener,
        FilterItemClickListener,
        MediaViewClickListener,
        LocalMediaModule,
        BrightnessContrastFilter {

        /**
         * Set on the first edit tap so a double tap cannot navigate twice; reset in onResume.
         */
        var blockModifyClick = false
        /**
         * Invoked from onDestroy.
         */
        var onDestroyModuleProc: () -> Unit = {}

        // 필터 목록 스크롤 시 뷰 위치를 나누는 값
        private val spanCount: Int by lazy { 2 }

        /**
         * Serialises filter application so two filters never rewrite the shared bitmaps at once.
         */
        private val filterApplyMutex = Mutex()

        override fun onClickClose() {
            findNavController().popBackStack()
        }

        override fun onClickFilterItem(position: Int, filter: FilterType) {
            // Scrolling and highlighting happen on every tap, even on the selected filter.
            viewModel.viewModelScope.launch {
                movePositionFilterItem(position)
                filterListAdapter.notifyFilterItemState(filter)
            }

            if (viewModel.selectionPosition != position) {
                viewModel.selectionPosition = position
                viewModel.currentFilterType = filter

                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    filterApplyMutex.withLock {
                        // Checked inside the lock so waiting jobs drop out. Example: taps A, B, C
                        // in a row; A runs, B skips because the type is now C, then C runs.
                        if (viewModel.currentFilterType != filter) return@withLock
                        // Applies the filter in place to every pager item, then refreshes the
                        // pager on the main thread.
                        requireContext().appliedFilterMediaList(viewpagerAdapter.commonFilterItems, gpuImage, filter)
                        withContext(Dispatchers.Main) {
                            viewpagerAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        private fun movePositionFilterItem(position: Int) {
            val layoutManager = binding!!.vFilterLists.layoutManager as LinearLayoutManager
            layoutManager.findViewByPosition(position)?.let { view ->
                binding!!.vFilterLists.smoothScrollBy(
                    view.left - binding!!.vFilterLists.measuredWidth / spanCount, 0
                )
            }
        }

        override fun onClickMediaViewItem(position: Int, media: LocalMedia) {
            if (blockModifyClick) return
            blockModifyClick = true
            if (media.isImageMedia()) {
                // Images carry the current common filter into a copy for the photo editor; videos
                // pass the media object itself.
                media.filter = viewModel.currentFilterType
                val action =
                    ApplyCommonFilterDirections.actionApplyFilterToPhotoEditor(
                        media.copy(),
                        viewModel.ratio,
                        true
                    )
                findNavController().navigate(action)
            } else {
                val action = ApplyCommonFilterDirections.actionApplyFilterToVideoEditor(
                    media,
                    null,
                    viewModel.ratio,
                    true
                )
                findNavController().navigate(action)
            }
        }

        fun onClickMuteState(state: Boolean) {

            // Only the current page's player is muted directly below; the other videos get just
            // their stored flag changed.
            binding!!.vHeaderLayout.setIsMute(state)

            //뷰페이저의 모든 동영상 음소거 상태를 동기화한다.
            viewpagerAdapter.commonFilterItems.filter {
                it.media.isVideoMedia()
            }.forEach {
                it.media.apply PROC@{
                    this@PROC.isVideoMute = state
                }
            }

            binding!!.vViewPager.currentItem.let {
                findMediaPlayer(it)
            }?.let {
                it.doSoundMute(state)
            }
        }

        /**
         * Any failure while reading the adapter, including an uninitialized one, yields null and
         * shows an error toast instead of encoding.
         */
        override fun onClickPhotoUpload() {
            onDestroyModuleProc = {}
            val data = runCatching {
                viewpagerAdapter.commonFilterItems
            }.getOrNull()

            if (data == null) {
                binding!!.root.context.toastInfoIcon("미디어 데이터 편집시 알수 없는 에러가 발생되었습니다.")
                return
            }

            // One encode action per pager item, each given the nav-graph module config and the
            // shared ratio.
            val mediaEditItems = data.map { StateItem ->
                FilterEncodeAction(
                    requireContext(),
                    StateItem,
                    navViewModel.moduleConfig,
                    viewModel.ratio
                )
            }.toList()

            // Back press stays blocked while the encode progress view runs.
            hwBackPressBlock.isEnabled = true

            MediaEncodeProgressView(
                parentFragmentManager, mediaEditItems
            ).apply {
                // Retries up to three times before showing the cancel message; completion goes to
                // MediaSelectionHandler.
                retry = MediaEncodeProgressView.Retry(
                    retryMaxCount = 3,
                    cancelMessage = "인코딩에 실패하였습니다.\n다른 이미지/동영상을 선택하거나\n잠시 후 다시 시도해주세요."
                )
            }.execute(
                viewModel.viewModelScope, binding!!.rootGroup,
                MediaSelectionHandler(this@WmpMediaApplyCommonFilterFragment, this)::invoke
            )
        }
    }

    /**
     * Pixel values are computed once from dp when the class is initialised.
     */
    companion object {
        val MEDIA_VIEW_GLANCE_MARGIN = DpPxConverter.getPx(34f)
        val MEDIA_VIEW_GLANCE_MARGIN_9_VS_16 = DpPxConverter.getPx(58f)
        val MEDIA_VIEW_GLANCE_SHADOW = DpPxConverter.getPx(18f)
    }
}
