/*
 * Shows the media attached to a review being written as a horizontal list of thumbnails, followed
 * by an add-button cell while fewer than five media are attached. The add button is not a separate
 * row type in the data: it is a sentinel LocalMedia with isUploadState -99 kept as the last
 * element of the view model's localMedias list, and ensureAddButton appends or drops it after each
 * change. Deleting, picking more media and drag reordering all edit that same list and then notify
 * the adapter. Clicks are routed through lambdas built in onCreateViewHolder, so the holders never
 * touch the list themselves.
 */
package com.renrito.review3.write.attach

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.renrito.R
import com.renrito.media.picker.entity.LocalMedia
import com.renrito.review3.common.Review3BindingAdapter
import com.renrito.review3.write.Review3WriteVM
import app.databinding3.ThumbnailPickBinding
import app.databinding3.VideoThumbBinding
import app.util4.NumberFormatter
import app.image2.FadeRequestOptions
import media.progress.AspectRatio
import app.touch.DragStartListener
import app.touch.ItemTouchAdapter
import app.util5.StringUtils
import java.util.Collections

/**
 * thumbSize is handed to every holder for its layout, and dragListener receives long presses so
 * the caller's touch helper can start a drag.
 */
class AttachMediaAdapter(
    private val vm : Review3WriteVM,
    private val thumbSize : Int = 0,
    private val dragListener : DragStartListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchAdapter {

    /**
     * Holds the list object the view model exposed at construction, so every edit here edits that
     * object; onBindViewHolder and onItemMove read through vm instead.
     */
    private val mediaList : ArrayList<LocalMedia> = vm.attachThumbItem.localMedias

    /**
     * An empty list gets no add button here, and ensureAddButton also does nothing when the list
     * is empty.
     */
    init {
        if (StringUtils.isNotNullEmpty(vm.attachThumbItem.localMedias)) {
            ensureAddButton()
            notifyDataSetChanged()
        }
    }

    // 자리가 남으면 추가 버튼(isUploadState == -99) 아이템을 마지막에 붙이고, 붙였으면 true를 반환한다.
    private fun ensureAddButton() : Boolean {
        if (mediaList.isNotEmpty()) {
            if (mediaList.last().isUploadState == -99) {
                // 마지막 아이템이 추가 버튼일 경우 리스트 카운트가 오버 되었으면 삭제
                if (mediaList.size > 5) {
                    mediaList.removeLast()
                }
            } else if (mediaList.size < 5) {
                mediaList.add(LocalMedia(-99L, isUploadState = -99))
                return true
            }
        }
        return false
    }

    /**
     * position counts the sentinel too. For example, with four media plus the button, adding one
     * item at index 4 gives size 6 with the button last, and ensureAddButton then removes the
     * button.
     */
    fun addItem(items : List<LocalMedia>, position : Int) {
        if (StringUtils.isNotNullEmpty(items)) {
            mediaList.addAll(position, items)
            ensureAddButton()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    override fun getItemViewType(position : Int) : Int {
        // Only the sentinel maps to type 1. Any other item maps to type 0, and so does a position
        // past the end.
        return when (mediaList.getOrNull(position)?.isUploadState) {
            -99 -> {
                1
            } else -> {
                0
            }
        }
    }

    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
        vm.attachThumbItem.localMedias.getOrNull(position)?.let {
            when (holder) {
                is MediaViewHolder -> holder.onBind(it, position)
                is AddButtonViewHolder -> holder.onBind("<Font color=\"#333333\">${vm.attachThumbItem.localMedias.size - 1}</font> /5")
            }
        }
    }

    override fun onCreateViewHolder(
        parent : ViewGroup,
        viewType : Int
    ) : RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = VideoThumbBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Thumbnail Listener 작성
                val deleteListener : (position : Int) -> Unit = { position ->
                    mediaList.getOrNull(position)?.let {
                        // With one media plus the button left, deleting it clears the whole list
                        // and leaves the empty state to the view model, without any item
                        // notification here.
                        if (mediaList.size == 2 && mediaList.last().isUploadState == -99) {
                            mediaList.clear()
                            vm.onAttachEmpty()
                        } else {
                            // Removing one of five media (no button yet) leaves four, so
                            // ensureAddButton appends the button and its new last row is
                            // announced.
                            mediaList.removeAt(position)
                            notifyItemRemoved(position)
                            // Removing an item from a full list frees a slot, so the button is
                            // appended and its row is inserted.
                            if (ensureAddButton()) {
                                notifyItemInserted(mediaList.size - 1)
                            }
                        }
                    }
                }
                MediaViewHolder(binding, thumbSize, deleteListener, dragListener)
            }

            1 -> {
                val binding = ThumbnailPickBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The aspect ratio for further picks follows the first item, using exact float
                // matches. For example, 1080x1920 gives 0.5625, which maps to 9:16. Other ratios,
                // and a zero height, which yields Infinity or NaN, give UNDEFINED.
                val onAddButtonClick : () -> Unit = {
                    val ratio = mediaList.firstOrNull()?.let {
                        when (it.width.toFloat() / it.height) {
                            1f -> {
                                AspectRatio.RATIO_1_VS_1
                            }
                            0.5625f -> {
                                AspectRatio.RATIO_9_VS_16
                            }
                            1.3333334f -> {
                                AspectRatio.RATIO_4_VS_3
                            }
                            else -> {
                                AspectRatio.UNDEFINED
                            }
                        }
                    } ?: AspectRatio.UNDEFINED
                    val attachedCount = mediaList.count { it.isUploadState != -99 }
                    vm.onAttachPick?.invoke(
                        ratio,
                        5 - attachedCount
                    )
                }
                AddButtonViewHolder(binding, thumbSize, onAddButtonClick)
            }
            else -> {
                val view = View(parent.context)
                EmptyViewHolder(view)
            }
        }
    }

    override fun onItemDismiss(position : Int) {}

    override fun onItemMove(position : Int, toPosition : Int) : Boolean {
        Collections.swap(vm.attachThumbItem.localMedias, position, toPosition)
        notifyItemMoved(position, toPosition)
        return true
    }

    /**
     * A full rebind after a drag ends refreshes the position-dependent start margin that each row
     * set when it was last bound.
     */
    override fun onItemMoved() {
        notifyDataSetChanged()
    }

    class EmptyViewHolder(view : View) : RecyclerView.ViewHolder(view)

    class AddButtonViewHolder(
        private val binding : ThumbnailPickBinding,
        thumbSize : Int = 0,
        val onAddClick : (() -> Unit)? = null
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            val itemMargin = binding.root.context.resources.getDimensionPixelSize(R.dimen.torang5_thumb_next_margin)
            // Packs the margin and thumbSize into one Rect for the layout binding: the margin on
            // the left, half of it on the right, and the size as the bottom value.
            binding.thumbSize = Rect(itemMargin, 0, itemMargin / 2, thumbSize)
        }

        fun onBind(item : String) {
            binding.caption = item
            binding.executePendingBindings()
            // The click listener is set again on each bind, which replaces the one set before.
            binding.root.setOnClickListener { onAddClick?.invoke() }
        }
    }

    class MediaViewHolder(
        private val binding : VideoThumbBinding,
        val thumbSize : Int = 0,
        val onDeleteListener : ((position : Int) -> Unit)? = null,
        private val dragListener : DragStartListener? = null
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Used for uploaded items loaded by URL; it caches the decoded resource.
         */
        val imageUrlOption = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE, DownsampleStrategy.AT_LEAST)
                .placeholder(R.drawable.list_default)
                .fadeInAnimate(true)
                .build()

        /**
         * Used for local files; it caches the source data.
         */
        val imagePathOption = FadeRequestOptions.Builder(true, DiskCacheStrategy.DATA, DownsampleStrategy.AT_LEAST)
                .placeholder(R.drawable.list_default)
                .fadeInAnimate(true)
                .build()

        init {
            val itemMargin = binding.root.context.resources.getDimensionPixelSize(R.dimen.torang5_thumb_next_margin)
            binding.thumbSize = Rect(itemMargin, 0, itemMargin / 2, thumbSize)
        }

        fun onBind(
            item : LocalMedia,
            position : Int
        ) {
            // Only the row at position 0 gets the start margin.
            binding.isStartMargin = position == 0
            // time or timer 처리
            binding.videoDuration = when {
                item.isVideoMedia() && (item.isUploadState == 1) -> {
                    item.uploadVodDuration
                }
                item.isVideoMedia() -> {
                    NumberFormatter.getMilliSecondToHHMMSS(item.originDuration)
                }
                else -> {
                    ""
                }
            }
            binding.executePendingBindings()
            // An uploaded item always loads from its URL first, even if it is a video. Otherwise a
            // video loads its cover file and an image loads its output path.
            if (item.isUploadState == 1) {
                Review3BindingAdapter.run { binding.thumbnail.loadImageUrl(item.path, imageUrlOption) }
            } else if (item.isVideoMedia()) {
                Review3BindingAdapter.run { binding.thumbnail.loadImagePath(item.coverPath, imagePathOption) }
            } else if (item.isImageMedia()) {
                Review3BindingAdapter.run { binding.thumbnail.loadImagePath(item.getOutputPath(), imagePathOption) }
            }
            // The position is read when the click happens, not when the row was bound, so it stays
            // correct after moves and removals.
            binding.delete.setOnClickListener { onDeleteListener?.invoke(bindingAdapterPosition) }
            // 길게 누르면 드래그 시작
            binding.root.setOnLongClickListener {
                dragListener?.onStartDrag(this)
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
        }
    }
}
