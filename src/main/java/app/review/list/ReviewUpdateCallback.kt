/*
 * Callbacks that push review edits back into the list: ownership, profile and recent updates.
 */
package app.review.list

interface ReviewUpdateCallback {
	fun updateIsMineValueInList(hashKey: String?)

	fun updateProfileImageAndUserName(profileImageUrl: String?, userName: String?)

	fun syncRecentlyUpdatedReviewSeqList()
}
