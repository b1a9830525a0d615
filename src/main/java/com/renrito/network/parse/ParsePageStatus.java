/*
 * Copies the paging numbers of a JSON response into a PageStatus.
 */
package com.renrito.network.parse;

import com.google.gson.JsonObject;
import com.renrito.network.api.data.PageStatus;
import com.renrito.network.common.utils.GsonUtils;

public class ParsePageStatus {
    /**
     * Reads the paging fields, each 0 when absent. Invalid JSON leaves the PageStatus unchanged.
     */
    public static void doParseJson(JsonObject jsonObject, PageStatus pageStatus) {
        if (GsonUtils.isValidJson(jsonObject)) {
            // Every call overwrites all four fields, so a key missing from a later response resets
            // that field to 0 instead of keeping the earlier value.
            pageStatus.setPage(GsonUtils.getAsInt(jsonObject, "page", 0));
            pageStatus.setPerPage(GsonUtils.getAsInt(jsonObject, "per_page", 0));
            pageStatus.setTotalCount(GsonUtils.getAsInt(jsonObject, "total_count", 0));
            pageStatus.setTotalPage(GsonUtils.getAsInt(jsonObject, "total_page", 0));
        }
    }
}
