/*
 * A cookie-syncing web view for the authentication screen that installs an AuthWebViewClient from
 * both constructors and reports its current vertical scroll offset again after every layout pass.
 */
package com.renrito.login;

import android.content.Context;
import android.util.AttributeSet;

import com.renrito.view.DefaultSyncCookieWebView;

public class AuthenticationWebView extends DefaultSyncCookieWebView
{
    public AuthenticationWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new AuthWebViewClient(this));
    }

    public AuthenticationWebView(Context context) {
        super(context);
        setWebViewClient(new AuthWebViewClient(this));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Passes the current vertical offset as if a scroll had happened, so a scroll-change
        // listener also gets it when layout changes without scrolling; the other coordinates are
        // passed as 0.
        onScrollChanged(0, getScrollY(), 0, 0);
    }
}
