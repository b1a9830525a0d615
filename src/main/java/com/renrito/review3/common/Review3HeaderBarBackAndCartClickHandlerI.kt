package com.renrito.review3.common

/** 헤더 인터페이스 - 백(뒤로가기)버튼, 카트 버튼 */
interface Review3HeaderBarBackAndCartClickHandlerI :
    Review3HeaderBarClickHandlerBackTypeI,
    Review3HeaderBarClickHandlerCartTypeI
