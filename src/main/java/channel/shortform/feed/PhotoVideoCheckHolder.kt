/*
 * Shows a photo-and-video-only filter toggle in a RecyclerView row. bindTo copies the filter's
 * checked state into the binding, and a click flips that state and reports the new value to the
 * channel fragment's click handler.
 */
package channel.shortform.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PhotoVideoFilterBinding
import app.review.channel.ChannelItem
import app.review.channel.Review3ChannelMainFragment
import app.ui.common.ClickHandler

class PhotoVideoCheckHolder(private val binding: PhotoVideoFilterBinding,
                            private val clickHandler: Review3ChannelMainFragment.Review3ChannelClickHandler) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup
                   , clickHandler: Review3ChannelMainFragment.Review3ChannelClickHandler): PhotoVideoCheckHolder {
            val binding = PhotoVideoFilterBinding.inflate(LayoutInflater.from(parent.context), parent,  /* attachToRoot = */false)
            return PhotoVideoCheckHolder(binding, clickHandler)
        }
    }

    init {

        // Set once per holder, so a recycled holder keeps this one listener, which reads the
        // current binding value rather than the bound item.
        binding.onClickCheckPhotoAndVideoOnly =  ClickHandler {
            // an unset value counts as checked, so the first click unchecks
            val checked = !(binding.isCheckedPhotoAndVideoOnly ?: true)
            binding.isCheckedPhotoAndVideoOnly = checked
            clickHandler.onCheckPhotoAndVideoOnly(checked)
        }

    }

    /**
     * A null filter leaves the previous checked state unchanged.
     */
    fun bindTo(filter: ChannelItem.PhotoVideoFilter?) {
        filter?.apply {
            binding.isCheckedPhotoAndVideoOnly = isCheckedPhotoAndVideoOnly
        }
    }
}
