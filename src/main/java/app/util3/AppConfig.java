/*
 * Holds the app's shared settings: the build variant, delays, shop domains, the custom link
 * scheme, the command and action key names, and user-agent pieces. It also keeps process-wide
 * mutable state: the app version and API user agent set at runtime and a login timestamp.
 * getFullApiUserAgent joins the system HTTP agent, the stored API agent and the version into one
 * string. setAppVersion should therefore run first, since a null version is appended as the text
 * "null".
 */
package app.util3;

import com.renrito.ServiceSite;

import android.text.TextUtils;

/**
 * 앱 공통 설정
 */
public final class AppConfig {

    /** The variant this build is made for. */
    public static final ServiceSite VARIANT_TYPE = ServiceSite.RENRITO;

    // 타임아웃 및 종료 딜레이
    public static final int timeout = 30000;
    public static final int FINISH_DELAY = 1500;

    public static final String WONDER_SHOP_DOMAIN_1 = "mall-one.example";
    public static final String WONDER_SHOP_DOMAIN_2 = "mall-two.example";
    public static final String WONDER_SHOP_DOMAIN_3 = "mall-three.example";

    public static final String SCHEME_NAME_WMP = "shopapp";
    public static final String SCHEME = "://";
    public static final String SCHEME_RENRITO = SCHEME_NAME_WMP + SCHEME;

    public static final String CMD_LINK = "cmd_link";
    public static final String CMD_LINK_TYPE = "cmd_link_type";
    public static final String CMD_LINK_SUB = "cmd_link_sub";

    public static final String RENRITO_JSON_ACTION = "renrito_json_action";
    public static final String RENRITO_JSON_ACTION_BE = "renrito_json_action_BE";

    public static final String AUTH_DO_COMMAND = "doCommand";

    public static final String AUTH_DO_EVENT = "doEvent";
    public static final String AUTH_DO_BRANCH = "doBranch";

    public static final String AUTH_DO_LINK = "doLink";

    // 결제 중 링크 이동시 제외할 scheme 키워드 정의
    public static final String SCHEME_HIDDEN_PRICE = "shopapphiddenprice";

    /**
     * Scheme keywords to skip while a payment is in progress: the full app prefix and the
     * hidden-price keyword.
     */
    public static final String[] ExcludePaymentWmpScheme = {SCHEME_RENRITO, SCHEME_HIDDEN_PRICE};

    /**
     * Both agent fragments start with a space so they can be appended straight after another agent
     * string.
     */
    public static final String WMP_USER_AGENT_WEB = " shopapps/";
    public static final String WMP_USER_AGENT_HTTP = " ShopApp Android App/";

    public final static int LIST_PRE_REQUEST_COUNT = 15;

    private static String appVersion;
    private static String apiUserAgent;

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    /**
     * App 접속을 알려주기위해 사용
     */
    public static void setApiUserAgent(String ua) {
        apiUserAgent = ua;
    }

    public static String getFullApiUserAgent() {
        // http.agent is the system property holding the platform's default HTTP user agent.
        return getFullUserAgent(System.getProperty("http.agent"), apiUserAgent);
    }

    /**
     * api 통신 시 등록할 user agent
     */
    public static String getFullUserAgent(String userAgentHttp, String userAgentWeb) {
        StringBuilder sb = new StringBuilder();
        // Null or empty parts are skipped; for example "agent" and " shopapps/" with version "5.0"
        // give "agent shopapps/5.0".
        if (!TextUtils.isEmpty(userAgentHttp)) sb.append(userAgentHttp);
        if (!TextUtils.isEmpty(userAgentWeb)) sb.append(userAgentWeb);
        // The version is always appended, even when both agent parts are empty.
        sb.append(getAppVersion());
        return sb.toString();
    }

    /**
     * app 로그인 수행 시점을 기록
     */
    public static long appLoginInitTime = 0;

}
