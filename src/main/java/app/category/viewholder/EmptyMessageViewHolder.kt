/*
 * Holds an empty-message binding, but its create builds an EmptyMessageVariantViewHolder instead.
 * That holder's text view is set to a different fixed message at creation, and nothing changes it
 * afterwards.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.EmptyMessageBinding

class EmptyMessageViewHolder(val binding: EmptyMessageBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup) : EmptyMessageVariantViewHolder = EmptyMessageVariantViewHolder(
            binding = EmptyMessageBinding.inflate(LayoutInflater.from(parent.context)).apply {
                tvEmptyMessage.setText("\uc120\ud0dd\ud558\uc2e0 \uc870\uac74\uc758 \uc0c1\ud488\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.")
            }
        )
    }
}
