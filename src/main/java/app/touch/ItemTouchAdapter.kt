/*
 * Receives move, dismiss and move-finished events for list items.
 */
package app.touch

interface ItemTouchAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemDismiss(position: Int)
    fun onItemMoved()
}
