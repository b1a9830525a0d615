/*
 * Gson-bound category entry from the autosearch response, holding a group name, two ids and a
 * count that are readable only through getters.
 */
package com.renrito.network.api.data.search.autosearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There are no setters, so the values come only from deserialization.
 */
public class Category {

    /**
     * 그룹명
     */
    @SerializedName("gnb_name")
    @Expose
    private String gnbName;
    /**
     * 카테고리 id1
     */
    @SerializedName("gnb_id1")
    @Expose
    private Integer gnbId1;
    /**
     * 카테고리 id2
     */
    @SerializedName("gnb_id2")
    @Expose
    private Integer gnbId2;
    /**
     * 상품수 등의 카운트 정보
     */
    @SerializedName("count")
    @Expose
    private Integer count;

    /**
     * @return gnbName
     */
    public String getGnbName() {
        return gnbName;
    }

    /**
     * @return gnbId1
     */
    public Integer getGnbId1() {
        // The Integer fields are null when their key is absent, so check them before unboxing.
        return gnbId1;
    }

    /**
     * @return gnbId2
     */
    public Integer getGnbId2() {
        return gnbId2;
    }

    /**
     * @return count
     */
    public Integer getCount() {
        // Read from the key count; the field has no initializer, so it stays null if the key is
        // missing.
        return count;
    }

}
