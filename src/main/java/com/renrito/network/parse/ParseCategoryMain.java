/*
 * Builds a CategoryMain from a root response. It returns null when the root is not valid JSON;
 * otherwise it reads status through ParseStatus, then the menu array under result_set. The menu is
 * left unset when result_set is missing or invalid.
 */
package com.renrito.network.parse;

import com.google.gson.JsonObject;
import com.renrito.network.api.data.category.CategoryMain;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.ApiErrorCodeException;

public class ParseCategoryMain {
    public static CategoryMain doParseJson(JsonObject rootJsonObject) throws ApiErrorCodeException {

        CategoryMain categoryMain = null;

        if (GsonUtils.isValidJson(rootJsonObject)) {
            categoryMain = new CategoryMain();

            ParseStatus.doParseJson(rootJsonObject, categoryMain);

            JsonObject resultSetJsonObject = GsonUtils.getJsonObject(rootJsonObject, "result_set");
            if (GsonUtils.isValidJson(resultSetJsonObject)) {
                categoryMain.getResultSet().setMenu(ParseMenu.doParseJson(GsonUtils.getJsonArray(resultSetJsonObject, "menu")));
            }
        }

        return categoryMain;
    }
}
