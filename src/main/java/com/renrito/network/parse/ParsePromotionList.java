/*
 * Parses a promotion list page into a PromotionList: page status, the isgnbmenu flag, then one
 * ResultSet per valid object in the "result_set" array, each with header strings and its deals
 * from ParseDeal. Results are appended, so successive pages accumulate in the same list. The first
 * page is recognized by that list being empty. On that page, the call may abort with
 * GnbNeedUpdateException when isgnbmenu is 1 and GnbManager reports an update.
 */
package com.renrito.network.parse;

import gnb.GnbManager;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.network.api.data.promotion.PromotionList;
import com.renrito.network.api.data.promotion.ResultSet;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.ApiErrorCodeException;
import com.renrito.network.exception.GnbNeedUpdateException;

public class ParsePromotionList {

    private static void doParsePromotionResult(JsonObject jsonObject, ResultSet resultSet) {
        resultSet.setName(GsonUtils.getAsString(jsonObject, "name", ""));
        resultSet.setTitle(GsonUtils.getAsString(jsonObject, "title", ""));
        resultSet.setTheme(GsonUtils.getAsString(jsonObject, "theme", ""));
        // A missing background colour falls back to white.
        resultSet.setBgColor(GsonUtils.getAsString(jsonObject, "bgcolor", "#FFFFFF"));
        resultSet.setPromotionDetailUrl(GsonUtils.getAsString(jsonObject, "promotion_detail_url", ""));
        resultSet.setImage(GsonUtils.getAsString(jsonObject, "image", ""));

        JsonArray jsonArray = GsonUtils.getJsonArray(jsonObject, "deals");
        // A missing or invalid deals array leaves the deal list as it was.
        if (GsonUtils.isValidJson(jsonArray)) {
            ParseDeal.doParseJsonArrayOld(jsonArray, resultSet.getDealList());
        }
    }

    public static boolean doParseJson(JsonObject jsonObject, PromotionList promotionList) throws NetworkErrorException, ApiErrorCodeException, GnbNeedUpdateException {
        boolean isSuccess = false;

        // Only the JSON is checked here; promotionList itself must be non-null.
        if (GsonUtils.isValidJson(jsonObject)) {
            boolean isFirst = false;

            if (promotionList.getResultSet().size() == 0) {
                isFirst = true;
            }

            isSuccess = true;

            ParsePageStatus.doParseJson(jsonObject, promotionList);

            int isgnbmenu = GsonUtils.getAsInt(jsonObject, "isgnbmenu", 0);
            promotionList.setIsgnbmenu(isgnbmenu);
            if (isFirst && 1 == isgnbmenu) {
                boolean isParsing = GnbManager.INSTANCE.checkUpdateGnb(jsonObject);

                if (isParsing) {
                    // Thrown before any result set is appended, so the next call is again treated
                    // as the first.
                    throw new GnbNeedUpdateException();
                }
            }

            JsonArray jsonArray = GsonUtils.getJsonArray(jsonObject, "result_set");
            if (GsonUtils.isValidJson(jsonArray)) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject jo = (JsonObject) jsonArray.get(i);

                    if (GsonUtils.isValidJson(jo)) {
                        ResultSet resultSet = new ResultSet();
                        doParsePromotionResult(jo, resultSet);

                        promotionList.getResultSet().add(resultSet);
                    }
                }
            }
        }

        return isSuccess;
    }
}
