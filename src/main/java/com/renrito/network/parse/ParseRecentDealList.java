/*
 * Reads a recent deal response. The call succeeds only when "result" is 1 and "msg" equals
 * "success" ignoring case. Only then are the list entries parsed with ParseDeal.doParseJsonOld and
 * appended to the RecentDeal's deals.
 */
package com.renrito.network.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.data.Deal;
import com.renrito.network.api.data.recentdeal.RecentDeal;
import com.renrito.network.common.utils.GsonUtils;

import java.util.ArrayList;

public class ParseRecentDealList {
    public static boolean doParseJson(JsonObject jsonObject, RecentDeal recentDeal){
        boolean isSuccess = false;

        if (recentDeal != null && GsonUtils.isValidJson(jsonObject)) {
            isSuccess = true;

            recentDeal.setCode(GsonUtils.getAsInt(jsonObject, "result", 0));
            recentDeal.setMessage(GsonUtils.getAsString(jsonObject, "msg", ""));

            // Example: result 1 with msg "SUCCESS" parses the list, while result 1 with msg "ok"
            // returns false with the code and message still stored.
            if(recentDeal.getCode() != 1 || !recentDeal.getMessage().toLowerCase().equals("success")) {
                isSuccess = false;
            } else {
                doParseRecentList(GsonUtils.getJsonArray(jsonObject, "list"), recentDeal.getDeals());
            }
        }

        return isSuccess;
    }

    private static void doParseRecentList(JsonArray jsonArray, ArrayList<Deal> dealList) {
        JsonObject job = null;

        if(GsonUtils.isValidJson(jsonArray)) {
            for (int i = 0; i < jsonArray.size(); i++) {
                job = (JsonObject) jsonArray.get(i);

                if(GsonUtils.isValidJson(job)) {
                    Deal deal = ParseDeal.doParseJsonOld(jsonArray.get(i).getAsJsonObject());
                    dealList.add(deal);
                }
            }
        }
    }
}
