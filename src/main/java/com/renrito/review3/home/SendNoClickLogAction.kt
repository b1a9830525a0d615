/*
 * Sends the custom click log and the event log for a 'no' choice on the follow-limit popup.
 */
package com.renrito.review3.home

/** 팔로우 초과 팝업 '아니오' 클릭 로그 */
internal fun SendNoClickLogAction(f: Review3ChannelHomeFragment) {
    f.sendCustomClickLogTracking(page = "300", slot = "1", text = "아니오")

    f.sendEventLogTracking(
        category = "APP_공통",
        action = "팔로우초과팝업_클릭",
        label = "유저변경",
        dimensionList = listOf(Pair(66, "아니오"))
    )
}
