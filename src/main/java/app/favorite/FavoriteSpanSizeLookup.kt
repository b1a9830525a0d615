/*
 * Sets grid cell sizes for two spans: sub rows take one span, and all other rows take both, as
 * does every row when the adapter is null.
 */
package app.favorite

import androidx.recyclerview.widget.GridLayoutManager
import app.category.favorite.FavoriteAdapter
import app.category3.CategoryViewType

class FavoriteSpanSizeLookup(private val adapter: FavoriteAdapter?) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val adapterType = adapter?.getItemViewType(position)
        return if (adapterType != CategoryViewType.CategorySub.ordinal) {
            2
        } else {
            1
        }
    }
}
