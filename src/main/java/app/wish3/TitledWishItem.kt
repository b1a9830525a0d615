/*
 * List item holding only a title, with no wish number.
 */
package app.wish3

class TitledWishItem(val title: String) : WishItem {
    override val wishNo: Long? = null
    override var isRemove: Boolean = false
    override var isRemoveMode: Boolean = false
}
