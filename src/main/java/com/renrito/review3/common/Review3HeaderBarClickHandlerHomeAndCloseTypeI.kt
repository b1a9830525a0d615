package com.renrito.review3.common

/** 헤더 인터페이스 - x(닫기)버튼, 홈버튼 */
interface Review3HeaderBarClickHandlerHomeAndCloseTypeI : Review3HeaderBarClickHandlerCloseTypeI {
    /**
     * Home button handler; onClickClose comes from the inherited close type.
     */
    fun onClickGoHome()
}
