/*
 * Orders items by a selected key, smallest first, with null keys before all others.
 */
package util.comparison

internal class SelectorComparator<T>(private val selector: (T) -> Comparable<*>?) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        return compareValues(selector(a), selector(b))
    }
}
