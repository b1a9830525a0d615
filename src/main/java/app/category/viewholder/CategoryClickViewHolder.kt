package app.category.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ClickHandlerBinding
import category.list.CategoryListFragment
import com.renrito.R

class CategoryClickViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup, clickHandler: CategoryListFragment.CategoryClickHandler): CategoryClickViewHolder {
            // attachToRoot is false because RecyclerView attaches the view itself.
            val binding: ClickHandlerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.review3_channel_home_store_error_view,
                parent,
                false
            )
            // The handler is set once at creation, not per bind, so every holder made here shares
            // the fragment's handler. The binding's own variable is a Review3HomeFragment
            // handler, so the retry button gets this one directly, after the binding's first pass
            // has attached its listener.
            binding.executePendingBindings()
            binding.root.findViewById<View>(R.id.btn_retry).setOnClickListener { clickHandler.onClick() }
            return CategoryClickViewHolder(binding.root)
        }
    }
}
