/*
 * Shows a loading indicator as a footer row under a paged list. Paging's LoadStateAdapter calls
 * onCreateViewHolder to inflate the footer layout, then calls onBindViewHolder on each load-state
 * change, and the holder shows the indicator only while the state is Loading.
 */
package app.notice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ListLoadingFooterBinding

class FooterLoadStateAdapter : LoadStateAdapter<FooterLoadStateAdapter.FooterViewHolder>() {
  override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) {
    holder.bind(loadState)
  }

  override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): FooterViewHolder {
    return FooterViewHolder.create(parent)
  }

  class FooterViewHolder(
    val binding: ListLoadingFooterBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    fun bind(loadState: LoadState) {
      // NotLoading and Error both hide the indicator, and no retry or error view is offered.
      binding.listFooterLoading.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }

    companion object {
      fun create(parent: ViewGroup): FooterViewHolder {
        return ListLoadingFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
          .run {
            FooterViewHolder(this)
          }
      }
    }
  }
}
