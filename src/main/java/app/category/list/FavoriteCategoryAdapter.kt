/*
 * Shows a list of FavoriteData rows and, when showRemoveAll is set, one extra trailing row that
 * clears the whole list after a confirmation dialog. The adapter picks the view type by position:
 * positions below the list size become ListItemHolder rows, and the slot at the list size becomes
 * the clear-all row. Each list row hands its delete and open taps to a CategoryFavoriteViewModel
 * scoped to the fragment. Opening a row also sends analytics events built from whichever link
 * fields the item carries.
 */
package app.category.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.category3.PreferenceKey
import app.databinding3.FavoriteAddedItemBinding2 as FavoriteAddedItemBinding
import app.databinding3.IconLabelBinding
import app.dialog.AlertDialogBuilder
import app.favorite.adapter.BindingViewHolder
import app.favorite2.CategoryFavoriteViewModel
import app.text.IndexedText
import category.list.CategoryListFragment
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.R
import com.renrito.category.favorite.ui.main.data.FavoriteData
import com.renrito.data.NPLink
import com.renrito.deeplink.NPTypeResolver
import com.renrito.network.api.data.category.Link

/**
 * categoryAddedItemList is read again on every count, type and bind call, so any change to it
 * needs a notify call before the view sees it.
 */
class FavoriteCategoryAdapter(
    val context: Context,
    val fragment: Fragment,
    @JvmField val categoryAddedItemList: List<FavoriteData>,
    private val showRemoveAll: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One handler is shared by the adapter and passed into each clear-all holder, so the dialog it
     * opens always acts on this adapter's list.
     */
    val clickHandler: ClickHandler = ClickHandler()

    companion object {
        const val HOLDER_LIST_ITEM = 0
        const val HOLDER_REMOVE_ALL = 1
    }

    inner class ClickHandler() {
        fun onRecentCategoryRemoveAll() {
            val alertDialog = AlertDialogBuilder(context)
            alertDialog.setMessage("모든 기록을 삭제하시겠습니까?")
            alertDialog.setCancelable(false)
            alertDialog.setPositiveButton("아니오", null)
            // The clearing runs from the negative button. It only empties the list when the list
            // really is a MutableList. Otherwise the cast gives null and only the refresh happens.
            alertDialog.setNegativeButton("예") {
                (categoryAddedItemList as? MutableList<FavoriteData>)?.clear()
                notifyDataSetChanged()
            }
            alertDialog.show()
        }
    }

    // One extra row for the "remove all" button when it is shown
    override fun getItemCount(): Int {
        // An empty list yields 0 even with showRemoveAll set, so the clear-all row is hidden with
        // nothing to clear. With 3 items and showRemoveAll set, the count is 4.
        return if(categoryAddedItemList.isEmpty()) {
            0
        } else {
            categoryAddedItemList.size + (if (showRemoveAll) 1 else 0)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 items, positions 0 to 2 are list rows and position 3 (size <= position) is the
        // clear-all row. When showRemoveAll is false, every position is a list row.
        return if(showRemoveAll && categoryAddedItemList.size <= position) {
            HOLDER_REMOVE_ALL
        } else {
            HOLDER_LIST_ITEM
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The clear-all slot at position == size has no data item, so binding is skipped there.
        if(categoryAddedItemList.size > position) {
            (holder as? BindingViewHolder<*>)?.onBindViewHolder(
                position,
                categoryAddedItemList[position]
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HOLDER_REMOVE_ALL -> {
                CategoryViewHolder.create(parent, clickHandler)
            }
            else -> {
                ListItemHolder(context,fragment, showRemoveAll)
            }
        }
    }

    /**
     * showRemoveAll is fixed per adapter, so the delete control's visibility is set once, when the
     * holder is created, not on each bind.
     */
    class ListItemHolder(context: Context, fragment: Fragment, showRemoveAll:Boolean) :
        BindingViewHolder<FavoriteAddedItemBinding>(
            context,
            R.layout.category_main_favorite_added_item_layout
        ) {

        /**
         * ViewModelProvider with the fragment as owner returns the same instance to every holder
         * in that fragment. Removals and link starts therefore go through shared state.
         */
        private val viewModel: CategoryFavoriteViewModel =
            ViewModelProvider(fragment)[CategoryFavoriteViewModel::class.java]

        init {
            if(showRemoveAll) {
                binding.llMainFavoriteAddedItemDelete.visibility = View.VISIBLE
            } else {
                binding.llMainFavoriteAddedItemDelete.visibility = View.GONE
            }
        }

        override fun onBindViewHolder(
            holder: BindingViewHolder<FavoriteAddedItemBinding>,
            position: Int,
            favoriteData: FavoriteData
        ) {
            binding.tvMainFavoriteAddedItemName.text = favoriteData.title
            // Listeners are set again on every bind so that a recycled holder acts on the item now
            // shown, not on the item it held before.
            binding.llMainFavoriteAddedItemDelete.setOnClickListener {
                deleteItem(favoriteData)
            }
            binding.llMainFavoriteAddedItemNameBorder.setOnClickListener {
                openFavorite(favoriteData)
            }

        }

        private fun openFavorite(data: FavoriteData) {
            viewModel.startLink(context, data)

            // Only the two favorite preference keys produce an analytics label. For any other
            // type, action is null and no event is sent, though the link has already been started.
            val action = when (data.favoriteType) {
                PreferenceKey.CategoryFavorite -> {
                    "즐겨찾는카테고리"
                }

                PreferenceKey.CategoryRecent -> {
                    "최근본카테고리"
                }

                else -> {
                    null
                }
            }
            
            // Each non-null link field (favoriteLink, npLink, link) sends its own event with the
            // same label. An item with more than one of them set sends more than one event.
            action?.let { actionPrefix ->
                data.favoriteLink?.let {
                    d_2.actionEvent("APP_카테고리메인", "상단탭_클릭").addLabel("${actionPrefix}바로가기")
                        .addDimension(
                            IndexedText(59, if (it.type == CategoryListFragment.CategoryLinkType.GROUP) "CATEGORY_GROUP" else "CATEGORY")
                        )
                        .addDimension(IndexedText(60, it.id))
                        .addDimension(IndexedText(66, it.name)).send()
                }

                data.npLink?.let { npLink: NPLink ->
                    d_2.actionEvent("APP_카테고리메인", "상단탭_클릭").addLabel("${actionPrefix}바로가기")
                        .addDimension(IndexedText(59, npLink.type))
                        .addDimension(IndexedText(60, npLink.value))
                        .addDimension(IndexedText(66, npLink.label)).send()
                }

                // The type dimension for a plain Link comes from NPTypeResolver, not from a field
                // on the link itself.
                data.link?.let { link: Link ->
                    d_2.actionEvent("APP_카테고리메인", "상단탭_클릭").addLabel("${actionPrefix}바로가기")
                        .addDimension(IndexedText(59, NPTypeResolver.getLinkToNPType(link).name))
                        .addDimension(IndexedText(60, link.value))
                        .addDimension(IndexedText(66, link.name)).send()
                }
            }
        }

        private fun deleteItem(data: FavoriteData) {
            viewModel.itemRemove(context, data)
        }

    }

    class CategoryViewHolder(val binding: IconLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * The row is inflated with attachToRoot false because the RecyclerView attaches holder
             * views itself. The icon is hidden so that only the label shows.
             */
            fun create(parent: ViewGroup, clickHandler: ClickHandler): CategoryViewHolder {
                val binding = DataBindingUtil.inflate<IconLabelBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.category_main_store_extra_item,
                    parent,
                    false
                )
                binding.tvLabel.text = "전체삭제"
                binding.ivIcon.visibility = View.GONE
                binding.root.setOnClickListener {
                    clickHandler.onRecentCategoryRemoveAll()
                }
                return CategoryViewHolder(binding)
            }
        }
    }

}
