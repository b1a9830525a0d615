/*
 * Shows a category's children in a four-column grid and turns taps on them into navigation and
 * tracking. setData fills CategoryListAdapter, and this view is the adapter's click listener, so
 * taps come back to onClick. onClick splits taps into group rows, CATEGORY_GROUP links, CATEGORY
 * links and other links. The first three go through openCategoryPage, which sends a tracking
 * event, replaces the Category page's fragment with a CategoryListFragment and records a recent
 * item in CategoryFavoriteViewModel. The only state kept between calls is currentItem.
 */
package com.renrito.category.main.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.favorite2.CategoryExpandableItem
import app.favorite2.CategoryFavoriteViewModel
import category.list.CategoryListFragment
import app.category.list.CategoryListAdapter
import app.category3.CategoryFragmentTag
import app.category.util.CategoryViewUtils
import com.renrito.MainTabActivity
import com.renrito.R
import com.renrito.category.main.data.CategoryItem
import com.renrito.category.main.data.CategoryListItem
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.data.NPLink
import com.renrito.network.parse.ParseNPLink
import app.databinding3.CategoryMenuBinding
import app.util4.DpPxConverter
import log.Logger
import app.text.IndexedText
import app.event2.EventNavigator
import app.util5.ifNotNull
import app.util5.ifNull
class CategoryMainMenuLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), CategoryListAdapter.OnCategoryMenuClickListener, CategoryTrackingLogger {
    /**
     * The last non-null item passed to setData, used to skip rebuilding the grid when an equal
     * item arrives again.
     */
    private var currentItem: CategoryItem? = null
    /**
     * Created empty and kept for the view's lifetime; only its contents change, through
     * updateList.
     */
    private val adapter = CategoryListAdapter(getContext(), arrayListOf<CategoryExpandableItem>())

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout.
        val binding: CategoryMenuBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.category_main_category_menu_layout, this, true)
        binding.rlCategoryMenu.setBackgroundResource(R.drawable.bg_border_bottom)
        binding.rvCategory.layoutManager = GridLayoutManager(context, 4)
        binding.rvCategory.isFocusableInTouchMode = false
        // Turned off so the grid does not take part in nested scrolling.
        binding.rvCategory.isNestedScrollingEnabled = false
        binding.rvCategory.setHasFixedSize(false)
        // Without this the adapter's taps never reach onClick.
        adapter.onCategoryMenuClickLister = this

        // Both sizes are given in dp and converted to pixels before the decoration gets them.
        val itemOffsetDecoration = ItemOffsetDecoration(DpPxConverter.getPx(5), binding.rvCategory.context, DpPxConverter.getPx(2))
        itemOffsetDecoration.setDrawable(ColorDrawable(Color.WHITE))
        binding.rvCategory.addItemDecoration(itemOffsetDecoration)
        binding.rvCategory.adapter = adapter
    }

    /**
     * A null item clears the grid with an empty list and leaves currentItem as it was. A non-null
     * item refreshes the grid only if categoryItemEqualsTo reports it differs from currentItem.
     */
    fun setData(categoryItem: CategoryItem?) {
        categoryItem.ifNotNull { item ->
            if (!CategoryViewUtils.run { item.categoryItemEqualsTo(currentItem) }) {
                // The value of item.list is not used; the list comes from getCorrectChildList.
                item.list
                    .let { getCorrectChildList(categoryItem) }
                        ?.let {
                    adapter.updateList(it)
                }
            }
            // Assigned even when the list was not refreshed.
            currentItem = item
        }.ifNull {
            adapter.updateList(arrayListOf())
        }
    }

    /**
     * A null item gives null, so the let at the update step is skipped.
     */
    private fun getCorrectChildList(item: CategoryItem?) =
        if (item != null) CategoryExpandableItem.correctChildList(item) else null

    /**
     * Returns null unless the context is a FragmentActivity holding a fragment with the Category
     * tag. The ViewModel is scoped to that fragment, and callers skip recording when this is null.
     */
    private fun findCategoryViewModel(context: Context): CategoryFavoriteViewModel? {
        return (context as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(CategoryFragmentTag.Category.fragmentTagName)?.let {
            ViewModelProvider(it).get(CategoryFavoriteViewModel::class.java)
        }
    }

    companion object {
        const val TAG = "#CaMainMenu"
    }

    /**
     * For group rows, the adapter's pos goes into openCategoryPage's groupIndex parameter and
     * groupIndex into its position parameter.
     */
    override fun onClick(link: NPLink?, groupIndex: Int, isGroup: Boolean, pos: Int, item: CategoryListItem?) {
        val parentName = link?.label ?: ""

        if (isGroup) {
            item?.let { categoryItem ->
                categoryItem.cateCd.ifNull {
                    link?.value.ifNotNull { parentCode ->
                        openCategoryPage(CategoryListFragment.CategoryLinkType.GROUP, pos, categoryItem.cateNm ?: "", (categoryItem.cateCd ?: 0L).toString(), groupIndex, parentName, parentCode, false)
                    }
                }
                // A present cateCd opens a DIVISION page with cateCd as the code and the link's
                // label and value as the parent.
                categoryItem.cateCd.ifNotNull { cateCd ->
                    val subMenuName = link?.label ?: ""
                    val subMenuEtc1 = link?.value ?: ""

                    openCategoryPage(CategoryListFragment.CategoryLinkType.DIVISION, pos, categoryItem.cateNm.toString(), cateCd.toString(), groupIndex, subMenuName, subMenuEtc1, false)
                }
            }
        } else {
            // Non-group taps do nothing unless the link and its value are non-null.
            link?.let { l ->
                l.value.ifNotNull { code ->
                    when (l.type) {
                        "CATEGORY_GROUP" -> {
                            val value = l.value ?: ""
                            val parentName = l.label ?: ""
                            // isAll is true, so the index is "<groupIndex+1>_1". For example,
                            // groupIndex 2 gives "3_1", and the tag becomes "<label>_전체_메뉴".
                            openCategoryPage(
                                CategoryListFragment.CategoryLinkType.GROUP,
                                groupIndex,
                                parentName,
                                value,
                                groupIndex,
                                parentName,
                                value,
                                true
                            )
                        }
                        "CATEGORY" -> {
                            val code1 = l.value ?: ""
                            val parentName1 = l.label ?: ""
                            // position is -1, so the index becomes "0_<groupIndex+1>". parentName
                            // is "", so the tag is "_<label>_메뉴" and dimension 60 is "_<code>".
                            openCategoryPage(
                                CategoryListFragment.CategoryLinkType.DIVISION,
                                groupIndex,
                                parentName1,
                                code1,
                                -1, "", "", false
                            )
                        }
                        else -> {
                            l.label.let {
                                val subMenuName = ParseNPLink.convertToLink(l)
                                // A null label makes this "null_메뉴", since Kotlin templates print
                                // null.
                                val tagValue = l.label + "_메뉴"
                                // dimensions 51, 59, 60: position, link type, code
                                val categoryStackData = ArrayList<IndexedText>()
                                categoryStackData.add(IndexedText(51, "${groupIndex + 1}"))
                                categoryStackData.add(IndexedText(59, l.type))
                                categoryStackData.add(IndexedText(60, l.value))

                                sendEventLogTracking("APP_카테고리메인", "카테고리리스트_클릭", tagValue, categoryStackData)
                                // Other link types are converted by ParseNPLink and handed to
                                // EventNavigator instead of opening a category page.
                                EventNavigator.doEvent(context, subMenuName)
                                findCategoryViewModel(context)?.addRecentCategoryItem(context, subMenuName)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Positions are shown 1-based. Dimension 60 is "parentCode_parentCode" for GROUP and
     * "parentCode_code" otherwise. For example, parentCode "100" and code "205" give "100_100" or
     * "100_205".
     */
    private fun openCategoryPage(linkType: CategoryListFragment.CategoryLinkType, groupIndex: Int, name: String, code: String, position: Int = -1, parentName: String = "", parentCode: String = "", isAll: Boolean = false) {
        val index = if(isAll) "${position + 1}_1" else "${position + 1}_${groupIndex + 1}"
        val tagValue = if(isAll) "${parentName}_전체_메뉴" else "${parentName}_${name}_메뉴"

        val categoryStackData = arrayListOf<IndexedText>()
        categoryStackData.add(IndexedText(51, index))
        categoryStackData.add(IndexedText(59, getCategoryLinkTypeStr(linkType)))
        categoryStackData.add(IndexedText(60, if (linkType == CategoryListFragment.CategoryLinkType.GROUP) "${parentCode}_$parentCode" else "${parentCode}_$code"))

        sendEventLogTracking("APP_카테고리메인", "카테고리리스트_클릭", tagValue, categoryStackData)

        // The cast fails unless the context is a MainTabActivity. The exception is caught, so
        // neither navigation nor the recent item happens, but the tracking event has already been
        // sent.
        try {
            // For GROUP, the parent's code and name stand in for the page's own, its parent name
            // is blank and its position is 0.
            val isGroupType = linkType == CategoryListFragment.CategoryLinkType.GROUP

            (context as MainTabActivity).getPageFragment(MainTabActivity.PageType.Category)?.let {
                it.replaceFragment(
                    CategoryListFragment.create(
                        linkType,
                        if (isGroupType) parentCode else code,
                        if (isGroupType) parentName else name,
                        if (isGroupType) "" else parentName,
                        parentCode,
                        groupIndex,
                        if (isGroupType) 0 else position,
                        linkExternalType = null
                    )
                )
            }

            // The same GROUP mapping is applied to the recent item. It is recorded even when
            // getPageFragment returned null and no navigation took place.
            val code1 = if (isGroupType) parentCode else code
            val name1 = if (isGroupType) parentName else name
            val parentName1 = if (isGroupType) "" else parentName
            findCategoryViewModel(context)?.addRecentCategoryItem(
                linkType, context, code1, name1, parentName1, parentCode
            )
        } catch (e: Exception) {
            // Failures are only logged; the user sees no error.
            Logger.printStackTrace(e)
        }
    }

}
