/*
 * Extends GnbMenuInfoResult with a result code, a message and an Event list; the constructor makes
 * the message and the list non-null, so their getters return objects right after construction.
 * writeLog reads the inherited and own status values, then walks every Event and reads its display
 * period, number, image URL and link.
 */
package com.renrito.network.api.data.eventlist;

import com.renrito.data.Event;
import com.renrito.network.api.data.GnbMenuInfoResult;

import java.util.ArrayList;

public class EventList extends GnbMenuInfoResult {
    /**
     * Stays -1 until setCode runs, so -1 means the code was never set or was set to -1.
     */
    private int code = -1;
    private ArrayList<Event> event;
    private String message;

    public EventList() {
        this.message = "";
        this.event = new ArrayList<>();
    }

    public void writeLog() {
        new StringBuilder(">> eventList.getCode(); = ").append(getCode());
        new StringBuilder(">> eventList.getMessage(); = ").append(getMessage());
        new StringBuilder(">> eventList.getIsgnbmenu(); = ").append(getIsgnbmenu());
        new StringBuilder(">> eventList.getMsg(); = ").append(getMsg());
        new StringBuilder(">> eventList.getMessage(); = ").append(getMessage());
        new StringBuilder(">> eventList.getResult(); = ").append(getResult());
        ArrayList<Event> event_list = getEvent();
        // Calls size() on whatever setEvent stored, so a null list throws NullPointerException
        // here; a null element does the same at the getter calls.
        for (int i = 0; i < event_list.size(); i++) {
            Event eventData = event_list.get(i);
            new StringBuilder(">> eventData.getDisplay_period() = ").append(eventData.getDisplay_period());
            new StringBuilder(">> eventData.getEvent_no() = ").append(eventData.getEvent_no());
            new StringBuilder(">> eventData.getImg_url() = ").append(eventData.getImg_url());
            new StringBuilder(">> eventData.getLink() = ").append(eventData.getLink());
        }
    }

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<Event> getEvent() {
        return this.event;
    }

    public void setEvent(ArrayList<Event> event) {
        this.event = event;
    }
}
