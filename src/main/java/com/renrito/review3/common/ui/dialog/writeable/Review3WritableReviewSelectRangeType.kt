/*
 * Period choices offered for the writable-review date range.
 */
package com.renrito.review3.common.ui.dialog.writeable

/**
 * 기간 선택 타입
 */
enum class Review3WritableReviewSelectRangeType {
	THREE_MONTHS,
	SIX_MONTHS,
	ONE_YEAR,
	MANUAL_INPUT
}
