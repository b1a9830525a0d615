/*
 * Hosts a SyncCookieWebView as the scrolling child of a SwipeRefreshLayout. Every constructor goes
 * through initWebView, which creates a web view when none is given, adds it at full size and then
 * passes this layout to RefreshHelper.initView. clear() detaches and destroys the web view and
 * nulls the field. After that, loadUrl and setOnScrollChangedListener do nothing and
 * getRefreshableView returns null, so clear() should be the last call.
 */
package com.renrito.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrito.wmpwebmanager.webview.WmpWebView;

import wa.RefreshHelper;

public class SyncCookieRefreshWebView extends SwipeRefreshLayout
{
    private SyncCookieWebView m_syncCookieWebView;

    public SyncCookieRefreshWebView(Context context)
    {
        super(context);
        initWebView(null);
    }
    public SyncCookieRefreshWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initWebView(null);
    }

    public SyncCookieRefreshWebView(Context context, SyncCookieWebView webView)
    {
        super(context);
        initWebView(webView);
    }

    public SyncCookieRefreshWebView(Context context, SyncCookieWebView webView, AttributeSet attrs)
    {
        super(context, attrs);
        initWebView(webView);
    }

    /**
     * A null argument makes a fresh web view from this layout's context, so the four constructors
     * share one path.
     */
    private void initWebView(SyncCookieWebView webView)
    {
        if(webView == null)
        {
            webView = new SyncCookieWebView(getContext());
        }

        m_syncCookieWebView = webView;
    	LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(m_syncCookieWebView, params);
        // Draws the vertical scrollbar over the page content rather than reserving width for it.
        m_syncCookieWebView.setVerticalScrollbarOverlay(true);

        // Called only after the web view is already a child of this layout.
        RefreshHelper.initView(this);
    }

    /**
     * Repeat calls are no-ops because the field is null after the first.
     */
    public void clear()
    {
        if (m_syncCookieWebView != null)
        {
            // getParent returns a ViewParent, and only a ViewGroup offers removeView; detaching
            // comes before destroy because a WebView is meant to be destroyed only after leaving
            // the view hierarchy.
            if (m_syncCookieWebView.getParent() != null && m_syncCookieWebView.getParent() instanceof ViewGroup)
                ((ViewGroup)m_syncCookieWebView.getParent()).removeView(m_syncCookieWebView);
            m_syncCookieWebView.setFocusable(true);
            m_syncCookieWebView.removeAllViews();
            m_syncCookieWebView.clearHistory();
            m_syncCookieWebView.destroy();
            m_syncCookieWebView = null;
        }
    }

    public SyncCookieWebView getRefreshableView()
    {
        return m_syncCookieWebView;
    }

    public void loadUrl(String url)
    {
        if(m_syncCookieWebView != null)
        {
            m_syncCookieWebView.loadUrl(url);
        }
    }

    public void setOnScrollChangedListener(WmpWebView.OnScrollChangedListener listener)
    {
        if(m_syncCookieWebView != null)
        {
            m_syncCookieWebView.setOnScrollChangedListener(listener);
        }
    }
}
