package app.util3;

public final class AppDomains {

    public static String getWmpInitUrl() {
        return "https://app.shopapp.example/";
    }

    public static String getWmpDomain() {
        return "shopapp.example";
    }

    public static String getWmpCookieSyncDomain() {
        return ".shopapp.example";
    }

}
