/*
 * View contract for the review list screen: ban and report states, sticky-tab expand and collapse
 * (both default to true), login and review counts.
 */
package app.review.list

interface ReviewListView : ReviewUpdateCallback {
	fun updateForBan()

	fun updateForUserReported()

	fun setExpandStickyTab(expanded: Boolean = true)

	fun setCollapseStickyTab(collapsed: Boolean = true)

	fun moveToFirstTab()

	fun loggedIn()

	fun addReviewCount(count: Long)

	fun addHelpfulCount(addCount: Long)

	fun setReviewCount(allCount: Long)
}
