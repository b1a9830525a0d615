/*
 * Marks a CachingInfo subtype for sort lists, adding no members of its own.
 */
package search.filter.state

import cache.CachingInfo

interface SortListState : CachingInfo {

}
