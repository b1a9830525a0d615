/*
 * Marks a SortListState subtype without adding any members of its own.
 */
package search.filter.state

interface ExpandedSortListState : SortListState {


}
