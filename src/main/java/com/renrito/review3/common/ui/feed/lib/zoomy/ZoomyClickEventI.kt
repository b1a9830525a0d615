package com.renrito.review3.common.ui.feed.lib.zoomy

/**
 * @description : 클릭 이벤트 콜백
 */
 fun interface  ZoomyClickEventI {
    /**
     * Single-method fun interface, so callers can pass a lambda.
     */
    fun onClickEvent()
}
