/*
 * Adds a ranking badge to deal cells when menuType is 23. The rank is startIndex plus the row
 * position, so startIndex 10 at position 2 shows rank 12.
 */
package app.ad

import android.content.Context
import android.view.View
import app.deal.list.DealCellView as DealWrapper

class CategoryRankingItem(context: Context, val categoryId: String = "", val startIndex:Int=0) : DealCellView(context) {
    override fun setViewInfo(convertView: View, any: Any?, parentPosition: Int, position: Int) {
        super.setViewInfo(convertView, any, parentPosition, position)

        if(any is DealWrapper && menuType==23) {
            showDealRanking(startIndex+position, 3, any, "#ee5555", "#334a64")
        }
    }
}
