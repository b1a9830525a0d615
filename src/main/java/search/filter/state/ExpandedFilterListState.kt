/*
 * Marks a FilterListState subtype without adding any members of its own.
 */
package search.filter.state

interface ExpandedFilterListState : FilterListState {


}
