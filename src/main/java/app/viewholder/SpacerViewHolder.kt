/*
 * Holder for a spacer row whose height is set on each bind.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RootLinearBinding

class SpacerViewHolder(private val binding: RootLinearBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaces the root's layout params with full width and the given height in pixels, e.g.
     * bindTo(48) gives a 48-pixel row. Setting layout params already requests a new layout.
     */
    fun bindTo(height: Int) {
        // root view 높이를 layoutParams에 직접 지정함
        binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        binding.root.invalidate()
    }

    companion object {
        fun create(parent: ViewGroup): SpacerViewHolder {
            with(LayoutInflater.from(parent.context)) {
                val binding = RootLinearBinding.inflate(this, parent, false)
                return SpacerViewHolder(binding)
            }
        }
    }

}
