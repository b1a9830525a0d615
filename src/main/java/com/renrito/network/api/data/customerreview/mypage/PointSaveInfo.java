package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.category.Link;

/**
 * Photo and point guide texts. The form and modify data fill it from the pointSaveInformation key,
 * not pointSaveInfo. Each string is null when its key is absent.
 */
public class PointSaveInfo {
    /**
     * photoInformation : 상품과 관련된 사진 최대 10장까지 첨부 가능합니다.<com.renrito.network.api.data.category.Link>
     * link : imageUrl : 10,
     * uri：fd,sfsdfs
     * linkUse : true
     * alt : "상품과 관련된 사진 최대 10장까지 첨부 가능합니다."
     * guide : 상품평은 구매 확정 7일 뒤부터 최대 30일간 작성이 가능합니다.
     * subGuide : 구매 확정일은 마이페이지>주문내역 조회에서 확인할 수 있습니다.
     */

    @Expose
    @SerializedName("photoInformation")
    private String photoInformation;
    /**
     * Nested object parsed as the category Link type. It is null when absent.
     */
    @Expose
    @SerializedName("link")
    private Link link;
    @Expose
    @SerializedName("guide")
    private String guide;
    @Expose
    @SerializedName("subGuide")
    private String subGuide;

    public Link getLink() {
        return link;
    }

    public String getGuide() {
        return guide;
    }

    public String getPhotoInformation() {
        return photoInformation;
    }

    public String getSubGuide() {
        return subGuide;
    }
}
