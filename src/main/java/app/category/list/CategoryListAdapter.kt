/*
 * Shows categories in an expandable grid of four columns: each parent row is a category with an
 * icon, and its children are subcategory cells. Binding and view-holder creation go through the
 * base adapter's callbacks, and both holder types share one ClickHandler. The ClickHandler checks
 * positions and forwards parent and child taps to the optional OnCategoryMenuClickListener. Parent
 * taps also queue an analytics log entry. Register the listener before users can tap, because taps
 * made while it is null are dropped.
 */
package app.category.list

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import analytics.AnalyticsLogQueue
import app.analytics.customlog.CustomLogItem
import app.analytics.customlog.Extend
import app.analytics.customlog.ExtendParam
import app.analytics.customlog.LogCode
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.expandable.ExpandableAdapter
import app.expandable.ExpandableChildViewHolder
import app.expandable.ExpandableViewHolder
import app.favorite2.CategoryExpandableItem
import app.image2.FadeRequestOptions
import app.image2.ImageLoader
import app.databinding3.CategoryItemBinding
import app.databinding3.SubCategoryItemBinding
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.R
import com.renrito.category.main.data.CategoryListItem
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.data.NPLink

/**
 * Built on ExpandableAdapter in FOUR_COLUMN mode; the child binding below assumes four cells per
 * grid row.
 */
class CategoryListAdapter(
    val context: Context,
    parentList: List<CategoryExpandableItem>
) : app.expandable.ExpandableAdapter<CategoryExpandableItem, CategoryListItem, CategoryListAdapter.ParentViewHolder, CategoryListAdapter.ChildViewHolder>(parentList, ExpandableAdapter.ColumnType.FOUR_COLUMN), CategoryTrackingLogger {
    /**
     * One instance serves every holder, so it always reads the adapter's current parentList.
     */
    private val clickHandler: ClickHandler =
        ClickHandler()

    var onCategoryMenuClickLister: OnCategoryMenuClickListener? = null

    fun updateList(list: List<CategoryExpandableItem>){
        // Replaces the parent list through the base adapter, passing false as the second argument.
        setParentList(list ,false)
    }

    inner class ClickHandler {
        /**
         * A parent with children is forwarded only when expanded is true, and then with toggle
         * true. A tap on an expanded-state false parent that has children is ignored. A parent
         * with no children, or an empty child list, is always forwarded with toggle false.
         * Positions equal to NO_POSITION or past the end are ignored.
         */
        fun onClickParentMenu(expanded: Boolean, parentPosition: Int) {
            val finalParentPosition = if(parentPosition == NO_POSITION || parentList.size <= parentPosition)  null else parentList[parentPosition].getChildList()
            val hasChild = if(finalParentPosition == null || finalParentPosition.isEmpty()) false else true

            if (!expanded && hasChild) {
                return
            }

            if (hasChild) {
                if(parentPosition == NO_POSITION || parentList.size <= parentPosition) return
                onCategoryMenuClickLister?.onClick(parentList[parentPosition].parent, parentPosition, expanded)
            } else {
                if(parentPosition == NO_POSITION || parentList.size <= parentPosition) return
                onCategoryMenuClickLister?.onClick(parentList[parentPosition].parent, parentPosition, false)
            }
        }

        /**
         * Forwards only when the item exists, has a code or a name, and its parent position is
         * valid and in range. childPosition is passed through unchecked.
         */
        fun onClickChildMenu(
            item: CategoryListItem?,
            parentPosition: Int, childPosition: Int
        ) {
            if (item != null && (item.cateCd != null || item.cateNm != null) && parentPosition != NO_POSITION) {
                if(parentList.size <= parentPosition) return
                onCategoryMenuClickLister?.onClick(parentList[parentPosition].parent, parentPosition, true, childPosition, item)
            }
        }
    }

    override fun onBindChildViewHolder(childViewHolder: ChildViewHolder, parentPosition: Int, childPosition: Int, child: CategoryListItem?) {
        // A parent whose child is null counts as having zero children, so every cell draws its
        // bottom line.
        val childSize = parentList[parentPosition].child?.size ?: 0
        childViewHolder.bindTo(parentPosition, childPosition, child, childSize)
    }

    override fun onBindParentViewHolder(parentViewHolder: ParentViewHolder, parentPosition: Int, parent: CategoryExpandableItem) {
        parentViewHolder.bindTo(parentPosition)
    }

    override fun onCreateChildViewHolder(childViewGroup: ViewGroup, childViewType: Int): ChildViewHolder {
        return ChildViewHolder.create(childViewGroup, clickHandler)
    }

    override fun onCreateParentViewHolder(parentViewGroup: ViewGroup, parentViewType: Int): ParentViewHolder {
        return ParentViewHolder.create(parentViewGroup, parentList, clickHandler)
    }

    class ParentViewHolder(private val binding: CategoryItemBinding, private val  parentList:  List<CategoryExpandableItem>, private val clickHandler: ClickHandler) : ExpandableViewHolder<CategoryExpandableItem, CategoryListItem>(binding.root) {
        /**
         * One options object per holder; bindTo overwrites its thumbnailUrl before each load.
         */
        private val imageOptions = FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE).fadeInAnimate(true).build()
        /**
         * Styling changes only when checkedList is true. Expanded gives no label background and
         * dark text. Collapsed gives category_background with white text.
         */
        override fun onExpansionToggled(expanded: Boolean, checkedList:Boolean) {
            super.onExpansionToggled(expanded, checkedList)
            if(checkedList) {
                if(expanded){
                    binding.rlCategoryLabel.background = null
                    binding.tvCategory.setTextColor(Color.parseColor("#333333"))
                } else {
                    binding.rlCategoryLabel.setBackgroundResource(R.drawable.category_background)
                    binding.tvCategory.setTextColor(Color.parseColor("#ffffff"))
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup, parentList: List<CategoryExpandableItem>, clickHandler: ClickHandler): ParentViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<CategoryItemBinding>(inflater, R.layout.category_main_parent_menu_cell, parent, false)
                return ParentViewHolder(binding, parentList, clickHandler)
            }
        }

        /**
         * An out-of-range position leaves the previous content in place. The click listener keeps
         * the position from bind time, and that position is also the one used for analytics.
         */
        fun bindTo(position: Int) {
            if(parentList.size <= position) return
            binding.apply {
                tvCategory.text = parentList[position].parent?.label
                imageOptions.thumbnailUrl = parentList[position].parent?.imgUrl
                ImageLoader.load(root, parentList[position].parent?.imgUrl, ivCategoryIcon, imageOptions)
                // The new-item icon shows only for the exact value "Y"; a null parent hides it.
                ivCategoryNewIcon.visibility = if(parentList[position].parent?.iconUseYn == "Y") View.VISIBLE else View.GONE
                root.setOnClickListener {
                    onParentClick(position, it)
                }
            }
        }

        /**
         * isExpanded is read after super.onClick(view) has run. The handler gets
         * parentAdapterPosition, not the bind-time position.
         */
        fun onParentClick(position: Int, view: View) {
            super.onClick(view)
            clickHandler.onClickParentMenu(isExpanded, parentAdapterPosition)
            binding.root.context.let { context ->
                AnalyticsLogQueue.add(
                    context, AnalyticsLogQueue.AnalyticsLogType.CustomLog, CustomLogItem().apply {
                        code = LogCode().also { d_2.setLogCode(it, "005", "2", "C") }
                        extend = Extend().apply {
                            categoriesParam = arrayListOf(ExtendParam().apply {
                                // A string template turns a null value or label into the text
                                // "null".
                                params["id"] = "${parentList[position].parent?.value}"
                                params["name"] = "${parentList[position].parent?.label}"
                                // The index is one-based, so position 0 is logged as 1.
                                params["index"] = position + 1
                            })
                        }
                    }
                )
            }
        }

    }

    class ChildViewHolder(private val binding: SubCategoryItemBinding, private val clickHandler: ClickHandler) : ExpandableChildViewHolder<CategoryListItem>(binding.root) {

        companion object {
            fun create(parent: ViewGroup, clickHandler: ClickHandler): ChildViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<SubCategoryItemBinding>(inflater, R.layout.category_main_child_menu_cell, parent, false)
                return ChildViewHolder(binding, clickHandler)
            }
        }

        /**
         * Each cell's decoration depends on its place in the four-column grid and on the total
         * child count.
         */
        fun bindTo(parentPosition: Int, childPosition: Int, item: CategoryListItem?, childSize: Int) {
            binding.apply {
                tvSubCategory.text = item?.cateNm
                // !! ivSubCategorySelect visibility 설정 !!
                if(parentPosition % 4 == childPosition) {
                    ivSubCategorySelect.visibility = View.VISIBLE
                }else {
                    ivSubCategorySelect.visibility = View.GONE
                }
                // !! rlSubCategoryTopLine visibility 설정 !!
                if (childPosition < 4) {
                    rlSubCategoryTopLine.visibility = View.VISIBLE
                } else {
                    rlSubCategoryTopLine.visibility = View.GONE
                }
                // !! llSubCategoryBottomLine visibility 설정 !!
                if (childPosition + 4 <= childSize - 1) {
                    llSubCategoryBottomLine.visibility = View.GONE
                } else {
                    llSubCategoryBottomLine.visibility = View.VISIBLE
                }

                // Cells with a null or empty name get no touch feedback. Other cells get the
                // theme's selectableItemBackground, resolved from the attribute.
                if (item?.cateNm.isNullOrEmpty()) {
                    rlSubCategory.background = null
                } else {
                    val typedValue = TypedValue()
                    val theme: Resources.Theme = rlSubCategory.context.theme
                    theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
                    rlSubCategory.setBackgroundResource(typedValue.resourceId)
                }

                root.setOnClickListener {
                    onItemClick(item, it)
                }
            }
        }

        /**
         * Uses the adapter positions at the time of the tap, not the ones from bind time.
         */
        fun onItemClick(item: CategoryListItem?,  view: View) {
            super.onClick(view)
            clickHandler.onClickChildMenu(item, parentAdapterPosition, childAdapterPosition)
        }

    }
    interface OnCategoryMenuClickListener {
        /**
         * Parent taps pass three arguments. Child taps pass all five, adding the child index and
         * the item.
         */
        fun onClick(item: NPLink?, position: Int = 0, toggle: Boolean, secondPosition:Int = 0, secondItem:CategoryListItem? = null)
    }
}
