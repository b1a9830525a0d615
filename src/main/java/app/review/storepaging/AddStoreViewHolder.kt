/*
 * Draws one store row and toggles that store's selection when the row is tapped, keeping the row's
 * isSelected flag in step with the view model's selected list. Both background views share one
 * listener, which acts on whatever item bindTo set last.
 */
package app.review.storepaging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.Review3AddStoreItemBinding
import com.renrito.review3.modifyprofile.store.model.Review3AddStoreUiModel
import toast.toastCheckIcon

class AddStoreViewHolder(private val binding: Review3AddStoreItemBinding, private val viewModel: AddStoreViewModel) :
    RecyclerView.ViewHolder(binding.root) {

    init {

        val clickImpl = View.OnClickListener {
            // A tap that comes before bindTo has set data does nothing, because binding.data is
            // still null.
            binding.data?.let { item ->
                if (viewModel.isSelectedStore(item)) {
                    viewModel.setUnSelectStore(item)
                    binding.isSelected = false
                }
                else
                {
                    // Selection is capped at 10 stores. For example, with 10 already chosen,
                    // tapping an unselected row shows a toast and leaves the row unselected.
                    // Deselecting is never blocked.
                    if(viewModel.selectedStoreCount() < 10) {
                        binding.isSelected = viewModel.toggleSelectedStore(item)
                    }
                    else
                    {
                        binding.root.context.toastCheckIcon("스토어는 10개까지 등록 가능해요!")
                    }
                }
            }
        }
        binding.vNormalBg.setOnClickListener(clickImpl)
        binding.vSelectedBg.setOnClickListener(clickImpl)
    }

    fun bindTo(item: Review3AddStoreUiModel?, position: Int) {
        item?.let {
            binding.data = it
            // Positions 0 and 1 both get the first-line flag.
            binding.isFirstLine = position <= 1
            // The selected state is read from the view model, not kept in the holder. A recycled
            // holder therefore shows the state of the item it is bound to now.
            binding.isSelected = viewModel.isSelectedStore(it)
        }
    }

    companion object {
        fun create(parent: ViewGroup, viewModel: AddStoreViewModel): AddStoreViewHolder
        {
            val view = Review3AddStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AddStoreViewHolder(view, viewModel)
        }
    }
}
