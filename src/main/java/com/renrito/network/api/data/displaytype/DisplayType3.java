/*
 * Carries one optional EventLink that stays null until setEventLink runs, so callers check for
 * null; DisplayType8 embeds this type as sub-data.
 */
package com.renrito.network.api.data.displaytype;

import com.renrito.network.api.data.category.EventLink;

public class DisplayType3 extends DisplayType {
    private EventLink eventLink = null;

    public EventLink getEventLink() {
        return this.eventLink;
    }

    public void setEventLink(EventLink eventLink) {
        this.eventLink = eventLink;
    }
}
