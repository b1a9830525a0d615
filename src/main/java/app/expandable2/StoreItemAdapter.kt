/*
 * Shows one group's stores as a nested list with one data-bound cell per StoreListItem. Each
 * holder is created with the adapter's groupType and groupPosition. It reports clicks on its whole
 * cell through the shared ClickHandler, together with its current adapter position and the bound
 * item. No method here changes the list. Instead, the group and list holders install a new adapter
 * on each bind.
 */
package app.expandable2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R
import app.databinding3.StoreListItemBinding
import app.util4.DebouncedClickListener
import com.renrito.category.main.data.StoreListItem

class StoreItemAdapter(
    val data: List<StoreListItem>,
    val clickHandler: ClickHandler<StoreListItem>,
    private val groupType: Int,
    private val groupPosition: Int
) : RecyclerView.Adapter<StoreItemAdapter.StoreItemHolder>() {

    class StoreItemHolder(
        private val binding: StoreListItemBinding,
        val clickHandler: ClickHandler<StoreListItem>,
        val itemType: Int,
        private val groupPosition: Int,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener reads binding.vo at click time, so it reports the item bound most
            // recently. A click that comes before any bind does nothing.
            binding.root.setOnClickListener(DebouncedClickListener {
                binding.vo?.let {
                    clickHandler.onClickItem(
                        itemType = itemType,
                        groupPosition = groupPosition,
                        position = bindingAdapterPosition,
                        item = it
                    )
                }
            })
        }

        fun bindTo(data: StoreListItem) {
            binding.vo = data
        }

        companion object {
            fun create(
                parent: ViewGroup,
                clickHandler: ClickHandler<StoreListItem>,
                itemType: Int,
                groupPosition: Int
            ): StoreItemHolder {
                return StoreItemHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.category_main_store_cell,
                        parent,
                        false
                    ),
                    clickHandler,
                    itemType,
                    groupPosition,
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: StoreItemHolder, position: Int) {
        holder.bindTo(data[position])
    }

    /**
     * viewType is ignored because this adapter has one cell type. Every holder gets groupType as
     * its itemType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreItemHolder {
        return StoreItemHolder.create(
            parent = parent,
            clickHandler = clickHandler,
            itemType = groupType,
            groupPosition = groupPosition
        )
    }
}
