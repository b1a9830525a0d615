/*
 * Fills an EventList from a list response. It copies code and message, then appends each valid
 * element of "event" as an Event built by ParseEvent. On the first page only, it may abort with
 * GnbNeedUpdateException. The first page is recognized by the event list being empty when the call
 * starts, so the menu check runs once per list and later pages just append.
 */
package com.renrito.network.parse;

import gnb.GnbManager;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.data.Event;
import com.renrito.network.api.data.eventlist.EventList;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.GnbNeedUpdateException;

public class ParseEventList {

    /**
     * Returns whether the JSON passed GsonUtils.isValidJson, and false for a null eventList; a
     * non-zero code does not make it false.
     */
    public static boolean doParseJson(JsonObject jsonObject, EventList eventList) throws NetworkErrorException, GnbNeedUpdateException {
        boolean isSuccess = false;

        if (eventList != null) {
            int gnbMenuStatus = 0;
            boolean isFirst = false;

            if (eventList.getEvent().size() == 0) {
                isFirst = true;
            }

            isSuccess = GsonUtils.isValidJson(jsonObject);

            if (isSuccess) {
                eventList.setCode(GsonUtils.getAsInt(jsonObject, "code", 0));
                eventList.setMessage(GsonUtils.getAsString(jsonObject, "message", ""));

                if (isFirst) {
                    gnbMenuStatus = GsonUtils.getAsInt(jsonObject, "isgnbmenu", 0);
                    if (1 == gnbMenuStatus) {
                        // The menu check is asked only when the response flags isgnbmenu as 1. A
                        // true answer throws before any events are appended.
                        boolean isParsing = GnbManager.INSTANCE.checkUpdateGnb(jsonObject);

                        if (isParsing) {
                            throw new GnbNeedUpdateException();
                        }
                    }
                }

                doParseJsonArray(jsonObject, eventList);
            }
        }

        return isSuccess;
    }

    private static void doParseJsonArray(JsonObject jsonObject, EventList eventList) {
        JsonArray jsonArray = GsonUtils.getJsonArray(jsonObject, "event");
        JsonObject jsonObject2 = null;

        if (GsonUtils.isValidJson(jsonArray)) {
            for (int i = 0; i < jsonArray.size(); i++) {
                jsonObject2 = (JsonObject) jsonArray.get(i);

                if (GsonUtils.isValidJson(jsonObject2)) {
                    Event event = ParseEvent.doParseJson(jsonObject2);
                    eventList.getEvent().add(event);
                }
            }
        }
    }
}
