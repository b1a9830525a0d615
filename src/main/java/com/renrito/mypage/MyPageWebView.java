/*
 * Sets up a refreshable web view for my-page screens: grey background, UTF-8 text, JavaScript on,
 * no caching, and wide viewport, overview mode and built-in zoom off. Every loaded URL is logged
 * before the parent class loads it. A separate SyncCookieWebView with cookie sync on is created
 * and given to the PageClient, together with this wrapper.
 */
package com.renrito.mypage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.widget.Button;

import log.Logger;
import com.renrito.view.ChromeClient;
import com.renrito.view.SyncCookieRefreshWebView;
import com.renrito.view.SyncCookieWebView;

public class MyPageWebView extends SyncCookieRefreshWebView {

    boolean nonMember;
    MyPageMenuInfo mypageType;
    Button topButton;

    public MyPageWebView(Context context) {
        super(context);

        initWebView();
    }

    public MyPageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initWebView();
    }

    @Override
	public final void loadPage(String szUrl)
    {
        Logger.info(getClass().getName(), "MypageWebView Load Url = " + szUrl);
        super.loadPage(szUrl);
    }

    private void initWebView() {
        setBackgroundColor(Color.parseColor("#d9d9d9"));
        
        SyncCookieWebView webView = new SyncCookieWebView(getContext());
        webView.setEnableSyncCookie(true);
        
        getWebView().getSettings().setDefaultTextEncodingName("UTF-8");
        getWebView().getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every page load go to the network instead of the cache.
        getWebView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        getWebView().setWebViewClient(new PageClient(this, webView));
        getWebView().setWebChromeClient(new ChromeClient(this));

        getWebView().getSettings().setLoadWithOverviewMode(false);
        // With wide viewport off, the page is laid out at the view's own width.
        getWebView().getSettings().setUseWideViewPort(false);
        getWebView().getSettings().setBuiltInZoomControls(false);
    }

    public void setMypageType(MyPageMenuInfo mypageType) {
        this.mypageType = mypageType;
    }

    /**
     * Refresh mode is applied through setEnabled on this view.
     */
    public void setRefreshMode(boolean refresh) {
        setEnabled(refresh);
    }

    public void setNonMember(boolean nonMember) {
        this.nonMember = nonMember;
    }

    public void setTopButton(Button topButton) {
        this.topButton = topButton;
    }
}
