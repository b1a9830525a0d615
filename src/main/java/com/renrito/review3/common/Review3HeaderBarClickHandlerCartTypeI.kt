/*
 * Header click contract for a cart button that also inherits the back button.
 */
package com.renrito.review3.common

/** 헤더 인터페이스 - 카트버튼 */
interface Review3HeaderBarClickHandlerCartTypeI : Review3HeaderBarClickHandlerBackTypeI {
    fun onClickCart()
}
