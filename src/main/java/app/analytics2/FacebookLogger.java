/*
 * Single shared gateway to the Facebook SDK. Each send builds a fresh AppEventsLogger for the
 * given Context and logs through it. Every method catches exceptions and only prints them, so
 * callers never see a failure. The class also holds the install-sent flag that InstallEvent checks
 * and sets, plus the string names of the events and parameters the event builders use.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.renrito.analyticsmanager.facebook.data.FacebookLogData;

import java.math.BigDecimal;
import java.util.Currency;

import log.Logger;
public final class FacebookLogger {

    public static final String EVENT_NAME_ADDED_TO_CART = "fb_mobile_add_to_cart";
    public static final String EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration";
    public static final String EVENT_NAME_VIEWED_CONTENT = "fb_mobile_content_view";
    public static final String EVENT_PARAM_CONTENT = "fb_content";
    public static final String EVENT_PARAM_CONTENT_ID = "fb_content_id";
    public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
    public static final String EVENT_PARAM_CURRENCY = "fb_currency";
    public static final String EVENT_PARAM_DESCRIPTION = "fb_description";
    public static final String EVENT_PARAM_VALUE_NO = "0";
    public static final String EVENT_PARAM_VALUE_YES = "1";

    /**
     * Created eagerly when the class loads, so installSent starts false in each process, and this
     * class does not store it anywhere.
     */
    private static FacebookLogger instance = new FacebookLogger();

    public static FacebookLogger getInstance() {
        return instance;
    }

    private boolean installSent = false;

    /**
     * Builds the payload with create and hands it to send on the same sender; a failure in either
     * step is printed and swallowed.
     */
    public void logFacebookJson(Context context, FacebookLogData data) {
        try {
            FacebookLogSender sender = new FacebookLogSender();
            sender.send(context, data, sender.create(data));
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void sendEvent(Context context, String eventName) {
        try {
            AppEventsLogger.newLogger(context).logEvent(eventName);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void sendEvent(Context context, String eventName, Bundle bundle) {
        try {
            AppEventsLogger.newLogger(context).logEvent(eventName, bundle);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * valueToSum is logged as the event's numeric value next to the bundle's parameters, such as
     * the cart total from AddToCartEvent.
     */
    public void sendEvent(Context context, String eventName, double valueToSum, Bundle bundle) {
        try {
            AppEventsLogger.newLogger(context).logEvent(eventName, valueToSum, bundle);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Logs a purchase with the amount and currency exactly as given, plus any extra parameters in
     * the bundle.
     */
    public void sendPurchase(Context context, BigDecimal bigDecimal, Currency currency, Bundle bundle) {
        try {
            AppEventsLogger.newLogger(context).logPurchase(bigDecimal, currency, bundle);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Turns on automatic SDK initialization, then initializes the SDK at once rather than waiting
     * for it.
     */
    public void init() {
        try {
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public boolean isSendInstalled() {
        return installSent;
    }

    public void setSendInstalled(boolean installSent) {
        this.installSent = installSent;
    }

}
