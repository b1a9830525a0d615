package com.renrito.review3.common

/**
 * 피드 뷰모델 공통 인터페이스
 */
interface ReviewFeedsConvenientViewModelI<SEALED_TYPE> {
    fun doRefreshAll()   // 데이터 UI에 갱신 처리
    /**
     * Assigned before doRefreshAll when a feed is removed locally.
     */
    var backingDataSet:  List<SEALED_TYPE>?    // 새로 교체된 데이터 셋 참조
}
