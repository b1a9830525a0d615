/*
 * Provides a RecyclerView row whose only job is to take a given height. create inflates the
 * layout, and bindTo resizes the row's inner view.
 */
package app.review

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TouchViewBinding

class SpacerViewHolder(private val binding: TouchViewBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): SpacerViewHolder = SpacerViewHolder(
                binding = TouchViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun bindTo(height: Int) {
        // The height is in pixels, so bindTo(48) makes vTouch 48 px tall, and reassigning
        // layoutParams makes the view lay out again.
        binding.vTouch.layoutParams = binding.vTouch.layoutParams.apply {
            this.height = height
        }
    }
}
