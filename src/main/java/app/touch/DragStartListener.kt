/*
 * Contract for handing over the view holder whose drag should begin.
 */
package app.touch

import androidx.recyclerview.widget.RecyclerView

interface DragStartListener {
    fun onStartDrag(holder: RecyclerView.ViewHolder)
}
