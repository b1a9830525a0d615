package util.comparison

public class ThenComparator<T>(private val comparator: Comparator<in T>, private val thenComparator: Comparator<in T>, private val mode: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        // The secondary comparator runs only on a tie. A nonzero first result is returned as is,
        // whatever the mode.
        val previousCompare = comparator.compare(a, b)
        // mode 0 applies thenComparator in ascending order, any other mode in descending order
        return if (previousCompare != 0) previousCompare else if (mode == 0) thenComparator.compare(a, b) else thenComparator.compare(b, a)
    }
}
