/*
 * Fills a PromotionDeal from a response. Status and page fields come from ParseStatus and
 * ParsePageStatus, then each entry of result_set.deals adds its "list" of deals to a titled group
 * in the result set. An entry with an empty title does not start a group but extends the last one.
 * Groups can therefore span several entries and, because the result set is kept between calls,
 * several pages.
 */
package com.renrito.network.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.network.api.data.promotiondeal.Deals;
import com.renrito.network.api.data.promotiondeal.PromotionDeal;
import com.renrito.network.api.data.promotiondeal.ResultSet;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.ApiErrorCodeException;
import com.renrito.network.exception.GnbNeedUpdateException;

public class ParsePromotionDeal {
    /**
     * Example: titles "A", "" and "B" give groups A and B, with A holding the deals of the first
     * two entries. An empty title on an empty result set creates one untitled group.
     */
    private static Deals getDeals(ResultSet resultSet, String title) {
        Deals deals = null;
        if (title.equals("") && resultSet.getDeals().size() > 0) {
            deals = resultSet.getDeals().get(resultSet.getDeals().size() - 1);
        }

        if (deals == null) {
            deals = new Deals();

            if (!title.equals("")) {
                deals.setTitle(title);
            }

            resultSet.getDeals().add(deals);
        }

        return deals;
    }

    public static boolean doParseJson(JsonObject jsonObject, PromotionDeal promotionDeal) throws ApiErrorCodeException, GnbNeedUpdateException {
        boolean isSuccess = false;

        // Returns false, leaving promotionDeal untouched, when the target is null or the JSON is
        // invalid.
        if (promotionDeal != null && GsonUtils.isValidJson(jsonObject)) {
            isSuccess = true;

            ParseStatus.doParseJson(jsonObject, promotionDeal);
            ParsePageStatus.doParseJson(jsonObject, promotionDeal);

            jsonObject = GsonUtils.getJsonObject(jsonObject, "result_set");
            doParseResultSet(jsonObject, promotionDeal);
        }

        return isSuccess;
    }

    private static void doParseResultSet(JsonObject jsonObject, PromotionDeal promotionDeal) {
        JsonArray jsonArray = GsonUtils.getJsonArray(jsonObject, "deals");
        JsonObject dealJson = null;
        if (GsonUtils.isValidJson(jsonArray) && jsonArray.size() > 0) {

            // The result set is created once and reused by later calls, which is what lets groups
            // continue across pages.
            if (promotionDeal.getResultSet() == null) {
                promotionDeal.setResultSet(new ResultSet());
            }

            for (int i = 0; i < jsonArray.size(); i++) {
                ResultSet resultSet = promotionDeal.getResultSet();
                dealJson = jsonArray.get(i).getAsJsonObject();
                String title = GsonUtils.getAsString(dealJson, "title", "");
                Deals deals = getDeals(resultSet, title);
                JsonArray dealListJsonArray = GsonUtils.getJsonArray(dealJson, "list");
                ParseDeal.doParseJsonArray(dealListJsonArray, deals.getList());
            }


        }
    }

}
