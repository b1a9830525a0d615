/*
 * Orders items by a selected key, largest first, by swapping the arguments to compareValues.
 */
package util.comparison

internal class DescendingSelectorComparator<T> (val selector: (T) -> Comparable<*>?) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(selector(b), selector(a))
    }
}
