/*
 * A singleton that builds on DeepLinkParser to decide whether an incoming deep link may be opened.
 * It parses the link and rejects RunApp links. For link types whose LinkType flag asks for a
 * domain check, it matches the host of the Link's value URL against WmpDomains.getWmpDomain(). It
 * then matches the host of the option's redirect URL against the same domain. Only a link that
 * passes both stages gives true.
 */
package app.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import app.util3.WmpDomains;

import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.category.Option;

import log.Logger;
public final class DeepLinkValidator extends DeepLinkParser {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final DeepLinkValidator instance = new DeepLinkValidator();

    private DeepLinkValidator() {
    }

    public static DeepLinkValidator getInstance() {
        return instance;
    }

    // 호스트가 도메인과 같거나 그 하위 도메인인지 확인
    public boolean isValid(String hostName, String domain) {
        if (TextUtils.isEmpty(hostName) || TextUtils.isEmpty(domain)) {
            return false;
        }

        // The dot prefix makes only real subdomains match. "m.shop.example" matches
        // "shop.example", but "myshop.example" does not. The comparison is case-sensitive.
        return hostName.equals(domain) || hostName.endsWith("." + domain);
    }

    // 링크 타입 key 와 도메인 체크 여부
    public enum LinkType {
        None(0),
        NoLink(1),
        ExCall(2, true),
        InCall(3, true),
        RunApp(4),
        ViewDeal(5),
        Empty(6),
        MenuType(7),
        MenuTypeShopping(8),
        Web(9, true),
        IncallLogin(13),
        CustomerReview(14),
        BrandSearch(15),
        CustomerReviewDetail(16),
        HistoryInCall(17, true),
        DirectCs(21, true),
        WonderShop(22, true),
        UnionWeb(23, true);

        /**
         * Compared with Link.getType() to find the enum constant; the keys are not contiguous.
         */
        public int key;

        // 도메인 사용 타입은 domain check
        public boolean isDomainCheck = false;

        LinkType(int key) {
            this.key = key;
        }

        LinkType(int key, boolean isDomainCheck) {
            this.key = key;
            this.isDomainCheck = isDomainCheck;
        }
    }

    //외부링크 도메인 체크 로직 유효성 체크 메소드
    public boolean isValidExternalTypeValue(String deeplink) {

        // Starts true, so types without the domain-check flag go straight to the redirect-URL
        // stage.
        boolean isValidType = true;
        boolean isValid = false;

        // 앱 실행(RunApp) 링크는 유효하지 않은 것으로 처리
        Link link = parseDeepLink(deeplink);

        if (link != null && link.getType() == LinkType.RunApp.key) {
            return false;
        }

        if (link != null) {

            // A type number with no matching key resolves to None, which has no domain check.
            LinkType linkEnumType = LinkType.None;
            for (LinkType type : LinkType.values()) {
                if (type != null && type.key == link.getType()) {
                    linkEnumType = type;
                    break;
                }
            }

            // 해당 Link Type 도메인 사용 유무 Check
            // Link Type domain check flag에 따라 domain 사용시 domain check
            if (linkEnumType != null && linkEnumType.isDomainCheck) {

                int linkTypeInt = link.getType();
                String valueUrl = link.getValue();

                // A flagged type with an empty value, or with a value URL that has no host, fails
                // the type stage.
                if (!TextUtils.isEmpty(valueUrl)) {

                    Uri uri = Uri.parse(valueUrl);

                    String hostName = uri.getHost();
                    Logger.d(DeepLinkValidator.class.getName(), "isValidTypeUrl hostName = " + hostName);

                    if (hostName != null) {

                        //도메인 체크로직 유효성 체크
                        isValidType = isValid(hostName, WmpDomains.getWmpDomain());

                        // 쇼핑 타입은 추가 도메인도 허용
                        if (linkTypeInt == LinkType.WonderShop.key && !isValidType) {
                            // 추가 도메인인 경우 redirect url 체크하기 위해 true 처리
                            if (isValid(hostName, "mall-site.example") || isValid(hostName, "mall-mobile.example") || isValid(hostName, "mall-checkout.example")) {
                                // WonderShop links may also point at the three extra shopping
                                // hosts (or their subdomains), but their redirect URL must still
                                // match the main domain.
                                isValidType = true;
                            }
                        }
                    } else {
                        isValidType = false;
                    }
                } else {
                    isValidType = false;
                }

            }
        }
        //1. type이 정상적으로 체크 되었을때 redirect url 체크
        if (isValidType) {

            // 2. redirect url check
            boolean isValidUrl = true;
            // A missing option, redirect URL or host leaves isValidUrl true, so only a redirect
            // host that is present and off-domain fails this stage.
            try {
                if (link != null) {
                    Option option = link.getOption();

                    if (option != null) {
                        String url = option.getRedirectUrl();
                        if (url != null) {

                            Uri uri = Uri.parse(url);
                            String hostName = uri.getHost();

                            Logger.d(DeepLinkValidator.class.getName(), "isValidOptionTypeUrl hostName = " + hostName);

                            if (hostName != null) {
                                isValidUrl = isValid(hostName, WmpDomains.getWmpDomain());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }

            Logger.d(DeepLinkValidator.class.getName(), "isValidOptionTypeUrl isValid = " + isValidUrl);

            if (isValidUrl) {
                // 3. checking 다 통과했을경우만 valid response
                isValid = true;
            }
        }

        return isValid;

    }

}
