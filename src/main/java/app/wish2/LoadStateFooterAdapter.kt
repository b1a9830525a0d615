/*
 * Supplies a footer row for a paged list that shows a loading indicator. LoadStateAdapter passes
 * each load state to onBindViewHolder, which hands it to the holder's bind. create inflates the
 * layout without attaching it, leaving that step to RecyclerView.
 */
package app.wish2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.LoadStateBinding

class LoadStateFooterAdapter : LoadStateAdapter<LoadStateFooterAdapter.LoadStateViewHolder>() {
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        with(holder) {
            bind(loadState)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder {
        return LoadStateViewHolder.create(parent)
    }

    class LoadStateViewHolder(val binding: LoadStateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(loadState: LoadState) {
            // Only Loading shows the group; NotLoading and Error both hide it, so an Error state
            // shows nothing from this group.
            binding.clLoadStateGroup.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        }

        companion object {
            fun create(parent: ViewGroup): LoadStateViewHolder {
                val binding =
                    LoadStateBinding.inflate(
                        /* inflater       = */ LayoutInflater.from(parent.context),
                        /* parent         = */ parent,
                        /* attachToParent = */ false
                    )
                return LoadStateViewHolder(binding)
            }
        }
    }
}
