/*
 * Shows a list of ImageEditState items in a RecyclerView, choosing an image row or a video row
 * from each media's MIME type, and lets callers replace the list or swap an item's bitmaps by
 * media id. Image holders show the filtered bitmap, the sticker and brightness and contrast. Video
 * holders each own a VideoPlayer wired to a GPU player view: they show a filtered cover while
 * paused and start playback with the filter, mute setting and trim on doPlay. On both holder
 * types, touches feed scaling, and a detected click reports the adapter position to clickHandler
 * 200 ms later. Video players outlive recycling and are released together only when the adapter is
 * detached from its RecyclerView.
 */
package com.renrito.media.applycommonfilter

import app.player.VideoPlayer
import app.video.util.VideoUtils
import media.mime.MediaMimeUtils
import imagefilter.FilterType
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.media.picker.entity.LocalMedia
import app.resources4.LayoutIds
import app.imagecrop.MediaPlayerControl
import app.imagecrop.OnMotionEventListener
import app.media.edit.MediaFilterApplier
import app.media.edit.MediaProcessor
import app.media.edit.MediaViewClickListener
import app.media.edit.TouchScaleHandler
import media.edit.ImageEditState
import app.media.binding.ImageItemBinding
import app.media.binding.VideoItemBinding
import imagefilter.BrightnessContrastFilter

class CommonFilterAdapter(
    private val clickHandler: MediaViewClickListener,
    private val itemAspectRatio: Float
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One listener shared by every holder; it turns a holder's adapter position back into the
     * media stored at that index.
     */
    private val clickListener = MediaClickListener()
    /**
     * The adapter's own copy of the states. Lookups match items by media.id, not by object
     * identity.
     */
    private val mediaItemList = ArrayList<ImageEditState>()
    /**
     * Every video holder made, kept so that their players are released when the adapter leaves
     * its list, pooled and dropped holders included.
     */
    private val videoHolders = ArrayList<VideoViewHolder>()

    inner class MediaClickListener {
        fun onClickMedia(position: Int) {
            // Indexes the current list directly, so the position must still be in range when the
            // delayed click runs.
            clickHandler.onClickMediaViewItem(position, mediaItemList[position].media)
        }
    }

    /**
     * Copies the caller's elements into the adapter's list, so later changes to the caller's list
     * don't show here, then asks for a rebind of rows 0 up to the new size.
     */
    fun setItems(mediaItemList: List<ImageEditState>) {
        this.mediaItemList.clear()
        this.mediaItemList.addAll(mediaItemList)
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Returns the backing list itself with a read-only type, so it reflects later setItems and
     * item updates.
     */
    val commonFilterItems: List<ImageEditState>
        get() = mediaItemList

    /**
     * Walks the whole list and updates every state whose id matches, notifying each such row.
     * Unlike notifyChangeItem, it sets only media and filteredImageBitmap.
     */
    fun updateItem(media: LocalMedia, bitmap: Bitmap?) {
        mediaItemList.forEachIndexed { index, imageEditState ->
            if (imageEditState.media.id == media.id) {
                imageEditState.media = media
                imageEditState.filteredImageBitmap = bitmap
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The view type is the layout id itself, so onCreateViewHolder can switch on it directly.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            MediaMimeUtils.isHasVideo(mediaItemList[position].media.mimeType) ->
                LayoutIds.wmp_media_apply_common_filter_media_view_video_item
            else -> LayoutIds.wmp_media_apply_common_filter_media_view_image_item
        }
    }

    override fun getItemCount(): Int {
        return mediaItemList.size
    }

    /**
     * Any view type other than the image layout yields a video holder, and each one is recorded in
     * videoHolders for later release.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LayoutIds.wmp_media_apply_common_filter_media_view_image_item ->
                ImageViewHolder.create(parent, clickListener, itemAspectRatio)
            else -> VideoViewHolder.create(parent, clickListener, itemAspectRatio).also { videoHolders.add(it) }
        }
    }

    /**
     * Players are released only here, not on recycle, so a video holder keeps its player through
     * every rebind until the adapter leaves its list.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        videoHolders.forEach { it.release() }
        videoHolders.clear()
    }

    /**
     * Holders of any other type are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> holder.bindTo(mediaItemList[position])
            is VideoViewHolder -> holder.bindTo(mediaItemList[position])
        }
    }

    class ImageViewHolder(
        private val binding: ImageItemBinding,
        val clickHandler: MediaClickListener,
        aspectRatio: Float
    ) : RecyclerView.ViewHolder(binding.root),
        MediaProcessor,
        BrightnessContrastFilter,
        OnMotionEventListener,
        TouchScaleHandler,
        MediaFilterApplier {

        /**
         * Sizes the media frame once, at creation, from the cover size for aspectRatio. Every row
         * gets the adapter's one ratio, so rebinding never needs to resize.
         */
        init {
            binding.root.context.getMediaItemCoverSize(aspectRatio).run {
                binding.vgMediaLayout.layoutParams.apply {
                    width = this@run.width
                    height = this@run.height
                }
            }
        }

        override var downPosition: PointF = PointF(0f, 0f)

        /**
         * A null state returns early and leaves the previous item's bitmaps on screen.
         */
        fun bindTo(mediaItem: ImageEditState?) {
            val imageEditState = mediaItem ?: return
            binding.ivMediaView.setImageBitmap(imageEditState.filteredImageBitmap)
            binding.ivSticker.setImageBitmap(imageEditState.stickerBitmap)
            // Runs on every bind with this item's own brightness and contrast progress.
            binding.ivMediaView.applyBrightAndContrast(
                mediaItem.media.brightnessProgress,
                mediaItem.media.contrastProgress
            )
        }

        /**
         * Every event reaches scale handling first. A detected click schedules the callback 200 ms
         * later, and the position is read when that delayed action runs, so a holder that has been
         * unbound by then reports nothing.
         */
        override fun onMotionEvent(event: MotionEvent) {
            binding.root.onScaleMotionEvent(event)
            event.onCheckClickEvent {
                binding.root.postDelayed({
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { clickHandler.onClickMedia(it) }
                }, 200L)
            }
        }

        companion object {
            fun create(parent: ViewGroup, clickHandler: MediaClickListener, aspectRatio: Float): ImageViewHolder {
                val binding =
                    ImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ImageViewHolder(binding, clickHandler, aspectRatio)
            }
        }
    }

    class VideoViewHolder(
        private val binding: VideoItemBinding,
        val clickHandler: MediaClickListener,
        private val coverRatio: Float
    ) : RecyclerView.ViewHolder(binding.root),
        MediaPlayerControl,
        OnMotionEventListener,
        TouchScaleHandler,
        MediaFilterApplier {
        /**
         * The last bound item, set even when it is null. doPause reads it, while binding.mediaData
         * changes only for non-null binds.
         */
        private var mediaItem: ImageEditState? = null
        /**
         * Each holder owns one player. Its ExoPlayer is wired into gpuPlayer once, in init, and
         * released when the adapter leaves its list.
         */
        private val videoPlayer = VideoPlayer(binding.root.context)

        /**
         * Connects the player and the GPU view to each other once per holder, so binds and plays
         * only reconfigure them.
         */
        init {
            binding.gpuPlayer.setSimpleExoPlayer(videoPlayer.exoPlayer)
            videoPlayer.setGpuPlayerView(binding.gpuPlayer)
        }

        override var downPosition: PointF = PointF(0f, 0f)

        fun bindTo(item: ImageEditState?) {
            this.mediaItem = item
            item ?: return

            binding.mediaData = item
            binding.root.context.also { context ->
                context.getMediaItemCoverSize(coverRatio).run {
                    binding.videoWrapper.setMeasureSpec(this)
                    binding.vgMediaLayout.layoutParams.apply {
                        width = this@run.width
                        height = this@run.height
                    }
                    // Shows a cover made by filtering the original bitmap with the item's filter,
                    // unless the result is recycled. Without an original bitmap the cover view
                    // keeps whatever it last showed.
                    binding.mediaData?.let {
                        if (it.originImageBitmap != null) {
                            context.applyFilter(item.originImageBitmap!!, item.media.filter)
                        } else {
                            null
                        }
                    }?.takeIf { bitmap ->
                        bitmap.isRecycled.not()
                    }?.apply {
                        binding.ivCover.setImageBitmap(this)
                    }
                    // The GPU view takes the item's filter, the shared coverRatio, the item's mute
                    // flag and the resolution read from absolutePath.
                    binding.gpuPlayer.setGlFilter(FilterType.createVFilterForType(context, item.media.filter))
                    binding.gpuPlayer.videoAspect = coverRatio
                    binding.gpuPlayer.setMute(item.media.isVideoMute)
                    binding.gpuPlayer.setVideoResolution(
                        VideoUtils.getVideoResolution(
                            context,
                            Uri.parse(binding.mediaData?.media?.absolutePath)
                        )
                    )
                    // The render area is the cover size less the glance shadow on each side. For
                    // example, a 1000×800 cover with a shadow of s becomes (1000−2s)×(800−2s).
                    binding.gpuPlayer.setViewLayout(
                        Size(
                            this.width - WmpMediaApplyCommonFilterFragment.MEDIA_VIEW_GLANCE_SHADOW * 2,
                            this.height - WmpMediaApplyCommonFilterFragment.MEDIA_VIEW_GLANCE_SHADOW * 2
                        )
                    )
                }
            }
        }

        /**
         * Makes the cover visible before pausing. If a live filtered bitmap exists and the
         * original bitmap and filter are set, the cover is rebuilt from the original with the
         * current filter rather than reusing the stored bitmap; otherwise the original bitmap is
         * shown if it isn't recycled. The player is stopped, not released, so doPlay can prepare
         * it again.
         */
        override fun doPause() {
            binding.apply {
                ivCover.visibility = View.VISIBLE
                if (mediaData?.filteredImageBitmap != null && mediaData?.filteredImageBitmap?.isRecycled?.not() == true &&
                    mediaItem?.originImageBitmap != null &&
                    mediaItem?.media?.filter != null
                ) {
                    root.context.applyFilter(mediaItem?.originImageBitmap!!, mediaItem?.media?.filter!!)?.takeIf {
                        it.isRecycled.not()
                    }?.apply {
                        ivCover.setImageBitmap(this)
                    }
                } else {
                    mediaData?.originImageBitmap?.takeIf {
                        it.isRecycled.not()
                    }?.apply {
                        ivCover.setImageBitmap(mediaData?.originImageBitmap)
                    }
                }
                gpuPlayer.onPause()
                videoPlayer.stop()
            }
        }

        override fun doPlay(media: LocalMedia?) {
            // Nothing plays without a bound state and a media path.
            val mediaData = binding.mediaData ?: return
            val mediaPath = mediaData.media.path ?: return
            // Filter and mute come from the passed media, defaulting to the normal filter and
            // unmuted when it is null. The mute flag is also written back into the bound state.
            val filter = media?.filter ?: FilterType.I_NORMAL
            val isVideoMute = media?.isVideoMute ?: false
            binding.appliedFilter = filter
            binding.mediaData?.media?.isVideoMute = isVideoMute

            // Player setup is posted to the view's queue, so it runs later on the main thread
            // rather than inside this call.
            binding.root.post {
                videoPlayer.setMute(isVideoMute)
                val videoGlFilter = FilterType.createVFilterForType(
                    this.binding.root.context,
                    filter
                )
                videoPlayer.setGlFilter(videoGlFilter)
                videoPlayer.setCurtainView(binding.ivCover)
                videoPlayer.prepare(
                    binding.root.context,
                    mediaPath,
                    media?.videoStartTrimMs,
                    if (binding.mediaData?.media?.videoEndTrimMs == 0L) media?.originDuration else media?.videoEndTrimMs
                )
                videoPlayer.onResume()
            }
        }

        /**
         * Changes only the GPU view's sound, not the mute flag kept in the bound state.
         */
        override fun doSoundMute(mute: Boolean) {
            binding.gpuPlayer.setMute(mute)
        }

        /**
         * Frees the player for good; the holder can't play after this.
         */
        fun release() {
            videoPlayer.release()
        }

        override fun onMotionEvent(event: MotionEvent) {
            binding.root.onScaleMotionEvent(event)
            event.onCheckClickEvent {
                binding.root.postDelayed({
                    bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { clickHandler.onClickMedia(it) }
                }, 200L)
            }
        }

        companion object {
            fun create(
                parent: ViewGroup,
                clickHandler: MediaClickListener,
                coverRatio: Float
            ): VideoViewHolder {
                val binding =
                    VideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return VideoViewHolder(binding, clickHandler, coverRatio)
            }
        }
    }

    /**
     * Returns the first state with the same media id, or null.
     */
    fun getCommonFilterItem(localMedia: LocalMedia): ImageEditState? {
        return mediaItemList.find { it.media.id == localMedia.id }
    }

    /**
     * Returns the changed row's index, or −1 when no id matches. The original and sticker bitmaps
     * are always overwritten, so passing null clears them.
     */
    fun notifyChangeItem(
        localMedia: LocalMedia,
        originImageBitmap: Bitmap?,
        filteredBitmap: Bitmap? = null,
        stickerBitmap: Bitmap? = null
    ): Int {
        val imageState = mediaItemList.find { it.media.id == localMedia.id }
        if (imageState != null) {
            imageState.media = localMedia
            imageState.originImageBitmap = originImageBitmap
            // A new, different filtered bitmap replaces the old one, and the old one is recycled,
            // so callers must not keep using it. A null filteredBitmap keeps the current one.
            if (filteredBitmap != null && imageState.filteredImageBitmap != filteredBitmap) {
                imageState.filteredImageBitmap?.recycle()
                imageState.filteredImageBitmap = filteredBitmap
            }
            imageState.stickerBitmap = stickerBitmap
            val itemIndex = mediaItemList.indexOf(imageState)
            notifyItemChanged(itemIndex)
            return itemIndex
        }
        return -1
    }

    /**
     * A bounds-checked lookup that returns null for any position outside the list.
     */
    fun getCommonFilterItem(position: Int): ImageEditState? {
        if (position in mediaItemList.indices) {
            return mediaItemList[position]
        }
        return null
    }
}
