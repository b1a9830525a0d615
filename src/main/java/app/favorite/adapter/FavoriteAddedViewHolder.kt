/*
 * Hosts the list of added favorites. On construction it puts FavoriteAddedViewModel into the
 * binding and has the view model build the list on the inner RecyclerView. It then observes list
 * changes, refreshing the adapter and switching between the list and an empty view. Per-position
 * binding does nothing, because all content comes from the view model. The nested
 * FavoriteAddedAdapter creates the rows of that list.
 */
package app.favorite.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.category.favorite.FavoriteAdapter
import app.category3.CategoryTabType
import app.databinding3.FavoriteAddedBinding3
import com.renrito.R
import com.renrito.category.favorite.ui.main.data.FavoriteData
import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel

class FavoriteAddedViewHolder(context: Context, tabType: CategoryTabType, val fragment: Fragment) : BindingViewHolder<FavoriteAddedBinding3>(context, R.layout.category_favorite_added_view_layout) {

    val viewModel: FavoriteAddedViewModel = ViewModelProvider(fragment).get(FavoriteAddedViewModel::class.java)

    init {
        binding.addedViewModel = viewModel
        // The lifecycle owner lets the layout's binding expressions observe LiveData while the
        // fragment is active.
        binding.lifecycleOwner = fragment

        val rvFavoriteAddedViewList = binding.rvFavoriteAddedViewList
        viewModel.createList(context, tabType, fragment, rvFavoriteAddedViewList)
        // createList runs before the observer is registered. The observer refreshes whatever
        // adapter the inner list holds and skips that step if none is set. With zero items only
        // the empty view stays visible.
        viewModel.addObserver(fragment, Observer { list ->
            binding.rvFavoriteAddedViewList.adapter?.notifyDataSetChanged()

            // Show the empty view when no favorites have been added
            if (list.size == 0) {
                binding.rvFavoriteAddedViewList.visibility = View.GONE
                binding.rvFavoriteAddedViewEmpty.visibility = View.VISIBLE
            } else {
                binding.rvFavoriteAddedViewList.visibility = View.VISIBLE
                binding.rvFavoriteAddedViewEmpty.visibility = View.GONE
            }
        })
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FavoriteAddedBinding3>, position: Int, favoriteData: FavoriteData) {

    }

    class FavoriteAddedAdapter(context: Context, tabType: CategoryTabType, fragment: Fragment, categoryItemList: List<FavoriteData>) : FavoriteAdapter(context, tabType, fragment, categoryItemList) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every viewType yields the same FavoriteAddedItemViewHolder.
            return FavoriteAddedItemViewHolder(context, fragment)
        }
    }
}
