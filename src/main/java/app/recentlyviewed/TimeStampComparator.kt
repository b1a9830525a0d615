/*
 * Sorts TimeStamped items in descending time stamp order by comparing o2's value with o1's.
 */
package app.recentlyviewed

import app.recently.model.TimeStamped

class TimeStampComparator<T> : Comparator<TimeStamped> {

    override fun compare(o1: TimeStamped, o2: TimeStamped): Int = compareValues(o2.timeStamp, o1.timeStamp)
}
