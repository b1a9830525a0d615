/*
 * Holds an Event array that starts with four null slots; the setter can install an array of any
 * length.
 */
package com.renrito.network.api.data.event;

import com.renrito.data.Event;

public class MoreEvent {
    private Event[] mEvent = new Event[4];

    public Event[] getEvent() {
        return this.mEvent;
    }

    public void setEvent(Event[] mEvent) {
        this.mEvent = mEvent;
    }
}
