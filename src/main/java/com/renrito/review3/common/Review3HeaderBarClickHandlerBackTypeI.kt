package com.renrito.review3.common

/** 헤더 인터페이스 - 백(뒤로가기)버튼 */
interface Review3HeaderBarClickHandlerBackTypeI {
    /**
     * Back button handler; the cart header type inherits it too.
     */
    fun onClickBack()
}
