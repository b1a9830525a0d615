/*
 * Builds and keeps a flat two-column grid list of favorite rows for a category tab or a store tab.
 * The list starts with a header row, then each group's main row, followed by its sub rows when the
 * group is expanded. The same itemList instance is handed to FavoriteAdapter and to
 * CategoryDividerDecoration, so every rebuild or toggle changes the list they render in place.
 * init should run before a builder, so that groups already collapsed, keyed by groupIndexForExpand
 * in the activity-scoped CategoryMainViewModel, stay collapsed; doExpand later flips one group and
 * updates both the list and those saved keys.
 */
package app.favorite

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.favorite.FavoriteAdapter
import app.category3.CategoryTabType
import app.category3.CategoryViewType
import app.category3.PreferenceKey
import app.favorite2.CategoryMainViewModel
import category.list.CategoryListFragment.CategoryLinkType
import app.util4.DensityUtils
import com.renrito.R
import com.renrito.category.favorite.ui.main.data.FavoriteData
import com.renrito.category.favorite.ui.main.data.FavoriteLink
import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel
import com.renrito.category.main.data.CategoryItem
import com.renrito.category.main.data.StoreData

class CategoryFavoriteViewModel : ViewModel() {
    /**
     * Rows shown by the adapter; this one instance is shared by reference with FavoriteAdapter and
     * the divider decoration, so it is only cleared and refilled.
     */
    private val itemList: ArrayList<FavoriteData> = ArrayList()
    /**
     * Set by initRecyclerView; until then doExpand edits the list without notifying anyone.
     */
    private var adapter: FavoriteAdapter? = null
    /**
     * Holds the saved collapsed-group keys; null when init got no FragmentActivity, which turns
     * off restoring and saving collapse state.
     */
    private var menuViewModel: CategoryMainViewModel? = null
    /**
     * Picks which saved collapse list doExpand updates; only init sets it.
     */
    private var tabType: CategoryTabType = CategoryTabType.Category
    /**
     * Gets a value only when a group is expanded, so observers can scroll to it.
     */
    private val scrollPosition = MutableLiveData<Int>()

    fun addObserver(lifecycleOwner: LifecycleOwner, observer: Observer<Int>) {
        this.scrollPosition.observe(lifecycleOwner, observer)
    }

    /**
     * Rebuilds itemList from a CategoryItem: a header, then a main row for each category whose
     * link value is non-null, each followed by its sub rows unless its key is in the saved closed
     * list. The key groupIndexForExpand is 1 plus the source index, so it stays the same even when
     * earlier categories are skipped; for example, the third category gets 3.
     */
    fun createCategoryItemList(categoryItem: CategoryItem) {
        itemList.clear()
        val headerData = FavoriteData("", CategoryViewType.AddedInfo)
        itemList.add(headerData)
        val startIndex = itemList.size
        categoryItem.list?.forEachIndexed { index, category ->
            val categoryCode = category.link?.value
            if (categoryCode != null) {
                val mainData = FavoriteData(categoryCode, CategoryViewType.CategoryMain)
                mainData.groupIndexForExpand = startIndex + index
                mainData.isExpand = true

                // 기존에 접혀있던 것은 접어놓는다
                menuViewModel?.savedCategoryCloseMenuList?.forEach { closedIndex ->
                    if (closedIndex == mainData.groupIndexForExpand) {
                        mainData.isExpand = false
                        return@forEach
                    }
                }

                mainData.title = category.link!!.label
                mainData.cateCd = ""

                // Each sub row copies its main row's key, which lets doExpand find the group. A
                // null cateCd skips the row, and a non-numeric one makes toLong throw.
                category.categoryList.forEach { subCategory ->
                    val subCategoryCode = subCategory.cateCd?.toLong()
                    if (subCategoryCode != null) {
                        val subData = FavoriteData(categoryCode, CategoryViewType.CategorySub)
                        subData.favoriteType = PreferenceKey.CategoryFavorite
                        subData.groupIndexForExpand = startIndex + index
                        subData.cateCd = subCategoryCode.toString()
                        subData.title = subCategory.cateNm
                        mainData.itemList.add(subData)
                        subData.favoriteLink = FavoriteLink(
                            CategoryLinkType.DIVISION,
                            subCategoryCode!!.toString(),
                            categoryCode,
                            subCategory.cateNm,
                            mainData.title
                        )
                    }
                }

                // 대메뉴 밑에 서브메뉴가 있을 경우에만 리스트에 추가한다.
                if (mainData.itemList.size > 0) {
                    // A main row is listed only if it has at least one sub row; firstMainItem is
                    // set on the first main row that is actually listed.
                    itemList.add(mainData)
                    // Together with the header, size equals startIndex + 1 only for the first main
                    // row actually listed, even if earlier categories were dropped for having no
                    // sub rows.
                    if (itemList.size == startIndex + 1) {
                        mainData.firstMainItem = true
                    }

                    if (mainData.itemList.size > 0) {
                        // The divider decoration reads this flag to add a gap under the group.
                        mainData.itemList[mainData.itemList.size - 1].lastSubItem = true
                    }

                    // A collapsed group still keeps its sub rows in mainData.itemList, so doExpand
                    // can insert them again later.
                    if (mainData.isExpand) {
                        // 하위 리스트를 추가한다.
                        itemList.addAll(mainData.itemList)
                    }
                }
            }
        }
    }

    /**
     * Same layout as the category builder. Here groups come from storeGroupList, the main row's
     * code is the group index as text, and a sub row needs a non-null link storeNo.
     */
    fun createStoreItemList(storeData: StoreData) {
        // Like the category builder, this one clears the list first, so repeated calls do not
        // stack headers.
        itemList.clear()
        val headerData = FavoriteData("", CategoryViewType.AddedInfo)
        itemList.add(headerData)
        val startIndex = itemList.size
        storeData.storeGroupList?.forEachIndexed { index, group ->
            val mainData = FavoriteData(index.toString(), CategoryViewType.CategoryMain)
            mainData.groupIndexForExpand = startIndex + index
            mainData.isExpand = true

            // 기존에 접혀있던 것은 접어놓는다
            menuViewModel?.savedStoreCloseMenuList?.forEach { closedIndex ->
                if (closedIndex == mainData.groupIndexForExpand) {
                    mainData.isExpand = false
                    return@forEach
                }
            }

            mainData.title = group.storeGroupNm
            mainData.storeNo = ""
            group.storeListItem?.forEach { store ->
                val storeNo = store.link?.storeNo
                if (storeNo != null) {
                    val subData = FavoriteData(index.toString(), CategoryViewType.CategorySub)
                    subData.favoriteType = PreferenceKey.StoreFavorite
                    subData.groupIndexForExpand = startIndex + index
                    subData.storeNo = storeNo
                    subData.partnerIdEnc = store.partnerIdEnc
                    subData.title = store.link!!.label
                    mainData.itemList.add(subData)
                    subData.npLink = store.link
                }
            }

            // 대메뉴 밑에 서브메뉴가 있을 경우에만 리스트에 추가한다.
            if (mainData.itemList.size > 0) {
                itemList.add(mainData)
                // Unlike the category builder, this sets firstMainItem only when the group at
                // source index 0 is listed; if that group has no stores, no main row gets the
                // flag.
                if (index == 0) {
                    mainData.firstMainItem = true
                }

                if (mainData.itemList.size > 0) {
                    mainData.itemList[mainData.itemList.size - 1].lastSubItem = true
                }

                if (mainData.isExpand) {
                    // 하위 리스트를 추가한다.
                    itemList.addAll(mainData.itemList)
                }
            }
        }
    }

    /**
     * Only CategoryMain rows react. The row's key is removed from, or added to, the saved closed
     * list for tabType, so the next rebuild restores the same state. Then the row's sub rows are
     * inserted into, or removed from, itemList directly after it.
     */
    fun doExpand(favoriteData: FavoriteData) {
        // 대메뉴 영역이 아니면 아무 처리를 하지 않함
        if (favoriteData.type != CategoryViewType.CategoryMain) return

        // 확장상태 자체를 변경한다.
        favoriteData.isExpand = !favoriteData.isExpand
        if (favoriteData.isExpand) {
            favoriteData.groupIndexForExpand?.let {
                when (tabType) {
                    CategoryTabType.Category -> menuViewModel?.savedCategoryCloseMenuList?.remove(
                        it
                    )

                    CategoryTabType.Store -> menuViewModel?.savedStoreCloseMenuList?.remove(it)
                }
            }

            // 하위 아이템을 펼치는 경우
            if (favoriteData.itemList.size > 0) {
                // 시작아이템의 위치를 찾는다.
                var startIndex = -1
                val startItem = favoriteData.itemList[0]
                // The first row with a matching key is the main row itself, since it always comes
                // before its sub rows, so startIndex points just after it.
                for ((i, item) in itemList.withIndex()) {
                    if (startItem.groupIndexForExpand == item.groupIndexForExpand) {
                        startIndex = i + 1
                        break
                    }
                }

                if (startIndex > -1 && itemList.size > 0) {
                    // Example: a main row at position 3 with 4 sub rows inserts them at positions
                    // 4 to 7, and the scroll value becomes 7, the last inserted row.
                    itemList.addAll(startIndex, favoriteData.itemList)

                    adapter?.notifyDataSetChanged()
                    scrollPosition.value = (startIndex + favoriteData.itemList.size - 1)
                }
            }
        } else {
            // Recording the key here is what keeps this group collapsed the next time a builder
            // runs.
            favoriteData.groupIndexForExpand?.let {
                when (tabType) {
                    CategoryTabType.Category -> menuViewModel?.savedCategoryCloseMenuList?.add(it)
                    CategoryTabType.Store -> menuViewModel?.savedStoreCloseMenuList?.add(it)
                }
            }

            // 하위 아이템을 접는 경우
            if (favoriteData.itemList.size > 0) {
                // 시작아이템의 위치를 찾는다.
                var startIndex = -1
                val startItem = favoriteData.itemList[0]
                for ((i, item) in itemList.withIndex()) {
                    if (startItem.groupIndexForExpand == item.groupIndexForExpand) {
                        startIndex = i + 1
                        break
                    }
                }

                if (startIndex > -1 && itemList.size > 0) {
                    // A single sub row is removed directly; otherwise the block of one row per sub
                    // item, starting at startIndex, is dropped.
                    if (favoriteData.itemList.size == 1) {
                        itemList.removeAt(startIndex)
                    } else {
                        // 같은 그룹에 속한 아이템을 모두 삭제한다.
                        val range = startIndex..(startIndex + favoriteData.itemList.size - 1)
                        val first = range.first
                        val last = range.last
                        if (first != last) {
                            if (first >= itemList.size) {
                                throw IndexOutOfBoundsException("fromIndex $first >= size ${itemList.size}")
                            }
                            if (last > itemList.size) {
                                throw IndexOutOfBoundsException("toIndex $last > size ${itemList.size}")
                            }
                            if (first > last) {
                                throw IndexOutOfBoundsException("fromIndex $first > toIndex $last")
                            }
                            // Filtering and refilling keeps the same list instance that the
                            // adapter and decoration hold.
                            val remaining = itemList.filterIndexed { i, _ -> i !in first..last }
                            itemList.clear()
                            itemList.addAll(remaining)
                        }
                    }

                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The CategoryMainViewModel comes from the activity's ViewModelProvider, so fragments of the
     * same activity share one instance and its collapse lists.
     */
    fun init(context: Context?, favoriteTabType: CategoryTabType) {
        this.tabType = favoriteTabType

        menuViewModel = if (context is FragmentActivity) {
            ViewModelProvider(context).get(CategoryMainViewModel::class.java)
        } else {
            null
        }
    }

    /**
     * Does nothing when the fragment has no context. The tabType argument goes only to the
     * adapter, while doExpand keeps using the value given to init.
     */
    fun initRecyclerView(fragment: Fragment, recyclerView: RecyclerView, tabType: CategoryTabType) {
        val context = fragment.context
        if (context != null) {
            val favoriteAdapter = fragment.context?.let {
                FavoriteAdapter(
                    it,
                    tabType,
                    fragment,
                    itemList
                ).also { created -> adapter = created }
            }
            recyclerView.adapter = favoriteAdapter

            // Any emission from the fragment-scoped FavoriteAddedViewModel forces a full refresh.
            ViewModelProvider(fragment).get(FavoriteAddedViewModel::class.java).also { vm ->
                vm.addObserver(fragment, Observer {
                    recyclerView.adapter?.notifyDataSetChanged()
                })
            }

            // Grid레이아웃으로 설정을 한다.
            val gridLayoutManager = GridLayoutManager(context, 2)
            // With two spans, sub rows take one span each and sit two per line; every other row
            // takes the full width.
            gridLayoutManager.spanSizeLookup = FavoriteSpanSizeLookup(favoriteAdapter)
            recyclerView.layoutManager = gridLayoutManager

            // 리스트 영역의 구분 구간을 설정한다.
            if (recyclerView.itemDecorationCount == 0) {
                val drawable = ContextCompat.getDrawable(context, R.drawable.gradation_separate_all)
                if (drawable != null) {
                    recyclerView.addItemDecoration(CategoryDividerDecoration(context,
                        drawable, itemList))
                }
            }
        }
    }

    /**
     * Adds a 15dp gap under each group's last sub row and draws a divider at the top of every main
     * row except the first one listed, reading the flags from the shared list by adapter position.
     */
    class CategoryDividerDecoration(
        val context: Context, val divider: Drawable,
        private val categoryFavoriteItemList: List<FavoriteData>
    ) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val holder = parent.getChildViewHolder(view)
            // 서브 메뉴의 간격을 띄우기 위해 처리함
            if (holder.itemViewType == CategoryViewType.CategorySub.ordinal) {
                val position = parent.getChildAdapterPosition(view)
                var lastSubItem: FavoriteData? = null
                // getChildAdapterPosition can return -1 while a view is being removed, and the
                // list can be shorter than the adapter's count; the range check skips both cases.
                if (position >= 0 && position < categoryFavoriteItemList.size) {
                    lastSubItem = categoryFavoriteItemList[position]
                }

                lastSubItem?.let {
                    if (it.lastSubItem) {
                        val bottomOffset = DensityUtils.getPixelFromDip(15F, false)
                        outRect.bottom = bottomOffset
                    }
                }
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            // 리스트 영역의 구분 이미지를 그려준다.
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams
                val top = child.top + params.topMargin
                // Because bottom starts equal to top, every row other than a non-first main row
                // gets zero-height bounds.
                var bottom = top
                val holder = parent.getChildViewHolder(child)
                // 대메뉴인 경우에만 뷰 위쪽으로 구분선을 그려준다.
                if (holder.itemViewType == CategoryViewType.CategoryMain.ordinal) {
                    val position = parent.getChildAdapterPosition(child)
                    var firstItem: FavoriteData? = null
                    if (position >= 0 && position < categoryFavoriteItemList.size) {
                        firstItem = categoryFavoriteItemList[position]
                    }
                    if (firstItem != null) {
                        if (!firstItem.firstMainItem) {
                            // Example: a main row whose top is at 200 px, with a 2 px divider,
                            // gets bounds from 200 to 202.
                            bottom = top + divider.intrinsicHeight
                        }
                    }
                }

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
