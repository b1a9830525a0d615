/*
 * Closed set of three offset kinds, each holding a start index that defaults to zero.
 */
package app.category.list2

sealed class IndexedOffset(val startIndex: Int) {
    class LeadingOffset(startIndex: Int = 0) : IndexedOffset(startIndex) {
    }
    class TrailingOffset(startIndex: Int = 0) : IndexedOffset(startIndex) {
    }
    class MiddleOffset(startIndex: Int = 0) : IndexedOffset(startIndex) {
    }
}
