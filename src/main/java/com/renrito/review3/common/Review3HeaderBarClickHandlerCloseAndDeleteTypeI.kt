package com.renrito.review3.common

/** 헤더 인터페이스 - x(닫기)버튼, 삭제버튼 */
interface Review3HeaderBarClickHandlerCloseAndDeleteTypeI : Review3HeaderBarClickHandlerCloseTypeI {
    /**
     * Delete button handler; onClickClose comes from the inherited close type.
     */
    fun onClickDelete()
}
