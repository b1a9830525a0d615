package app.util3;

import com.renrito.common.UrlConfig;

public final class WmpDomains {

    /** The init host: the one the intro or a launcher set through {@link UrlConfig#setWmpInitUrl}, else the app's own. */
    public static String getWmpInitUrl() {
        String url = UrlConfig.getWmpInitUrl();
        return url != null ? url : "https://app.shopapp.example/";
    }

    public static String getWmpDomain() {
        return "shopapp.example";
    }

    public static String getWmpCookieSyncDomain() {
        return ".shopapp.example";
    }

}
