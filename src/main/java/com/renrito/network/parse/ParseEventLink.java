/*
 * Turns server JSON event records into EventLink objects or fills an existing Event. It reads the
 * event number, name, time fields and display period, then hands the nested "link" object to
 * ParseLink. Missing keys fall back to 0 or the empty string through GsonUtils. When isEvent is
 * true and the parsed link name is blank, the trimmed event name becomes the link name. The array
 * variant runs the single-object parser on each element and keeps only non-null results.
 */
package com.renrito.network.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.data.Event;
import com.renrito.network.api.data.category.EventLink;
import com.renrito.network.common.utils.GsonUtils;

import java.util.ArrayList;

public class ParseEventLink {
    /** event link 한번만 파싱 **/
    public static EventLink doParseJson(JsonObject jsonObject, boolean isEvent) {
        // Stays null, and is returned as null, when GsonUtils.isValidJson rejects the input.
        EventLink eventLink = null;
        if (GsonUtils.isValidJson(jsonObject)) {
            eventLink = new EventLink();
            eventLink.setEventNo(GsonUtils.getAsInt(jsonObject, "event_no", 0));            
            eventLink.setEventName(GsonUtils.getAsString(jsonObject, "event_name", ""));
            eventLink.setStartTime(GsonUtils.getAsString(jsonObject, "start_time", ""));
            eventLink.setEndTime(GsonUtils.getAsString(jsonObject, "end_time", ""));
            eventLink.setEventEndTime(GsonUtils.getAsString(jsonObject, "event_end_time", ""));
            eventLink.setDisplayPeriod(GsonUtils.getAsInt(jsonObject, "display_period", 0));
            // Reassigning replaces the outer object, so every top-level field must be read before
            // this line.
            jsonObject = GsonUtils.getJsonObject(jsonObject, "link");
            eventLink.setLink(ParseLink.doParseJson(jsonObject, isEvent));

            // Example: a link name of "  " and an event_name of " Sale " give a link name of
            // "Sale".
            if (isEvent && eventLink.getLink().getName().trim().equals("")) {
                eventLink.getLink().setName(eventLink.getEventName().trim());
            }

        }

        return eventLink;
    }

    /** event link 여러번 파싱 **/
    public static void doParseJsonArray(JsonArray jsonArray, ArrayList<EventLink> eventLinkArrayList, boolean isEvent) {
        EventLink eventLink = null;
        if (GsonUtils.isValidJson(jsonArray)) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject job = jsonArray.get(i).getAsJsonObject();
                // Null results are skipped, so a rejected element leaves no entry in the list.
                eventLink = doParseJson(job, isEvent);
                if (eventLink != null) {
                    eventLinkArrayList.add(eventLink);
                }
            }
        }
    }

    /**
     * Reads the same fields as doParseJson but writes them into the caller's Event, and ParseLink
     * fills the link fields on that same Event; nothing happens when event is null.
     */
    public static void doParseJsonEvent(JsonObject jsonObject, Event event, boolean isEvent) {
        if (GsonUtils.isValidJson(jsonObject) && event != null) {
            event.setEvent_no(GsonUtils.getAsInt(jsonObject, "event_no", 0));
            event.setEvent_name(GsonUtils.getAsString(jsonObject, "event_name", ""));
            event.setStart_time(GsonUtils.getAsString(jsonObject, "start_time", ""));
            event.setEnd_time(GsonUtils.getAsString(jsonObject, "end_time", ""));
            event.setDisplay_period(GsonUtils.getAsInt(jsonObject, "display_period", 0));

            jsonObject = GsonUtils.getJsonObject(jsonObject, "link");
            ParseLink.doParseJsonEvent(jsonObject, event, isEvent);

            if (isEvent && event.getName().trim().equals("")) {
                event.setName(event.getEvent_name().trim());
            }
        }
    }
}
