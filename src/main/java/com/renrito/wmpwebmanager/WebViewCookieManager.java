/*
 * A java.net CookieManager that keeps no cookies of its own and uses WebView's cookie store
 * instead. get returns the WebView cookies for the URL as one Cookie header, and put writes each
 * Set-Cookie or Set-Cookie2 value from a response into WebView for that URL. Before reading, get
 * also writes a wmp_pcstamp cookie through CookieHelper when the host contains the sync domain and
 * a stamp has been set.
 */
package com.renrito.wmpwebmanager;

import app.cookie.CookieHelper;
import log.Logger;
import app.util3.WmpDomains;

import android.text.TextUtils;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Cookie Manager for WebKit
 * 웹뷰와 앱간의 쿠키를 동기화 하기 위해
 * CookieManager 의 get 호출시 WebView 의 쿠키를 돌려주고
 * put 호출시 응답의 쿠키를 WebView 에 저장합니다.
 */
public final class WebViewCookieManager extends CookieManager {
    public WebViewCookieManager() {
        this(null, null);
    }

    /**
     * Null until setPcStamp is called; while it is null or empty, get adds no wmp_pcstamp cookie.
     */
    private String pcStamp;

    // store 는 사용하지 않는다.
    public WebViewCookieManager(CookieStore store, CookiePolicy cookiePolicy) {
        // Both constructors pass null as the store, so the superclass makes its own in-memory
        // store, which nothing here reads or writes.
        super(null, cookiePolicy);
    }

    private android.webkit.CookieManager webKitCookieManager
            = android.webkit.CookieManager.getInstance();

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        if ((uri == null) || (requestHeaders == null)) {
            throw new IllegalArgumentException("Argument is null");
        }

        String url = uri.toString();
        Map<String, List<String>> cookieMap = new HashMap<>();

        try {
            // This is a substring test on the host. A URI with no host makes getHost return null,
            // and the resulting exception is caught and logged before the lookup goes on.
            if(uri.getHost().contains(WmpDomains.getWmpCookieSyncDomain()) && !TextUtils.isEmpty(pcStamp)) {
                String cookie = "wmp_pcstamp=" + pcStamp;
                CookieHelper.setCookie(cookie);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        // host, uri 내에서 현재 WebView의 쿠키 값을 얻는다.
        String cookie = webKitCookieManager.getCookie(url);
        // 추출한 쿠키가 null 이면 추가하지 않고 그렇지 않으면 Cookie 로 넣는다.
        if (cookie != null) {
            // When WebView has no cookie for the URL, the map is returned empty, so no Cookie
            // header is added.
            cookieMap.put("Cookie", Arrays.asList(cookie));
        }

        return cookieMap;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        if ((uri == null) || (responseHeaders == null)) {
            // Unlike get, null arguments are ignored quietly rather than rejected.
            return;
        }

        String url = uri.toString();

        Set<String> headerKeySet = responseHeaders.keySet();
        for (String headerKey : headerKeySet) {
            if (headerKey == null) {
                continue;
            }
            if (headerKey.equalsIgnoreCase("Set-Cookie2") || headerKey.equalsIgnoreCase("Set-Cookie")) {
                List<String> headerList = responseHeaders.get(headerKey);
                for (String headerValue : headerList) {
                    webKitCookieManager.setCookie(url, headerValue);
                }
            }
        }
    }

    @Override
    public CookieStore getCookieStore() {
        throw new UnsupportedOperationException();
    }

    public void setPcStamp(String pcStamp) {
        this.pcStamp = pcStamp;
    }
}
