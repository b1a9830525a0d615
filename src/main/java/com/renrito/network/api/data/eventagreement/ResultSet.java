/*
 * Gson maps the "agree_yn" key to agreeYn.
 */
package com.renrito.network.api.data.eventagreement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSet {
    @SerializedName("agree_yn")
    @Expose
    private Integer agreeYn;

    public Integer getAgreeYn() {
        return this.agreeYn;
    }

    public void setAgreeYn(Integer agreeYn) {
        this.agreeYn = agreeYn;
    }
}
