/*
 * Builds a Recommend by binding the whole JSON through Gson's reflection mapping. It then parses
 * the "purchase_deals" and "together_deals" arrays of "result_set" again with ParseDeal's
 * option-deal parser, into the matching lists of the bound result set. Returns null when the JSON
 * is rejected.
 */
package com.renrito.network.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.network.api.data.search.recommend.Recommend;
import com.renrito.network.common.utils.GsonUtils;

public class ParseSearchRecommend {
    public static Recommend doParse(JsonObject json) {
        Recommend recommendResult = null;

        if (GsonUtils.isValidJson(json)) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // A plain Gson with default settings, created on each call.
            Gson gson = gsonBuilder.create();
            recommendResult = gson.fromJson(json, Recommend.class);

            if (recommendResult != null) {
                // Option Deal 값을 파싱합니다.
                json = GsonUtils.getJsonObject(json, "result_set");

                // Each array is handed on only when GsonUtils.isValidJson accepts it, so a missing
                // array leaves its list as Gson bound it.
                JsonArray dealArray = GsonUtils.getJsonArray(json, "purchase_deals");
                if (GsonUtils.isValidJson(dealArray)) {

                    ParseDeal.doParseJsonArrayOptionDeal(dealArray, recommendResult.getResultSet().getPurchaseDeals());
                }

                JsonArray togetherDealArray = GsonUtils.getJsonArray(json, "together_deals");
                if (GsonUtils.isValidJson(togetherDealArray)) {
                    ParseDeal.doParseJsonArrayOptionDeal(togetherDealArray, recommendResult.getResultSet().getTogetherDeals());
                }
            }
        }

        return recommendResult;
    }
}
