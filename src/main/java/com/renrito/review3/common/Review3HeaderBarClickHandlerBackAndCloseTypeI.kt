package com.renrito.review3.common

/** 헤더 인터페이스 - 백(뒤로가기)버튼, x(닫기)버튼 */
interface Review3HeaderBarClickHandlerBackAndCloseTypeI :
    Review3HeaderBarClickHandlerCloseTypeI,
    Review3HeaderBarClickHandlerBackTypeI
