/*
 * The mode picks the behaviour: modes 0 and 1 wrap a comparator and put nulls first or last, while
 * other modes use the stored object as a selector array.
 */
package util.comparison

internal class NullsAwareComparator(private val comparatorOrSelectors: Any, private val mode: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        // mode 0: nulls first, mode 1: nulls last, any other mode: compare by the selector array
        if (mode != 0 && mode != 1) {
            @Suppress("UNCHECKED_CAST")
            return compareBySelectors(a, b, comparatorOrSelectors as Array<(Any?) -> Comparable<*>?>)
        }
        val needNullsFirst = mode == 0
        @Suppress("UNCHECKED_CAST")
        val comparator = comparatorOrSelectors as Comparator<Any>

        // This also covers two nulls. For example, mode 0 with a null and b set returns -1.
        if (a === b) return 0
        if (a == null) return if (needNullsFirst) -1 else 1
        if (b == null) return if (needNullsFirst) 1 else -1

        return comparator.compare(a, b)
    }
}
