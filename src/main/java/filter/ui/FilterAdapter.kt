/*
 * Shows a fixed list of filter previews in a RecyclerView and keeps at most one of them marked as
 * selected. Selection runs through notifySelectItem, which rewrites every item's isSelected flag
 * and then asks only the old and new rows to rebind. View holders do not change selection when
 * tapped. They pass the adapter position and filter type to the click handler, so the caller must
 * call notifySelectItem to move the highlight.
 */
package filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.media.binding.FilterItemBinding
import app.media.edit.FilterItemClickListener
import imagefilter.FilterType
import app.util4.DebouncedClickListener

class FilterAdapter(
    private val items: List<FilterItem>,
    private val clickHandler: FilterItemClickListener
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    /**
     * Starts as NO_POSITION, so the first selection refreshes only the new row.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FilterAdapter.FilterViewHolder = FilterViewHolder.create(parent, clickHandler)

    override fun onBindViewHolder(
        holder: FilterViewHolder,
        position: Int
    ) = holder.bindTo(items[position])

    /**
     * For example, moving from row 1 to row 3 flags only item 3, then rebinds rows 1 and 3. Each
     * rebind reads the updated isSelected flag.
     */
    fun notifySelectItem(position: Int) {
        items.forEachIndexed { index, item ->
            item.isSelected = position == index
        }
        if (selectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(selectedPosition)
        }
        notifyItemChanged(position)
        selectedPosition = position
    }

    fun notifySelectItem(
        filterType: FilterType,
        listener: ((Int) -> Unit)? = null
    ) {
        // indexOfFirst gives -1 when no item matches, which equals NO_POSITION. In that case
        // nothing changes and the listener is not called. If filter types repeat, the first match
        // wins.
        val position = items.indexOfFirst { filterType == it.filterType }
        if (position == RecyclerView.NO_POSITION) return

        notifySelectItem(position)
        listener?.invoke(position)
    }

    /**
     * FilterViewHolder
     * Filter Adapter RecyclerView 에서 사용하는 ViewHolder
     *
     * @param binding FilterItemBinding
     * @param clickHandler FilterItemClickListener
     */
    class FilterViewHolder(
        private val binding: FilterItemBinding,
        private val clickHandler: FilterItemClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the first bind, so taps before then are ignored.
         */
        private var viewedItem: FilterItem? = null

        init {
            // bindingAdapterPosition can be NO_POSITION if the holder is no longer bound when the
            // tap fires.
            binding.root.setOnClickListener(
                DebouncedClickListener { _ ->
                    viewedItem?.let { item ->
                        clickHandler.onClickFilterItem(
                            bindingAdapterPosition,
                            item.filterType
                        )
                    }
                }
            )
        }

        fun bindTo(item: FilterItem?) {
            // A null item leaves the previous content and viewedItem as they were.
            if (item == null) return

            viewedItem = item

            binding.ivFilter.setImageBitmap(item.appliedFilterBitmap)
            binding.tvFilterName.setText(item.filterType.name)
            binding.vSelectedView.visibility =
                if (item.isSelected) View.VISIBLE else View.GONE
        }

        companion object {
            fun create(
                parent: ViewGroup,
                clickHandler: FilterItemClickListener
            ): FilterViewHolder {
                // The RecyclerView attaches the row itself, so it is not attached to the parent
                // here.
                val binding = FilterItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return FilterAdapter.FilterViewHolder(binding, clickHandler)
            }
        }
    }
}
