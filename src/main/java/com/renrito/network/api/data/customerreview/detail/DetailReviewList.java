package com.renrito.network.api.data.customerreview.detail;

import com.google.gson.annotations.Expose;
import com.renrito.network.api.data.customerreview.CustomerBaseData;

/**
 * @discription 상품평 상세 응답 리스트 (top level)
 */
public class DetailReviewList extends CustomerBaseData {

    /**
     * Payload of the top-level response. It is null if the body has no data object, so check it
     * before use.
     */
    @Expose private DetailReviewData data;

    public DetailReviewData getData() { return data; }
}
