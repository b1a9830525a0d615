/*
 * Wraps a list of article records under the "data" key, on top of the fields inherited from
 * CounselCommon.
 */
package com.renrito.network.api.data.qna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.mypage.CounselCommon;

import java.util.ArrayList;

public class QnaArticles extends CounselCommon {
    @Expose
    @SerializedName("data")
    private ArrayList<QnaArticlesData> data;

    /**
     * The first call on a missing list stores a new empty one, so the result is never null and
     * later calls return that same list.
     */
    public ArrayList<QnaArticlesData> getQnaArticleData() {
        if(data == null) {
            data = new ArrayList<QnaArticlesData>();
        }
        return data;
    }
}
