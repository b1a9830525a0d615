/*
 * Sorts recently viewed groups in descending date order by comparing o2's date with o1's.
 */
package app.recentlyviewed

import app.recently.model.RecentlyViewedGroup

class DateComparator<T> : Comparator<RecentlyViewedGroup> {

    override fun compare(o1: RecentlyViewedGroup, o2: RecentlyViewedGroup): Int = compareValues(o2.date, o1.date)
}
