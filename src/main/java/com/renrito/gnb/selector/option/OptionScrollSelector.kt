/*
 * Fills the base scroll selector with one inflated row per category of a ScrollNormalSelectorItem
 * and selects a starting category. setItem first resets the shared base state (container views,
 * itemViews, layoutChecked, lastSelectedIndex). It then builds each row with its name, text
 * colours and enabled state, tags it with its index and makes this selector its click listener.
 * menuArray and getPositionById read the same category list that setItem stores.
 */
package com.renrito.gnb.selector.option

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.renrito.R
import com.renrito.gnb.selector.scroll.ScrollNormalSelector
import com.renrito.gnb.selector.scroll.ScrollNormalSelectorItem
import p3.DpUtil

class OptionScrollSelector : ScrollNormalSelector {

    val menuArray: ArrayList<String>
        get() {
            // Gives category names in list order, or an empty list when no item has been set.
            val retList = ArrayList<String>()
            mScrollNormalSelectorItem?.categoryItems?.also {
                for (categoryItem in it) {
                    retList.add(categoryItem.name)
                }
            }
            return retList
        }
    val items: ScrollNormalSelectorItem
        get() = mScrollNormalSelectorItem


    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * Linear search by id. A null list or an id that is not found both return 0, which looks the
     * same as a match at the first position.
     */
    fun getPositionById(scrollItems: ScrollNormalSelectorItem?, locId: Int): Int {
        if (scrollItems == null) {
            return 0
        }

        for (i in 0 until scrollItems.categoryItems.size) {
            if (locId == scrollItems.categoryItems[i].id) {
                return i
            }
        }
        return 0
    }

    override fun setItem(scrollSelectorItem: ScrollNormalSelectorItem, categoryId: Int, userEvent: Boolean) {
        mScrollNormalSelectorItem = scrollSelectorItem
        backgroundView.setBackgroundColor(scrollSelectorItem.bgColor)

        itemContainer.removeAllViews()
        itemViews.clear()
        layoutChecked = false
        // Resetting to -1 means no row counts as selected until setCategorySelected runs for the
        // new list.
        lastSelectedIndex = -1

        // With an empty category list the rows are still cleared, but the arrows, the selection
        // and eventEnabled are left unchanged.
        if (scrollSelectorItem.categoryItems.size > 0) {
            for (i in 0 until scrollSelectorItem.categoryItems.size) {
                val v = inflate(context, R.layout.option_scroll_selector_item, null) as LinearLayout
                v.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                v.findViewById<TextView>(R.id.tv_name).setTextColor(AppCompatResources
                        .getColorStateList(context, scrollSelectorItem.textColorStateListId))
                v.findViewById<TextView>(R.id.tv_name).text = scrollSelectorItem.categoryItems[i].name

                // The first row gets 15dp on its left and the last row 15dp on its right, while
                // inner rows keep the layout's padding. A single row matches the first branch
                // only.
                if (i == 0) {
                    v.findViewById<View>(R.id.ll_item_bg).setPadding(DpUtil.toPx(15), 0, DpUtil.toPx(10), 0)
                } else if (i == scrollSelectorItem.categoryItems.size - 1) {
                    v.findViewById<View>(R.id.ll_item_bg).setPadding(DpUtil.toPx(10), 0, DpUtil.toPx(15), 0)
                }

                // A category with a count of 0 or less gets a disabled label, which shows the
                // disabled colour of the colour state list.
                v.findViewById<View>(R.id.tv_name).isEnabled = scrollSelectorItem.categoryItems[i].count > 0

                itemContainer.addView(v)
                v.tag = i
                v.setOnClickListener(this)
                itemViews.add(v)
            }

            // Expects at least two arrow resources, index 0 for the left arrow and index 1 for the
            // right.
            leftArrow.setBackgroundResource(scrollSelectorItem.arrowResourceId[0])
            rightArrow.setBackgroundResource(scrollSelectorItem.arrowResourceId[1])

            // A negative id is clamped to 0. An id past the end selects nothing: with 3 rows, -1
            // selects row 0 and 5 selects no row.
            var index = categoryId
            if (index < 0) {
                index = 0
            }
            if (index < itemViews.size) {
                setCategorySelected(index, userEvent)
            }

            eventEnabled = true
        }
    }
}
