/*
 * Wraps an inflated linear root layout as a plain RecyclerView row with no bind step; the binding
 * is not stored, so the holder exposes only its root view.
 */
package channel.shortform.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.LinearRootBinding

class SimpleBindingViewHolder(binding: LinearRootBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SimpleBindingViewHolder {
            val binding = LinearRootBinding.inflate(LayoutInflater.from(parent.context), parent,  /* attachToRoot = */false)
            return SimpleBindingViewHolder(binding)
        }
    }
}
