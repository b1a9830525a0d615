/*
 * Holds a data-bound text row. create inflates the layout without attaching it to the parent, the
 * constructor sets the click handler on the binding once, and bindTo replaces only the text on
 * each bind.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import category.list.CategoryListFragment.CategoryClickHandler
import app.databinding3.DisplayResultBinding

import com.renrito.R

class DisplayTextViewHolder(val binding: DisplayResultBinding, clickHandler: CategoryClickHandler) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Because the handler is set once here, rebinding a recycled holder only has to change the
     * text.
     */
    init {
        binding.clickHandler = clickHandler
    }

    fun bindTo(displayResultText: String) {
        binding.displayResultText = displayResultText
    }

    companion object {
        fun create(parent: ViewGroup, clickHandler: CategoryClickHandler): DisplayTextViewHolder {
            return DisplayTextViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.category_search_result_empty_by_filter_type_layout, parent, false), clickHandler)
        }
    }
}
