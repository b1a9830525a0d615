/*
 * Maps sort options with id, index and name into Sort objects and appends them to the caller's
 * list.
 */
package com.renrito.network.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.network.api.data.category.list.Sort;
import com.renrito.network.common.utils.GsonUtils;

import java.util.List;

public class ParseSort {
    public static Sort doParseJson(JsonObject jsonObject) {
        Sort sort = null;

        if (GsonUtils.isValidJson(jsonObject)) {
            sort = new Sort();

            sort.setId(GsonUtils.getAsString(jsonObject, "id", ""));
            sort.setIdx(GsonUtils.getAsInt(jsonObject, "idx", 0));
            sort.setName(GsonUtils.getAsString(jsonObject, "name", ""));
        }

        return sort;
    }

    public static void doParseSortList(JsonArray sortArray, List<Sort> sortList) {
        if (GsonUtils.isValidJson(sortArray)) {
            JsonObject jo = null;

            for (int i = 0; i < sortArray.size(); i++) {
                jo = sortArray.get(i).getAsJsonObject();
                // The result is appended as returned, so an element rejected by doParseJson
                // becomes a null entry in sortList.
                Sort sort = doParseJson(jo);
                sortList.add(sort);
            }
        }
    }
}
