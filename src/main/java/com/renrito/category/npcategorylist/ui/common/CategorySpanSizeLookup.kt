/*
 * Gives a GridLayoutManager each position's span width from the adapter's current view type: 2 for
 * some types, 3 for others, and 6 for the rest.
 */
package com.renrito.category.npcategorylist.ui.common

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.list2.IndexedOffset
import com.renrito.R

class CategorySpanSizeLookup(
    initLayoutType: IndexedOffset,
    val adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>
) : GridLayoutManager.SpanSizeLookup() {

    var dealListShowType : IndexedOffset = initLayoutType
    override fun getSpanSize(position: Int): Int {

        // Positions at or past itemCount also get 6.
        if (position < adapter.itemCount){

                // 뷰타입별 span 크기, 그 외는 6
                return when(adapter.getItemViewType(position)){
                    // With a span count of 6, width 2 puts three items in a row and width 3 puts
                    // two.
                    9996,
                    9997,
                    R.layout.category_deal_best_type_layout -> 2
                    9998,
                    R.layout.category_deal_half_type_layout -> 3
                    else -> 6
                }
        } else return 6
    }

    companion object {

    }


}
