/*
 * Collects cart items and logs them as one add-to-cart event with KRW currency, a product content
 * type and the items serialized to JSON. Items pass through addContent. Then sendEvent sums their
 * prices as the event value, or sendEventValue takes a value from the caller.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renrito.analyticsmanager.facebook.ContentParamInfo;

import java.util.ArrayList;

public final class AddToCartEvent extends FacebookEvent {

    private ArrayList<ContentParamInfo> cartItems = new ArrayList<>();

    public AddToCartEvent(Context context) {
        super(context);
    }

    public AddToCartEvent addContent(ContentParamInfo contentInfo) {
        // Drops null items, items without an id and items whose quantity is not above zero; the
        // negated comparison also rejects a NaN quantity.
        if (contentInfo == null || TextUtils.isEmpty(contentInfo.getId()) || !(contentInfo.getQuantity() > 0.0)) {
            return this;
        }

        cartItems.add(contentInfo);
        return this;
    }

    public void sendEvent() {
        double itemPrice = 0.0;

        for (ContentParamInfo item : cartItems) {
            // Prices are added as returned, so items priced 1000 and 2500 give an event value of
            // 3500.
            itemPrice += item.getItemPrice();
        }

        sendEventValue(itemPrice);
    }

    public void sendEventValue(double valueToSum) {
        String contentJson = null;

        // With no items contentJson stays null and nothing is logged, whatever valueToSum is.
        if (!cartItems.isEmpty()) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Double.class, new DoubleTypeAdapter());
            Gson gson = builder.create();
            contentJson = gson.toJson(cartItems);
        }

        if (contentJson != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FacebookLogger.EVENT_PARAM_CURRENCY, CURRENCY);
            bundle.putString(FacebookLogger.EVENT_PARAM_CONTENT_TYPE, PRODUCT);
            bundle.putString(FacebookLogger.EVENT_PARAM_CONTENT, contentJson);
            FacebookLogger.getInstance().sendEvent(context, FacebookLogger.EVENT_NAME_ADDED_TO_CART, valueToSum, bundle);
        }
    }

}
