package com.renrito.review3.common

/** 헤더 인터페이스 - x(닫기)버튼, 텍스트버튼 */
interface Review3HeaderBarClickHandlerCloseAndTextTypeI : Review3HeaderBarClickHandlerCloseTypeI {
    /**
     * Text button handler; onClickClose comes from the inherited close type.
     */
    fun onClickTextBtn()
}
