/*
 * Titled list item with an exclusive flag, no wish number, and removal flags off.
 */
package app.wish3

class ExclusiveWishItem(val title: String, val isShowExclusive: Boolean) : WishItem {
    override val wishNo: Long? = null
    override var isRemove: Boolean = false
    override var isRemoveMode: Boolean = false
}
