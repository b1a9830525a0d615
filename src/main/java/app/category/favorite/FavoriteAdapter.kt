/*
 * Renders a fixed list of FavoriteData in a RecyclerView, using each item's type ordinal as the
 * view type and mapping it to a view holder. Binding is delegated to holders that implement
 * BindingViewHolder, while the placeholder holders stay blank.
 */
package app.category.favorite

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.category3.CategoryTabType
import app.category3.CategoryViewType
import app.favorite.adapter.BindingViewHolder
import app.favorite.adapter.FavoriteAddedItemViewHolder
import app.favorite.adapter.FavoriteAddedViewHolder
import app.favorite.adapter.FavoriteCategoryViewHolder
import app.favorite.adapter.FavoriteSubItemViewHolder
import log.Logger
import com.renrito.category.favorite.ui.main.data.FavoriteData

open class FavoriteAdapter(val context: Context, val tabType: CategoryTabType,
                      val fragment: Fragment, private val categoryItemList: List<FavoriteData>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class FallbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * An out-of-range position or any other exception is logged and yields -1, which
     * onCreateViewHolder maps to FallbackViewHolder.
     */
    override fun getItemViewType(position: Int): Int = try {
        categoryItemList[position].type.ordinal
    } catch (e: Exception) {
        Logger.printStackTrace(e)
        -1
    }
    override fun getItemCount(): Int = categoryItemList.size

    /**
     * Holders are built from context and fragment, not from parent. AddedInfo rows get a real
     * holder only on the Category tab; on any other tab they become a blank View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder = when(i) {
        CategoryViewType.AddedItem.ordinal -> FavoriteAddedItemViewHolder(context, fragment)
        CategoryViewType.AddedInfo.ordinal -> when (tabType) {
            CategoryTabType.Category -> FavoriteAddedViewHolder(context, tabType, fragment)
            else -> EmptyViewHolder(View(context))
        }
        CategoryViewType.CategoryMain.ordinal -> FavoriteCategoryViewHolder(context, fragment)
        CategoryViewType.CategorySub.ordinal -> FavoriteSubItemViewHolder(context, fragment)
        else -> FallbackViewHolder(View(context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // EmptyViewHolder and FallbackViewHolder extend plain RecyclerView.ViewHolder, so nothing
        // is bound to them.
        if (holder is BindingViewHolder<*>) {
            holder.onBindViewHolder(position, categoryItemList[position])
        }
    }
}
