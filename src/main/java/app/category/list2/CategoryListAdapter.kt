/*
 * Shows a list of category links in a RecyclerView, in one of two layouts chosen for the whole
 * list by the DisplayType given at construction. Submitted lists are diffed by ListAdapter with
 * CategoryListDataLink.DIFF. getItemViewType maps the display type to a layout id, and
 * onCreateViewHolder turns that id back into a TextViewHolder or ImageViewHolder. onBindViewHolder
 * then hands each row's link to that holder's bindTo. Every holder shares the adapter's click
 * handler, set once at creation, while vo and position are rebound on each bind.
 */
package app.category.list2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import category.list.CategoryListFragment.CategoryClickHandler
import app.databinding3.CategoryLinkItemBinding2
import app.databinding3.NpCategoryListItemBinding
import log.Logger
import com.renrito.category.npcategorylist.data.CategoryListDataLink
import com.renrito.category.npcategorylist.data.NpCategoryListLinkData

/**
 * 카테고리 리스트 - Adapter
 */
class CategoryListAdapter(
    private val clickHandler: CategoryClickHandler,
    val itemType: DisplayType
) : ListAdapter<CategoryListDataLink, RecyclerView.ViewHolder>(CategoryListDataLink.DIFF) {

    /**
     * Every position gets the same view type, a layout resource id that depends only on itemType,
     * so one list never mixes text and image rows; the id is also the key onCreateViewHolder
     * checks.
     */
    override fun getItemViewType(position: Int): Int {
        return when(itemType) {
            DisplayType.TEXT -> R.layout.np_category_child_list_for_group
            DisplayType.IMG -> R.layout.np_category_list_division_group_category_info_item_image
        }
    }

    /**
     * Dispatches on the holder's concrete class rather than on the view type; both holder kinds
     * receive the row's link, and any other holder is only logged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is TextViewHolder) {
            holder.bindTo(getItem(position).link)
        } else if(holder is ImageViewHolder) {
            holder.bindTo(getItem(position).link)
        } else {
            Logger.w("Not Exist ViewHolder type")
        }
    }

    /**
     * Only the text layout id maps to TextViewHolder; every other value, the image layout id
     * included, falls through to ImageViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // ViewType 에 따른 ViewHolder 호출
        if(viewType == R.layout.np_category_child_list_for_group) {
            return TextViewHolder.create(parent, clickHandler)
        } else {
            return ImageViewHolder.create(parent, clickHandler)
        }
    }

    /**
     * Image 형태의 ViewHolder
     */
    class ImageViewHolder(
        private val binding: CategoryLinkItemBinding2,
        val clickHandler: CategoryClickHandler
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The click handler is set into the binding once, when the holder is built, because it is
         * the same for every row; only vo and position change between binds.
         */
        init {
            binding.clickHandler = clickHandler
        }

        fun bindTo(data: NpCategoryListLinkData?) {
            // A null link returns before touching the binding, so the views keep whatever was
            // bound to this holder before.
            if (data == null) {
                return
            }

            binding.vo = data
            // bindingAdapterPosition is read at bind time, so it reflects the holder's position in
            // the adapter when this bind runs.
            binding.position = bindingAdapterPosition
        }

        companion object {
            fun create(parent: ViewGroup, clickHandler: CategoryClickHandler): ImageViewHolder {
                // Inflates with attachToRoot false because RecyclerView adds the item view to its
                // parent itself; parent is passed only so layout params are resolved.
                val binding = DataBindingUtil.inflate<CategoryLinkItemBinding2>(
                    LayoutInflater.from(parent.context),
                    R.layout.np_category_list_division_group_category_info_item_image,
                    parent,
                    false
                )

                return ImageViewHolder(binding, clickHandler)
            }
        }
    }

    /**
     * Text 형태의 ViewHolder
     */
    class TextViewHolder(
        private val binding: NpCategoryListItemBinding,
        val clickHandler: CategoryClickHandler
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.clickHandler = clickHandler
        }

        fun bindTo(data: NpCategoryListLinkData?) {
            if (data == null) {
                return
            }

            binding.vo = data
            binding.position = bindingAdapterPosition

            // Root items get an underlined label. start is the builder's length, which is 0 on a
            // fresh builder, so the span covers the whole label; for example, the label "All"
            // gives a span from 0 to 3. SPAN_INCLUSIVE_EXCLUSIVE widens the span to include text
            // inserted at its start, but not text inserted at its end.
            if(data.isRootItem) {
                binding.tvTotalItem.text = SpannableStringBuilder().apply {
                    val span = UnderlineSpan()
                    val start = length
                    append(data.label)
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup, clickHandler: CategoryClickHandler): TextViewHolder {
                val binding = DataBindingUtil.inflate<NpCategoryListItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.np_category_child_list_for_group,
                    parent,
                    false
                )

                return TextViewHolder(binding, clickHandler)
            }
        }
    }
}
