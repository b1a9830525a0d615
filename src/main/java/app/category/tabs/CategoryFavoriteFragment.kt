/*
 * Hosts one tab that shows a recent list and a favorite list, wiring both RecyclerViews and their
 * tab headers to a CategoryFavoriteViewModel and forwarding data pushed in from outside.
 * onCreateView inflates the binding and configures the two lists; onActivityCreated then decodes
 * the tab type from the arguments and hands the views to the view model; later setData calls
 * update that same view model. The binding must exist before onActivityCreated or either setData
 * runs, since both read the lateinit field.
 */
package app.category.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.R
import app.category3.CategoryTabType
import app.databinding3.CategoryTabBinding
import app.favorite2.CategoryFavoriteViewModel
import log.Logger
import com.renrito.category.main.data.CategoryItem
import com.renrito.category.main.data.StoreData

class CategoryFavoriteFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * which setData catches and logs.
     */
    lateinit var binding: CategoryTabBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this fragment, so this is the same
        // instance that setData fetches later.
        val model = ViewModelProvider(this).get(CategoryFavoriteViewModel::class.java)
        val arguments = this.arguments

        // Without arguments nothing is wired and binding.model stays unset.
        if (arguments != null) {
            val tabType = arguments.getInt(CATEGORY_FAVORITE_TAB_TYPE)
            // The argument holds an enum ordinal; values()[tabType] maps it back, so an
            // out-of-range int throws, and a missing key reads as 0, the first constant.
            model.init(this, CategoryTabType.values()[tabType])
            model.createRecentList(this, binding.rvCategoryRecentList)
            model.createFavoriteList(this, binding.rvCategoryFavoriteList)
            model.addTabSelectedObserve(this, binding.tvTabCategoryRecent, binding.tvTabCategoryFavorite)
            model.addTabSelectedListObserve(this, binding.rvCategoryRecentList, binding.rvCategoryFavoriteList, binding.tvCategoryFavoriteEmpty)
            binding.model = model
            // Lets the layout's bound observable data follow this fragment's lifecycle.
            binding.lifecycleOwner = this
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.category_main_favorite_layout, container, false)
        binding.rvCategoryRecentList.apply {
            // Both lists opt out of nested scrolling, and setHasFixedSize lets RecyclerView skip
            // relayout when only the adapter's contents change.
            isFocusableInTouchMode = false
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }

        binding.rvCategoryFavoriteList.apply {
            isFocusableInTouchMode = false
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }
        return binding.root
    }

    /**
     * Stores the item on the binding, then has the shared view model update its list; the update
     * is skipped while detached (context null), and any exception is logged, not rethrown.
     */
    fun setData(item: CategoryItem) {
        try {
            binding.categoryItem = item
            val model = ViewModelProvider(this).get(CategoryFavoriteViewModel::class.java)
            context?.let {
                model.updateList(it, item)
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }
    /**
     * Same flow as the CategoryItem overload, for store data.
     */
    fun setData(data: StoreData) {
        try {
            binding.storeData = data
            val model = ViewModelProvider(this).get(CategoryFavoriteViewModel::class.java)
            context?.let {
                model.updateList(it, data)
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    companion object {
        const val CATEGORY_FAVORITE_TAB_TYPE = "CategoryFavoriteTabType"

        /**
         * Saves the tab type as its ordinal, so reordering CategoryTabType constants changes which
         * tab existing arguments select.
         */
        fun newInstance(favoriteTabType: CategoryTabType): CategoryFavoriteFragment {
            return CategoryFavoriteFragment().apply {
                arguments = Bundle().apply {
                    putInt(CATEGORY_FAVORITE_TAB_TYPE, favoriteTabType.ordinal)
                }
            }
        }
    }

}
