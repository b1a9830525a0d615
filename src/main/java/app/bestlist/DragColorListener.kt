/*
 * Updates cell styles as a drag moves through the grid: the cell being left goes back to the
 * adapter's default text color and gray background, and the cell moved onto gets the moved
 * background. Views that are not FrameLayouts are skipped, and nothing happens when a drag starts.
 */
package app.bestlist

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.renrito.R
import com.renrito.view.dynamicgridview.DynamicGridView

class DragColorListener : DynamicGridView.OnDragListener {

    override fun onDragStarted(position: Int) {

    }

    override fun onDragPositionsChanged(fromView: View?, toView: View?) {

        if(fromView is FrameLayout ){
            (fromView.getChildAt(0) as TextView).setTextColor(Color.parseColor("#444444"))
            (fromView.getChildAt(0) as TextView).setBackgroundResource(R.drawable.bg_bestlist_gray)
        }

        if(toView is FrameLayout ){
            (toView.getChildAt(0) as TextView).setTextColor(Color.parseColor("#444444"))
            (toView.getChildAt(0) as TextView).setBackgroundResource(R.drawable.bg_bestlist_moved)
        }
    }
}
