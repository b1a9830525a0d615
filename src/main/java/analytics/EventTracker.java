/*
 * Collects an order id and its items through chained calls, then sendEvent turns them into one
 * purchase log: the summed price, a Bundle with the order id, content type and items as JSON, and
 * the currency named by the inherited CURRENCY constant. Call orderId and addContent before
 * sendEvent; the item list is never cleared, so a second sendEvent sends the same items again.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsConstants;
import com.google.gson.GsonBuilder;
import com.renrito.analyticsmanager.facebook.ContentParamInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;

import app.analytics2.DoubleTypeAdapter;
import app.analytics2.FacebookEvent;
import app.analytics2.FacebookLogger;

/**
 * The Facebook purchase event of a finished order (PurchaseTracker): the order id and the ordered
 * items, logged through FacebookLogger.sendPurchase with the items' total price.
 */
public final class EventTracker extends FacebookEvent {

    private final ArrayList<ContentParamInfo> items = new ArrayList<>();
    private String orderId;

    public EventTracker(Context context) {
        super(context);
    }

    public EventTracker orderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /** Items without an id are dropped. */
    public EventTracker addContent(ContentParamInfo contentInfo) {
        if (contentInfo != null && !TextUtils.isEmpty(contentInfo.getId())) {
            items.add(contentInfo);
        }
        return this;
    }

    public void sendEvent() {
        // The total is a plain double sum of getItemPrice over the kept items, e.g. 1000.0 +
        // 2500.0 gives 3500.0; with no items it stays 0.0.
        double total = 0.0;
        for (ContentParamInfo item : items) {
            total += item.getItemPrice();
        }
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, orderId);
        bundle.putString(FacebookLogger.EVENT_PARAM_CONTENT_TYPE, PRODUCT);
        // DoubleTypeAdapter writes whole prices without a fraction, so an item price of 1000.0
        // appears as 1000 in the JSON list.
        bundle.putString(FacebookLogger.EVENT_PARAM_CONTENT,
                new GsonBuilder().registerTypeAdapter(Double.class, new DoubleTypeAdapter()).create().toJson(items));
        // BigDecimal.valueOf goes through the double's string form, so 3500.0 becomes 3500.0
        // rather than a long binary expansion.
        FacebookLogger.getInstance().sendPurchase(context, BigDecimal.valueOf(total), Currency.getInstance(CURRENCY), bundle);
    }
}
