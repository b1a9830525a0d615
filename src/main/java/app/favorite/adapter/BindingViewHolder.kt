/*
 * A base RecyclerView holder that inflates a layout and attaches data binding to it. Binding goes
 * through a guarded entry point that calls the subclass's abstract onBindViewHolder.
 */
package app.favorite.adapter

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.renrito.category.favorite.ui.main.data.FavoriteData

abstract class BindingViewHolder<T : ViewDataBinding>(val context: Context, layoutRes: Int) : RecyclerView.ViewHolder(View.inflate(context, layoutRes, null)) {

    /**
     * The !! throws during construction if the inflated layout has no data binding.
     */
    protected val binding: T = DataBindingUtil.bind(itemView)!!

    fun onBindViewHolder(position: Int, favoriteData: FavoriteData) {
        try {
            // The item is made visible first because a recycled holder may have been hidden by an
            // earlier failed bind.
            itemView.visibility = View.VISIBLE
            onBindViewHolder(this, position, favoriteData)
        } catch (e: Exception) {
            // Hide items that fail to bind
            itemView.visibility = View.GONE
        }
    }

    abstract fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int, favoriteData: FavoriteData)
}
