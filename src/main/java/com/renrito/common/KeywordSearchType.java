package com.renrito.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Query-string helpers for URLs built by hand (ApiTodayRenrito). */
public class KeywordSearchType {

    /** The URL followed by '?' when it has no query yet, else by '&' (nothing when it already ends in one). */
    public static String appendQueryDelimiter(String url) {
        if (url == null) {
            return "?";
        }
        if (url.endsWith("?") || url.endsWith("&")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?");
    }

    /** The value encoded as UTF-8 for a query string; null becomes "". */
    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
