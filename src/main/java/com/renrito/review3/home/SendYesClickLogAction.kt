package com.renrito.review3.home

/** 팔로우 초과 팝업 '네' 클릭 로그 후 콜백 실행 */
internal fun SendYesClickLogAction(f: Review3ChannelHomeFragment, cb: () -> Unit) {
    f.sendCustomClickLogTracking(page = "300", slot = "1", text = "네")

    f.sendEventLogTracking(
        category = "APP_공통",
        action = "팔로우초과팝업_클릭",
        label = "유저변경",
        dimensionList = listOf(Pair(66, "네"))
    )

    // The callback runs only after both log calls return.
    cb()
}
