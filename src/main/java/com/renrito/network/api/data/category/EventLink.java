package com.renrito.network.api.data.category;

import com.renrito.data.init.EventPopup;
import com.renrito.data.init.EventPopupLink;
import com.renrito.network.parse.ParseNPLink;

import java.util.ArrayList;
import java.util.List;

/**
 * An event banner: the event's number, name, period and display period with its link
 * (ParseEventLink, ParsePromotionEventLink), or the pages of the intro event popup (linkList).
 */
public class EventLink {
    private int eventNo;
    private String eventName = "";
    private String startTime = "";
    private String endTime = "";
    private String eventEndTime = "";
    private int displayPeriod;
    private Link link;
    private List<Link> linkList;

    /**
     * The init answer's event popup as an EventLink: its close button type is the display period
     * and each page's NP link becomes a Link of linkList. A null popup gives null.
     */
    public static EventLink fromPopup(EventPopup popup) {
        if (popup == null) return null;
        EventLink eventLink = new EventLink();
        eventLink.eventNo = popup.getPopupNo();
        eventLink.eventName = popup.getPopupNm();
        eventLink.startTime = popup.getDispStartDt();
        eventLink.endTime = popup.getDispEndDt();
        eventLink.displayPeriod = popup.getCloseBtnType();
        if (popup.getList() != null) {
            eventLink.linkList = new ArrayList<>();
            for (EventPopupLink page : popup.getList()) {
                // As EventNavigator reads an NP link (ParseNPLink): its type gives the page's link type, so a click opens it.
                Link link = page.getLink() == null ? null : ParseNPLink.convertToLink(page.getLink());
                eventLink.linkList.add(link != null ? link : new Link());
            }
        }
        return eventLink;
    }

    public int getEventNo() { return eventNo; }
    public void setEventNo(int eventNo) { this.eventNo = eventNo; }
    public String getEventName() { return eventName; }
    public void setEventName(String eventName) { this.eventName = eventName; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getEventEndTime() { return eventEndTime; }
    public void setEventEndTime(String eventEndTime) { this.eventEndTime = eventEndTime; }
    public int getDisplayPeriod() { return displayPeriod; }
    public void setDisplayPeriod(int displayPeriod) { this.displayPeriod = displayPeriod; }
    public Link getLink() { return link; }
    public void setLink(Link link) { this.link = link; }
    public List<Link> getLinkList() { return linkList; }
}
