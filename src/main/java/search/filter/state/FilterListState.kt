/*
 * Marks a CachingInfo subtype for filter lists, adding no members of its own.
 */
package search.filter.state

import cache.CachingInfo

interface FilterListState : CachingInfo {


}
