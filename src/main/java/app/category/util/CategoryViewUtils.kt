/*
 * Provides extension helpers that compare collections and CategoryItem values by serializing them
 * with Gson and comparing the JSON strings, and a helper that adds a vertical divider to a
 * RecyclerView. Both equality helpers return false on a null argument or when serialization
 * throws, after logging the stack trace. The divider helper converts top and bottom spacing with
 * px and passes it to a private DividerItemDecoration subclass that replaces the vertical item
 * offsets.
 */
package app.category.util

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import log.Logger
import app.util4.px
import com.google.gson.Gson
import com.renrito.category.main.data.CategoryItem

object CategoryViewUtils {

    /**
     * Returns true for the same instance without serializing, and false on a size mismatch.
     * Otherwise it compares elements pairwise in iteration order, so [a, b] against [a, c] fails
     * at the second pair.
     */
    fun <T> Collection<T>.deepEqualsTo(other: Collection<T>?): Boolean {
        if (other == null) {
            return false
        }

        if (this !== other) {
            if (this.size != other.size) {
                return false
            }
            // Elements are compared pairwise by their JSON form
            if (this.asSequence().zip(other.asSequence()).map { (first, second) ->
                    try {
                        // A fresh Gson is created for each side of each pair; a throwing pair
                        // counts as false, which makes the whole result false.
                        Gson().toJson(first) == Gson().toJson(second)
                    } catch (e: Exception) {
                        Logger.printStackTrace(e)
                        false
                    }
                }.contains(false)
            ) {
                return false
            }
        }
        return true
    }

    fun CategoryItem.categoryItemEqualsTo(other: CategoryItem?): Boolean {
        if (other == null) {
            return false
        }

        // Identity shortcut skips JSON serialization entirely.
        if (this === other) {
            return true
        }
        return try {
            val gson = Gson()
            val jiThis: String = gson.toJson(this)
            val jiOther: String = gson.toJson(other)
            jiThis == jiOther
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            false
        }
    }

    fun RecyclerView.setVerticalDivider(color: Int, dtop: Int, dbottom: Int) {
        // The dtop and dbottom arguments are in the unit that px converts from; the converted
        // values become fixed offsets for every item.
        val top = dtop.px
        val bottom = dbottom.px
        val divider = VerticalDividerDecoration(top, context, bottom)
        divider.setDrawable(ColorDrawable(color))
        addItemDecoration(divider)
    }

    private class VerticalDividerDecoration(private val top: Int, context: Context,
                                            private val bottom: Int) :
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                    state: RecyclerView.State) {
            // The super call runs first, then its top and bottom offsets are overwritten; left and
            // right stay as super set them.
            super.getItemOffsets(outRect, view, parent, state)

            outRect.top = top
            outRect.bottom = bottom
        }
    }
}
