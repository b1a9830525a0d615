/*
 * Pairs a CachingInfo holder type with a nested CachingInfo item type, both without members.
 */
package search.filter.state

import cache.CachingInfo

interface ListStateHolder : CachingInfo {

    interface ListStateHolderItem : CachingInfo {

    }

}
