// Stand-in for the Google Analytics Tracker (play-services-analytics-impl is not served). It keeps
// the tracker's parameters and writes each hit, merged with them, to logcat (tag "GAv4").
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId, String clientId) {
        this.analytics = analytics;
        params.put("&tid", trackingId);
        params.put("&cid", clientId);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        params.put("&ate", enabled ? "1" : "0");
    }

    public void setSessionTimeout(long sessionTimeout) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }

    public void setScreenName(String screenName) {
        params.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        merged.putAll(hit);
        Log.i("GAv4", (analytics.dryRun ? "dry run hit " : "hit ") + merged);
    }
}
