/*
 * Builds the rows of a recent-store or favorite-store list: each ListItem becomes a
 * RecentStoreHolder, and one action row may follow the data. The constructor's viewType picks the
 * list kind. With 0 the extra row is a remove-all button, and with 1 it is a view-more button
 * shown only when isShowViewMore is true. getItemCount and getItemViewType must agree on whether
 * that extra row exists. onBindViewHolder binds only positions inside data, because the action
 * rows are fully set up when they are created. Every click goes to the shared ClickHandler, either
 * directly or through ActionClickListener.
 */
package app.category.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FavoriteAddedItemBinding2
import app.databinding3.IconLabelBinding
import app.text.IndexedText
import com.google.android.exoplayer2.extractor.d_2
import com.renrito.R
import com.renrito.category.main.view.CategoryStoreContainer
import com.renrito.recently.data.ListItem

/**
 * viewType here is the list kind (0 or 1), passed on to each RecentStoreHolder as its kind; it is
 * not the per-row type that RecyclerView asks about.
 */
class RecentStoreAdapter(
        private val viewType: Int,
        private val clickHandler: CategoryStoreContainer.ClickHandler,
        var data: List<ListItem>? = null,
        var isShowViewMore: Boolean? = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val HOLDER_LIST_ITEM = 0
        const val HOLDER_VIEW_MORE = 1
        const val HOLDER_REMOVE_ALL = 2
        const val HOLDER_UNKNOWN = -1
    }

    /**
     * Adds one row after the data only when data is non-empty, so an empty or null list shows no
     * action row at all.
     */
    override fun getItemCount(): Int {
        val baseCount = data?.size ?: 0

        // Kind 1 also needs isShowViewMore to be true; a null value counts as false. For example,
        // 3 items with the flag false give 3 rows, and with the flag true give 4.
        val hasMore = if (viewType == 1) {
            isShowViewMore == true && baseCount > 0
        } else baseCount > 0

        return baseCount + if (hasMore) 1 else 0
    }

    /**
     * Any position at or past the data size is the extra action row. For example, kind 0 with 3
     * items makes position 3 HOLDER_REMOVE_ALL.
     */
    override fun getItemViewType(position: Int): Int {
        val baseCount = data?.size ?: 0
        return when (viewType) {
            0 -> {
                if (baseCount > position) HOLDER_LIST_ITEM else HOLDER_REMOVE_ALL
            }

            1 -> {
                if (baseCount > position) HOLDER_LIST_ITEM else HOLDER_VIEW_MORE
            }

            else -> {
                // Any other list kind marks every row HOLDER_UNKNOWN, which onCreateViewHolder
                // turns into a RecentStoreHolder.
                HOLDER_UNKNOWN
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecentStoreHolder) {
            val baseCount = data?.size ?: 0
            if (baseCount > position) holder.bindTo(data?.get(position))
        }
    }

    /**
     * The viewType parameter is the row type from getItemViewType, while this.viewType is the
     * adapter's list kind given to the item holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HOLDER_LIST_ITEM -> {
                RecentStoreHolder.create(parent, this.viewType, clickHandler)
            }

            HOLDER_VIEW_MORE -> {
                ViewMoreHolder.create(parent, clickHandler)
            }

            HOLDER_REMOVE_ALL -> {
                RemoveAllHolder.create(parent, clickHandler)
            }

            else -> {
                RecentStoreHolder.create(parent, this.viewType, clickHandler)
            }
        }

    }

    class RemoveAllHolder(val binding: IconLabelBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup, clickHandler: CategoryStoreContainer.ClickHandler): RemoveAllHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<IconLabelBinding>(inflater, R.layout.category_main_store_extra_item, parent, false)

                // The label, icon visibility and click listener are set once at inflation, which
                // is why onBindViewHolder never binds this holder.
                binding.tvLabel.text = "전체삭제"
                binding.ivIcon.visibility = View.GONE
                // Kind 0 makes ActionClickListener call onRecentStoreRemoveAll.
                binding.root.setOnClickListener(ActionClickListener(clickHandler, 0))

                return RemoveAllHolder(binding)
            }

        }
    }

    class ViewMoreHolder(val binding: IconLabelBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup, clickHandler: CategoryStoreContainer.ClickHandler): ViewMoreHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<IconLabelBinding>(inflater, R.layout.category_main_store_extra_item, parent, false)

                binding.tvLabel.text = "더보기"
                binding.ivIcon.visibility = View.VISIBLE
                // Kind 1 makes ActionClickListener call goToRecentlyFavorStore.
                binding.root.setOnClickListener(ActionClickListener(clickHandler, 1))

                return ViewMoreHolder(binding)
            }

        }
    }

    //---------------------------------------------------------------------------------------------
    //
    // 최근스토어 아이템
    //
    //---------------------------------------------------------------------------------------------
    class RecentStoreHolder(val binding: FavoriteAddedItemBinding2, val kind: Int, val clickHandler: CategoryStoreContainer.ClickHandler) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The delete control shows only for kind 0, the remove-all list; every other kind
            // hides it.
            binding.llMainFavoriteAddedItemDelete.visibility = if (kind != 0) View.GONE else View.VISIBLE
        }

        /**
         * Listeners are set again on every bind so that a recycled holder acts on its current
         * item. A null item shows a null title, and its clicks pass null to the handler.
         */
        fun bindTo(item: ListItem?) {

            //0: 아이템이름
            val title = item?.link?.label
            binding.tvMainFavoriteAddedItemName.text = title

            //1: 아이템 삭제
            binding.llMainFavoriteAddedItemDelete.setOnClickListener { onRemoveClick(item) }

            //2: 아이템 이름 및 외곽을 눌렀을때
            binding.llMainFavoriteAddedItemNameBorder.setOnClickListener { onItemClick(item) }
        }

        private fun onItemClick(item: ListItem?) {
            //이동처리
            clickHandler.onStoreItemClick(item)

            //스토어 바로가기 클릭 로그
            val store = when (kind) {
                0 -> "최근본스토어"
                1 -> "즐겨찾는스토어"
                else -> null
            }

            // The event label is the store string followed by a fixed suffix, and the link's type,
            // value and label are added as indexed dimensions 59, 60 and 66.
            if (store != null) {
                d_2.actionEvent("APP_카테고리메인", "상단탭_클릭")
                        .addLabel("${store}바로가기")
                        .addDimension(IndexedText(59, item?.link?.type))
                        .addDimension(IndexedText(60, item?.link?.value))
                        .addDimension(IndexedText(66, item?.link?.label))
                        .send()
            }
        }

        private fun onRemoveClick(item: ListItem?) {
            clickHandler.onRecentStoreRemove(item)
        }

        companion object {
            /**
             * kind decides both whether the delete control is visible and which click label is
             * logged.
             */
            fun create(parent: ViewGroup, kind: Int, clickHandler: CategoryStoreContainer.ClickHandler): RecentStoreHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = DataBindingUtil.inflate<FavoriteAddedItemBinding2>(inflater, R.layout.category_main_favorite_added_item_layout, parent, false)
                return RecentStoreHolder(binding, kind, clickHandler)
            }

        }
    }
}
