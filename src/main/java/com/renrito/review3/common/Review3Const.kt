package com.renrito.review3.common

/**
 * With 20 items per page, the next page is requested five rows before the end.
 */
object Review3Const {

    /**
     * RV(Paging) 에서 추가 Page Loading 을 진행해야하는 RV Index(하단) 기준
     */
    const val PREFETCH_DISTANCE = 5

    /**
     * 한페이지 요청 Item 수
     */
    const val PAGING_COUNT = 20
}
