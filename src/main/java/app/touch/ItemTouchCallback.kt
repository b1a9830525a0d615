/*
 * Adapts ItemTouchHelper drag gestures to an ItemTouchAdapter. onMove forwards each position swap,
 * onSelectedChanged dims the dragged row and reports when a drag ends, and clearView restores full
 * opacity. Swiping and long-press dragging are both off, so a drag starts only through an explicit
 * ItemTouchHelper.startDrag call.
 */
package app.touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchCallback(private val adapter: ItemTouchAdapter, private val vertical: Boolean = true) :
    ItemTouchHelper.Callback() {

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        //Set the alpha back to normal
        viewHolder.itemView.alpha = 1.0f
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return if (vertical) {
            // The first argument sets the drag directions and the second sets the swipe
            // directions; with vertical set to true, rows drag left and right.
            makeMovementFlags(
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                ItemTouchHelper.START or ItemTouchHelper.END
            )
        } else {
            // Rows drag up and down here, and the swipe flags have no effect because swiping is
            // disabled.
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                ItemTouchHelper.START or ItemTouchHelper.END
            )
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Only targets inside the adapter are forwarded: with 5 items, positions 0 to 4 pass, and
        // with no adapter the bound is -1, so nothing moves.
        if (target.bindingAdapterPosition <= (recyclerView.adapter?.itemCount
                ?: 0) - 1
        ) {
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            adapter.onItemMove(fromPosition, toPosition)
        }
        // Returning true, even when the guard skipped the call, tells ItemTouchHelper that the
        // move happened.
        return true
    }

    // Swiping is disabled, so nothing happens here
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        when (actionState) {
            //Change alpha
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                viewHolder?.itemView?.alpha = 0.5f
            }
            //Back to normal
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                // This fires after each drag ends, even if no row changed position.
                adapter.onItemMoved()
            }
        }
    }

    /** Disable swipe capability */
    override fun isItemViewSwipeEnabled(): Boolean = false
    override fun isLongPressDragEnabled(): Boolean = false
    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        totalSize: Int,
        msSinceStartScroll: Long,
    ): Int {
        // Auto-scroll uses a fixed speed of 10 px per call in the direction of the overflow,
        // whatever the elapsed time: -37 gives -10, and 0 gives 0.
        val direction = kotlin.math.sign(viewSizeOutOfBounds.toDouble()).toInt()
        return 10 * direction
    }
}
