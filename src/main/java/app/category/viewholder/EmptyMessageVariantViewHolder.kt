/*
 * Wraps an empty-message layout in a view holder. create inflates the binding and fills its text
 * view with a fixed message before returning; no bind method changes it later.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.EmptyMessageBinding

class EmptyMessageVariantViewHolder(val binding: EmptyMessageBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup) : EmptyMessageVariantViewHolder {
            return EmptyMessageVariantViewHolder(
                binding = EmptyMessageBinding.inflate(LayoutInflater.from(parent.context)).apply {
                    tvEmptyMessage.setText("\ud310\ub9e4\uc911\uc778 \uc0c1\ud488\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.")
                }
            )
        }
    }
}
