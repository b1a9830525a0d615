/*
 * Contract for items that carry a mutable position within a list.
 */
package app.vo

interface IndexedItem {
    var indexInList: Int
}
