/*
 * Holds an inflated banner layout with no bind logic. create inflates it against the parent
 * without attaching, so the parent's layout params apply.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.InflatedBannerBinding

class SimpleViewHolder(val binding: InflatedBannerBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup) = SimpleViewHolder(InflatedBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
