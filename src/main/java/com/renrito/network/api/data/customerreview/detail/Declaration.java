package com.renrito.network.api.data.customerreview.detail;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * @discription 상품평 상세 신고 리스트 데이터
 */
public class Declaration {

    /**
     * defaultText : 신고하시는 사유를 입력해 주셔야 접수처리 가능합니다.
     * max : 300
     * reportTypes : [{"content":"음란/도배 게시물","reportTypeCd":1},{"content":"욕설, 비방 게시물","reportTypeCd":2},{"content":"부적절한 상품평","reportTypeCd":3},{"content":"개인정보 노출 상품평","reportTypeCd":4},{"content":"저작권 침해 상품평","reportTypeCd":5},{"content":"그 외 부적절한 상품평","reportTypeCd":6}]
     * subTitle : 고객님의 상품평은 다른 고객님께 큰 도움을 드립니다.
     * title : 부적절한 상품평 신고
     */

    @Expose
    private int max;
    /**
     * Null when the response has no reportTypes key, so check it before iterating. An empty JSON
     * array gives an empty list.
     */
    @Expose
    private List<ReportTypes> reportTypes;
    @Expose
    private String defaultText;
    @Expose
    private String subTitle;
    @Expose
    private String title;

    /**
     * Upper limit for the report text, 300 in the sample above. The field is a primitive int, so
     * it reads as 0 when the key is missing.
     */
    public int getMax() {
        return max;
    }

    public List<ReportTypes> getReportTypes() {
        return reportTypes;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One selectable report reason. reportTypeCd is boxed, so a missing code reads as null rather
     * than 0.
     */
    public class ReportTypes {

        /**
         * content : 음란/도배 게시물
         * reportTypeCd : 1
         */
        @Expose
        private String content;
        @Expose
        private Integer reportTypeCd;

        public String getContent() {
            return content;
        }

        public Integer getReportTypeCd() {
            return reportTypeCd;
        }
    }
}
