package com.renrito.review3.common

/**
 * 유저이전페이지로 리턴되기 위해 사용
 */
data class BackStackUserInfo(
	val mId: String,
	var isBanned: Boolean,
	var isReportedUser: Boolean
)
