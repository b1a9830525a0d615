/*
 * Common contract for list items: an optional wish number plus removal flags.
 */
package app.wish3

interface WishItem {
    val wishNo: Long?
    var isRemove: Boolean
    var isRemoveMode: Boolean
}
