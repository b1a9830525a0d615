/*
 * Builds HotIssue blocks that hold a layout type and a list of EventLinks parsed from "list" with
 * isEvent set to true, so a blank link name takes the event name. The array variant keeps only
 * non-null results.
 */
package com.renrito.network.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.network.api.data.category.EventLink;
import com.renrito.network.api.data.displaytype.HotIssue;
import com.renrito.network.common.utils.GsonUtils;

import java.util.ArrayList;

public class ParseHotIssue {
    public static HotIssue doParseJson(JsonObject jo) {
        HotIssue hotIssue = null;

        if (GsonUtils.isValidJson(jo)) {
            hotIssue = new HotIssue();

            int layoutType = GsonUtils.getAsInt(jo, "layout_type", 0);
            hotIssue.setLayoutType(layoutType);

            // The loop below runs only when GsonUtils.isValidJson accepts this array.
            JsonArray eventLinkList = jo.getAsJsonArray("list");

            if (GsonUtils.isValidJson(eventLinkList)) {
                for (int i = 0; i < eventLinkList.size(); i++) {
                    // Null results are skipped, so the link list can be shorter than the JSON
                    // array.
                    EventLink el = ParseEventLink.doParseJson(eventLinkList.get(i).getAsJsonObject(), true);

                    if (el != null) {
                        hotIssue.getLinkList().add(el);
                    }
                }
            }
        }

        return hotIssue;
    }

    public static void doParseJsonArray(JsonArray ja, ArrayList<HotIssue> hotIssueList) {
        if (GsonUtils.isValidJson(ja)) {
            for (int i = 0; i < ja.size(); i++) {
                HotIssue hotIssue = doParseJson(ja.get(i).getAsJsonObject());
                if (hotIssue != null) {
                    hotIssueList.add(hotIssue);
                }
            }
        }
    }
}
