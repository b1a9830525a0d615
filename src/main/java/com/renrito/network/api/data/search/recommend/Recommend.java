/*
 * Recommendation response: the inherited Status fields plus a total count, a deal id and a nested
 * ResultSet of purchase and bought-together deals, with one local flag.
 */
package com.renrito.network.api.data.search.recommend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.Status;

public class Recommend extends Status {

    @SerializedName("total_count")
    @Expose
    private Integer totalCount;
    @SerializedName("deal_id")
    @Expose
    private String dealId;
    /**
     * 검색 결과 목록
     */
    @SerializedName("result_set")
    @Expose
    private ResultSet resultSet;
    /**
     * Not annotated, so it is state kept on the client; it starts false and changes only through
     * setShotGA.
     */
    private boolean shotGA = false;

    public String getDealId() {
        return dealId;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * @return resultSet
     */
    public ResultSet getResultSet() {
        // Null when the response has no result_set key, since the field has no initializer.
        return resultSet;
    }

    public boolean isShotGA() {
        return shotGA;
    }

    public void setShotGA(boolean shotGA) {
        this.shotGA = shotGA;
    }
}
