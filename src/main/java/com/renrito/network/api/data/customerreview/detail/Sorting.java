/*
 * One sort option: sortCd is the code and content is the label shown for it. Both are null if
 * absent.
 */
package com.renrito.network.api.data.customerreview.detail;

import com.google.gson.annotations.Expose;

public class Sorting {

    /**
     * content : 최신 순
     * sortCd : D
     */

    @Expose private String sortCd;
    @Expose private String content;

    public String getSortCd() {
        return sortCd;
    }

    public String getContent() {
        return content;
    }
}
