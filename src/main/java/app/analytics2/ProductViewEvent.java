/*
 * Logs a content-view event for a deal. The id and name come from the chained setters, and the
 * event carries KRW currency and a content type.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;

public final class ProductViewEvent extends FacebookEvent {

    private String dealId;
    private String dealName;

    public ProductViewEvent(Context context) {
        super(context);
    }

    public ProductViewEvent dealId(String dealId) {
        this.dealId = dealId;
        return this;
    }

    public ProductViewEvent dealName(String dealName) {
        this.dealName = dealName;
        return this;
    }

    public void sendEvent() {
        // With no argument, the content type sent is "product".
        sendEvent(PRODUCT);
    }

    public void sendEvent(String contentType) {
        if (contentType == null) {
            return;
        }

        // Only "product" or "product group" are logged; any other type is silently ignored. A
        // dealId or dealName that was never set goes into the bundle as null.
        if (contentType.equals(PRODUCT) || contentType.equals(PRODUCT_GROUP)) {
            Bundle bundle = new Bundle();
            bundle.putString(FacebookLogger.EVENT_PARAM_CURRENCY, CURRENCY);
            bundle.putString(FacebookLogger.EVENT_PARAM_CONTENT_TYPE, contentType);
            bundle.putString(FacebookLogger.EVENT_PARAM_CONTENT_ID, dealId);
            bundle.putString(FacebookLogger.EVENT_PARAM_DESCRIPTION, dealName);
            FacebookLogger.getInstance().sendEvent(context, FacebookLogger.EVENT_NAME_VIEWED_CONTENT, bundle);
        }
    }
}
