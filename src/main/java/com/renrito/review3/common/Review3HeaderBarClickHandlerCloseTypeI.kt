package com.renrito.review3.common

/** 헤더 인터페이스 - x(닫기)버튼 */
interface Review3HeaderBarClickHandlerCloseTypeI {
    /**
     * Close (x) button handler shared by every close header type.
     */
    fun onClickClose()
}
