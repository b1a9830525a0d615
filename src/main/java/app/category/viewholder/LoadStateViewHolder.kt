/*
 * Renders a paging load-state row that is visible only while a load is in progress.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SimpleLinearBinding

class LoadStateViewHolder(private val binding: SimpleLinearBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindTo(loadState: LoadState) {
        // Loading shows the row. NotLoading and Error both set it to GONE, so it takes up no space
        // instead of leaving an empty gap.
        binding.root.visibility =
            if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup): LoadStateViewHolder {
            val binding = SimpleLinearBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LoadStateViewHolder(binding)
        }
    }
}
