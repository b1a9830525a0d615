/*
 * Carries one review feed's state, identified by reviewSeq and mId. Every other field is nullable
 * and defaults to null.
 */
package com.renrito.review3.common

class BackStackFeedInfo(
	val reviewSeq: String,
	var mId: String,
	var isBanned: Boolean? = null,
	var isHelpful: Boolean? = null,
	var isHelpfulCount: Long? = null,
	var isReportedFeed: Boolean? = null,
	var isReportedUser: Boolean? = null,
	var introduction: String? = null,
	var isDeleted: Boolean? = null,
	var productWish: BackStackProductWishInfo? = null,
	var isEdited: Boolean? = null,
) {
	/**
	 * The string labels isReportedFeed as isReported and omits isReportedUser. It prints
	 * productWish through that object's own toString.
	 */
	override fun toString(): String {
		return "reviewSeq: $reviewSeq, mId: $mId, isBanned: $isBanned, isHelpful: $isHelpful, isHelpfulCount: $isHelpfulCount, isReported: $isReportedFeed, introduction: $introduction, isDeleted: $isDeleted, isEdited: $isEdited, productWish: $productWish"
	}
}
