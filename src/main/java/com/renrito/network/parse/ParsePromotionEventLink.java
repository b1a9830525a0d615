/*
 * Turns promotion entries into EventLink objects that carry only a Link with name, image, and
 * "promotion_detail_url" as its value. No event number or time fields are set.
 */
package com.renrito.network.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.network.api.data.category.EventLink;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.common.utils.GsonUtils;

import java.util.ArrayList;

public class ParsePromotionEventLink {
    public static EventLink doParseJson(JsonObject jsonObject) {
        EventLink eventLink = null;

        if (GsonUtils.isValidJson(jsonObject)) {
            eventLink = new EventLink();
            Link link = new Link();
            eventLink.setLink(link);

            link.setName(GsonUtils.getAsString(jsonObject, "name", ""));
            link.setImage(GsonUtils.getAsString(jsonObject, "image", ""));
            link.setValue(GsonUtils.getAsString(jsonObject, "promotion_detail_url", ""));
        }

        return eventLink;
    }

    /**
     * Returns null when GsonUtils.isValidJson rejects the array, but an empty list for a valid
     * array with no parsable elements, so callers must tell the two cases apart.
     */
    public static ArrayList<EventLink> doParseJsonArray(JsonArray jsonArray) {
        ArrayList<EventLink> eventLinkArrayList = null;

        if (GsonUtils.isValidJson(jsonArray)) {
            eventLinkArrayList = new ArrayList<EventLink>();

            for (int i = 0; i < jsonArray.size(); i++) {
                EventLink eventLink = doParseJson(jsonArray.get(i).getAsJsonObject());

                if (eventLink != null) {
                    eventLinkArrayList.add(eventLink);
                }
            }
        }

        return eventLinkArrayList;
    }
}
