/*
 * Groups deals by location. Each array element gives a Loc header plus a "deal_list". Runs of
 * elements with the same location id are merged into one LocDealList whose deal list collects the
 * deals of all of them. Because the comparison is made against the last entry already in the
 * caller's list, a run that continues across calls is merged too.
 */
package com.renrito.network.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.network.api.data.location.LocDealList;
import com.renrito.network.common.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ParseLocDealList {
    /** Location deal list parsing */
    public static LocDealList doParseJson(JsonObject jsonObject) {
        LocDealList locDealList = null;

        if (GsonUtils.isValidJson(jsonObject)) {
            locDealList = new LocDealList();
            locDealList.setLoc(ParseLoc.doParseJson(jsonObject));
        }

        return locDealList;
    }

    public static void doParseLocDealList(JsonArray jsonArray, List<LocDealList> locDealList) {
        if (GsonUtils.isValidJson(jsonArray)) {
            JsonObject job = null;
            LocDealList list = null;

            for (int i = 0; i < jsonArray.size(); i++) {
                list = doParseJson(jsonArray.get(i).getAsJsonObject());
                if (list == null) {
                    continue;
                }

                // Example: location ids 5, 5 and 7 give two entries. The second 5 is not added;
                // instead, list is pointed at the existing entry so its deals land there.
                if (locDealList.size() > 0) {
                    if (locDealList.get(locDealList.size() - 1).getLoc().getLocId() == list.getLoc().getLocId()) {
                        try {
                            list = locDealList.get(locDealList.size() - 1);
                        } catch (NumberFormatException e) {
                        }
                    } else {
                        locDealList.add(list);
                    }
                } else {
                    locDealList.add(list);
                }
                job = jsonArray.get(i).getAsJsonObject();
                if (GsonUtils.isValidJson(job)) {
                    JsonArray dealArray = GsonUtils.getJsonArray(job, "deal_list");
                    if (GsonUtils.isValidJson(dealArray)) {
                        // The deal list is created lazily, so a merged entry keeps appending to
                        // the same list.
                        if (list.getDealList() == null) {
                            list.setDealList(new ArrayList<>());
                        }
                        ParseDeal.doParseJsonArrayOld(dealArray, list.getDealList());
                    }
                }
            }
        }
    }
}
