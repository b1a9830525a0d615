/*
 * Adds nothing to SyncCookieWebView; its two constructors let it be created in code or inflated
 * from layout XML.
 */
package com.renrito.view;

import android.content.Context;
import android.util.AttributeSet;

public class DefaultSyncCookieWebView extends SyncCookieWebView {

    public DefaultSyncCookieWebView(final Context context) {
        super(context);
    }

    public DefaultSyncCookieWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
