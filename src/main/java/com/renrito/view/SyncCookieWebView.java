/*
 * A WmpWebView subclass with no added behaviour; both constructors pass straight to the
 * superclass.
 */
package com.renrito.view;

import android.content.Context;
import android.util.AttributeSet;

import com.renrito.wmpwebmanager.webview.WmpWebView;

public class SyncCookieWebView extends WmpWebView
{
    public SyncCookieWebView(Context context)
    {
        super(context);
    }

    public SyncCookieWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
