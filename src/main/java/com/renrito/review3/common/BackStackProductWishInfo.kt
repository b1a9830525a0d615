package com.renrito.review3.common

/**
 * 찜 객체 이전페이지로 리턴 되기 위해 사용
 */
class BackStackProductWishInfo(
	val productNo: String,
	var isWish: Boolean,
) {
	/**
	 * This is not a data class, so equals compares identity; this method only supplies readable
	 * text.
	 */
	override fun toString(): String {
		return "productNo: $productNo, isWish: $isWish"
	}
}
