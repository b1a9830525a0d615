/*
 * Binds paged local media items to list item views. The adapter builds each holder through
 * MediaViewHolder.create, handing it the shared view model, the click handler, the multi-select
 * flag and a reader for the current preview position. On bind, a holder copies checked state from
 * the view model's picker list state into the item and fills in a missing video duration. Only
 * then does it assign the item to the data binding. Taps on the image go back to the click handler
 * with the holder's position.
 */
package com.renrito.media.picker

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.renrito.media.picker.entity.LocalMedia
import app.media.dialog.LocalMediaItem
import app.image2.FadeRequestOptions
import app.picker.PickerViewModel
import media.progress.WmpMediaUtils
import app.resources4.DrawableIds
import app.resources4.LayoutIds
import app.util4.DpPxConverter
import app.util4.ScreenUtil as ScreenExt
import app.media.binding.MediaPickerListItemBinding

class MediaPickerAdapter(
    context: Context,
    private val viewModel: PickerViewModel,
    private val clickHandler: WmpMediaPickerFragment.ClickHandler,
    private val isMultiSelectEnabled: Boolean = true
) : PagingDataAdapter<LocalMediaItem, MediaPickerAdapter.MediaViewHolder>(LocalMediaItem.DIFF) {

    /**
     * The screen width less getPx(4); holders divide this to size their preview requests.
     */
    private val itemWidth = ScreenExt.getScreenWidth(context) - DpPxConverter.getPx(4)
    /**
     * Starts at -1 until setPreviewPosition is called.
     */
    private var previewPosition = -1

    fun setPreviewPosition(position: Int) {
        previewPosition = position
    }

    private fun getPreviewPosition(): Int = previewPosition

    /**
     * Returns null when the list is empty or index is at or past itemCount; otherwise getItem,
     * which can still be null for a placeholder that has not loaded yet.
     */
    fun getMediaItem(index: Int): LocalMediaItem? =
        if (itemCount > 0 && index < itemCount) getItem(index) else null

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) =
        holder.bindTo(getItem(position), position)

    /**
     * Holders get a reference to getPreviewPosition, not its value, so later setPreviewPosition
     * calls are seen by holders already created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MediaViewHolder.create(
            viewModel, parent, itemWidth, clickHandler, isMultiSelectEnabled, ::getPreviewPosition
        )

    /**
     * Items match by id and count as unchanged only when == holds for the whole LocalMedia.
     */
    class DiffCallback : DiffUtil.ItemCallback<LocalMedia>() {
        override fun areItemsTheSame(oldItem: LocalMedia, newItem: LocalMedia): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: LocalMedia, newItem: LocalMedia): Boolean =
            oldItem == newItem
    }

    @SuppressLint("CheckResult")
    class MediaViewHolder(
        val viewModel: PickerViewModel,
        private val binding: MediaPickerListItemBinding,
        private val itemWidth: Int,
        val clickHandler: WmpMediaPickerFragment.ClickHandler,
        private val multiSelectEnabled: Boolean,
        private val getPreviewPosition: () -> Int
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Lazy, but read at once in init, so each holder builds its own options exactly once.
         */
        private val previewOption = lazy {
            FadeRequestOptions.Builder(true,
                DiskCacheStrategy.RESOURCE,
                DownsampleStrategy.AT_LEAST).placeholder(DrawableIds.wmp_media_image_loading_placeholder_square)
                .fadeInAnimate(true)
                .build().apply {
                    centerCrop()
                    // Integer division: with an itemWidth of 1068, the preview is requested at 118
                    // by 118 pixels.
                    override(itemWidth / 9)
                }
        }

        init {
            binding.imageOption = previewOption.value
            binding.ivPickImage.setOnClickListener {
                // Taps on a holder whose binding holds no item, such as a cleared placeholder, are
                // ignored.
                if (binding.data?.data != null) {
                    val localMedia: LocalMedia = binding.data!!.data
                    // Read at tap time, so it follows any later moves of the row; it can be
                    // RecyclerView.NO_POSITION while the holder is being removed.
                    val adapterPosition = bindingAdapterPosition
                    clickHandler.onClickMedia(localMedia, adapterPosition)
                }
            }
        }

        fun bindTo(item: LocalMediaItem?, position: Int) {
            // Null items, which are unloaded paging placeholders, clear whatever was bound before.
            if (item == null) {
                binding.data = null
                return
            }

            // Checked state lives in the view model's picker list state, so a rebound item is
            // marked from there each time. checkedPosition is set only when the item is found.
            viewModel.pickerListStateInfo.getCheckedInfo(item.data)?.let { checkedInfo ->
                item.isChecked = true
                binding.checkedPosition = checkedInfo.checkedPosition
            } ?: kotlin.run {
                item.isChecked = false
            }

            // Once any item is checked, justMark is cleared; nothing here sets it back to true.
            if (viewModel.pickerListStateInfo.checkedItemList.isNotEmpty()) {
                item.justMark = false
            }

            // A duration of zero or less means none is known yet. It is extracted once on bind and
            // stored back into item.data, so later binds of the same item skip the extraction.
            if (item.data.isVideoMedia() && item.data.originDuration <= 0) {
                val duration = WmpMediaUtils.extractDuration(
                    binding.root.context, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q),
                    item.data.path
                )
                item.data.originDuration = duration
            }

            // Assigned after isChecked and the duration are updated, so the bound item already
            // carries them.
            binding.data = item
            binding.isMultiSelectMode = multiSelectEnabled
        }

        companion object {
            fun create(
                viewModel: PickerViewModel,
                parent: ViewGroup,
                itemWidth: Int,
                clickHandler: WmpMediaPickerFragment.ClickHandler,
                multiSelectEnabled: Boolean,
                getPreviewPosition: () -> Int
            ): MediaViewHolder {
                // Not attached to parent; RecyclerView adds the view itself.
                val view = DataBindingUtil.inflate<MediaPickerListItemBinding>(
                    LayoutInflater.from(parent.context),
                    LayoutIds.wmp_media_picker_list_item, parent, false
                )
                return MediaViewHolder(
                    viewModel, view, itemWidth, clickHandler, multiSelectEnabled, getPreviewPosition
                )
            }
        }
    }

    companion object {
        /**
         * A single shared DiffCallback instance.
         */
        val DIFF = DiffCallback()
    }
}
