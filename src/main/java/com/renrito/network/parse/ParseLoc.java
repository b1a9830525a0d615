/*
 * Maps location entries to Loc objects using two key layouts. doParseJson reads "loc_name" and
 * "menu_type", while doParseMenuJson reads "name" and "type"; deal count, depth and id use the
 * same keys in both. The array variant goes through the menu layout.
 */
package com.renrito.network.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.network.api.data.category.list.Loc;
import com.renrito.network.common.utils.GsonUtils;

import java.util.ArrayList;

public class ParseLoc {
    public static Loc doParseJson(JsonObject jsonObject) {
        Loc loc = null;

        if (GsonUtils.isValidJson(jsonObject)) {
            loc = new Loc();

            // Deal count and depth are kept as strings and default to "".
            loc.setDealCnt(GsonUtils.getAsString(jsonObject, "deal_cnt", ""));
            loc.setDepth(GsonUtils.getAsString(jsonObject, "depth", ""));
            loc.setLocId(GsonUtils.getAsInt(jsonObject, "loc_id", 0));
            loc.setName(GsonUtils.getAsString(jsonObject, "loc_name", ""));
            loc.setType(GsonUtils.getAsString(jsonObject, "menu_type", ""));
        }

        return loc;
    }

    /**
     * Appends one Loc per valid element using the "name" and "type" keys of doParseMenuJson. ja is
     * read without a validity check, so the caller must pass a non-null array or size() throws.
     */
    public static void doParseJsonArray(JsonArray ja, ArrayList<Loc> locArrayList) {
        for (int i = 0; i < ja.size(); i++) {
            JsonObject jsonObject = ja.get(i).getAsJsonObject();
            if (GsonUtils.isValidJson(jsonObject)) {
                Loc loc = doParseMenuJson(jsonObject);
                if (loc != null) {
                    locArrayList.add(loc);
                }
            }
        }
    }

    public static Loc doParseMenuJson(JsonObject jsonObject) {
        Loc loc = null;

        if(GsonUtils.isValidJson(jsonObject)) {
            loc = new Loc();

            loc.setDealCnt(GsonUtils.getAsString(jsonObject, "deal_cnt", ""));
            loc.setDepth(GsonUtils.getAsString(jsonObject, "depth", ""));
            loc.setLocId(GsonUtils.getAsInt(jsonObject, "loc_id", 0));
            loc.setName(GsonUtils.getAsString(jsonObject, "name", ""));
            loc.setType(GsonUtils.getAsString(jsonObject, "type", ""));
        }

        return loc;
    }
}
