package com.renrito.review3.common

import android.os.SystemClock

internal object BackPressCheck {
	const val LIMIT_INTERVAL: Long = 1000

	var prevClickTime: Long = 0

	/**
	 * 백프레스 유효성 체크
	 *
	 * @return true 빠른 이중 클릭 방어
	 */
	fun check(): Boolean {
		val nowTime = SystemClock.elapsedRealtime()
		val duration = nowTime - prevClickTime

		// The time is stored on every call, so each press restarts the one-second window.
		prevClickTime = nowTime

		return duration <= LIMIT_INTERVAL
	}
}
