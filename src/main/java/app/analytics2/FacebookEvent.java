/*
 * Base for the event builders: it holds the Context they log with and the shared values, with KRW
 * as the currency sent.
 */
package app.analytics2;

import android.content.Context;

public abstract class FacebookEvent {

    protected Context context;

    public FacebookEvent(Context context) {
        this.context = context;
    }

    public static final String PRODUCT = "product";
    public static final String PRODUCT_GROUP = "product group";
    public static final String CURRENCY = "KRW";

}
