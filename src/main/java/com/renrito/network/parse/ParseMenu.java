/*
 * Builds the menu list from a JSON array. Each element gives one Menu with content type, gnb id,
 * icon key and display name. Its "loc" array is handed to ParseLink together with the menu's gnb
 * id and a flag that is true only for content type "service".
 */
package com.renrito.network.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.network.api.data.category.Menu;
import com.renrito.network.common.utils.GsonUtils;

import java.util.ArrayList;

public class ParseMenu {
    public static ArrayList<Menu> doParseJson(JsonArray ja) {
        // Never null; an array rejected by GsonUtils.isValidJson yields an empty list.
        ArrayList<Menu> menuList = new ArrayList<Menu>();

        if (GsonUtils.isValidJson(ja)) {
            for (int i = 0; i < ja.size(); i++) {
                JsonObject menuJson = ja.get(i).getAsJsonObject();

                Menu menu = new Menu();
                // The Menu is added before its fields are set and is then filled in place.
                menuList.add(menu);

                menu.setContentType(GsonUtils.getAsString(menuJson, "content_type", ""));
                menu.setGnbId(GsonUtils.getAsInt(menuJson, "gnb_id", 0, true));
                menu.setIconKey(GsonUtils.getAsString(menuJson, "image", ""));
                // Replaces the HTML entity "&middot;" with the middle-dot character.
                menu.setName(GsonUtils.getAsString(menuJson, "name", "").replace("&middot;", "\u00b7"));

                JsonArray locArray = GsonUtils.getJsonArray(menuJson, "loc");
                ParseLink.doParseJsonArray(locArray, menu.getLoc(), menu.getGnbId(), menu.getContentType().equals("service"));
            }
        }

        return menuList;
    }

}
