/*
 * Builds a holder for a notice view whose margins are fixed when the holder is created, not on
 * bind.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.NoticeBinding

class NoticeViewHolder(val binding: NoticeBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup, showBottomMargin: Boolean = true): NoticeViewHolder {
            // Inflated against the parent without attaching, so the root's XML layout params are
            // applied.
            val binding = NoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            with(binding.vNotice) {
                // The top margin is always hidden. Only the bottom margin can be set, and it is
                // shown unless the caller passes false. Because this runs in create, a recycled
                // holder keeps the margins it was built with.
                setTopMarginVisible(false)
                setVisibleBottomMargin(showBottomMargin)
            }
            return NoticeViewHolder(binding)
        }
    }
}
