package app.banner.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Attaches a snap helper to a list and tells the listener each time the snapped item's position
 * changes, once the list comes to rest.
 */
object SnapHelperUtils {
    fun attachSnapHelperWithListener(recyclerView: RecyclerView, snapHelper: SnapHelper, listener: SnapPositionListener) {
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var snapPosition = RecyclerView.NO_POSITION

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val layoutManager = recyclerView.layoutManager ?: return
                val snapView = snapHelper.findSnapView(layoutManager) ?: return
                val position = layoutManager.getPosition(snapView)
                if (position != snapPosition) {
                    snapPosition = position
                    listener.onSnapPositionChange(position)
                }
            }
        })
    }
}
