/*
 * Restyles the cell the grid is about to drag: before the bitmap is made its TextView gets white
 * text and the pressed background, and afterwards the swipe variant. Only FrameLayout cells are
 * touched, and their first child must be a TextView or the cast throws.
 */
package app.bestlist

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.renrito.R
import com.renrito.view.dynamicgridview.DynamicGridView

class BitmapCreationListener : DynamicGridView.OnSelectedItemBitmapCreationListener {

    override fun onPreSelectedItemBitmapCreation(view: View?, position: Int, itemId: Long) {

        if(view is FrameLayout ){
            (view.getChildAt(0) as TextView).setTextColor(Color.WHITE)
            (view.getChildAt(0) as TextView).setBackgroundResource(R.drawable.bg_bestlist_pressed)
        }
    }

    override fun onPostSelectedItemBitmapCreation(view: View?, position: Int, itemId: Long) {
        if(view is FrameLayout ){
            (view.getChildAt(0) as TextView).setTextColor(Color.WHITE)
            (view.getChildAt(0) as TextView).setBackgroundResource(R.drawable.bg_bestlist_pressed_swipe)
        }
    }
}
