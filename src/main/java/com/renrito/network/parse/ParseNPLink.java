/*
 * Converts NPLink records into Link objects. convertToLink copies the common fields (value, label,
 * image details, extra), then getLinkData switches on the type string to set the numeric type,
 * mode, depth and related fields for that destination. doParse and doParseList add a JSON front
 * end that first maps a JsonObject onto NPLink with GsonUtils. A type with no case yields null,
 * which doParseList drops. Query and option data from NPLinkOptions are attached to the Link's
 * Param and Option through the two private helpers.
 */
package com.renrito.network.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.renrito.data.NPLink;
import com.renrito.data.NPLinkOptions;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.category.Option;
import com.renrito.network.api.data.category.Param;
import com.renrito.network.common.utils.GsonUtils;

import java.util.ArrayList;

import log.Logger;
public class ParseNPLink {
    /**
     * Integer forms of the category-group and category kinds; getLinkData gives CATEGORY_GROUP and
     * CATEGORY these same values, 0 and 1, as their depth.
     */
    public static final int NPLINK_TYPE_INT_VALUE_CATEGORY_GROUP = 0;

    public static final int NPLINK_TYPE_INT_VALUE_CATEGORY = 1;

    /**
     * Type strings matched against NPLink.getType() in getLinkData; a String switch is exact and
     * case-sensitive, so any other spelling falls to the default case and produces no Link.
     */
    public static final String NPLINK_TYPE_EXHIBIT = "EXHIBIT";

    public static final String NPLINK_TYPE_EVENT = "EVENT";

    public static final String NPLINK_TYPE_NONE = "NONE";

    public static final String NPLINK_TYPE_CATALOG = "CATALOG";

    public static final String NPLINK_TYPE_TOTAL_CATALOG = "TOTAL_CATALOG";

    public static final String NPLINK_TYPE_SEARCH = "SEARCH";

    public static final String NPLINK_TYPE_PROD = "PROD";

    public static final String NPLINK_TYPE_DEAL = "DEAL";

    @Deprecated
    public static final String NPLINK_TYPE_LIVE_DEAL = "LIVE_DEAL";

    public static final String NPLINK_TYPE_CATEGORY = "CATEGORY";

    public static final String NPLINK_TYPE_CATEGORY_GROUP = "CATEGORY_GROUP";

    public static final String NPLINK_TYPE_FULL_WEBVIEW = "FULL_WEBVIEW";

    public static final String NPLINK_TYPE_APP_CALL = "APP_CALL";

    public static final String NPLINK_TYPE_TOUR = "TOUR";

    /**
     * The constant's name differs from its value: getLinkData matches the string TICKET for this
     * case.
     */
    public static final String NPLINK_TYPE_WONDER_CULTURE = "TICKET";

    public static final String NPLINK_TYPE_WONDER_WEBVIEW = "WONDER_WEBVIEW";

    public static final String NPLINK_TYPE_RENRITO_WEBVIEW = "RENRITO_WEBVIEW" ;

    public static final String PERSONAL_WEBVIEW = "PERSONAL_WEBVIEW";

    public static final String SHOP_LIVE = "SHOP_LIVE";

    private static final String NPLINK_TYPE_HIST_WEBVIEW = "HIST_WEBVIEW";

    private static final String NPLINK_TYPE_DIRECT_CS = "DIRECT_CS";

    private static final String NPLINK_TYPE_WEBVIEW = "WEBVIEW";

    private static final String NPLINK_TYPE_WONDER_TALK = "WONDER_TALK";

    static final String NPLINK_TYPE_URL = "URL";

    private static final String NPLINK_TYPE_GNB = "GNB";

    static final String NPLINK_TYPE_MENU_LOCATION = "MENU_LOCATION";

    /**
     * Never returns null for a null argument and returns an empty Link instead. With a type
     * present, the result is whatever getLinkData returns, which can be null.
     */
    public static Link convertToLink(NPLink apiLink) {
        Link link = new Link();
        if (apiLink == null) {
            return link;
        }
        String linkType = apiLink.getType();
        link.setNpType(linkType);
        link.setNpValue(apiLink.getValue());
        link.setImage(apiLink.getImgUrl());
        link.setImageAlt(apiLink.getImgAlt());
        link.setWidth(apiLink.getImgWidth());
        link.setHeight(apiLink.getImgHeight());
        link.setName(apiLink.getLabel());
        // The same value goes to setNpValue and setValueWithTrim; the cases in getLinkData may
        // replace the latter but leave the former.
        link.setValueWithTrim(apiLink.getValue());
        link.setExtra(apiLink.getExtra());
        NPLinkOptions linkOptions = apiLink.getOption();
        // A null type skips getLinkData, whose String switch would throw on null, so such a link
        // keeps only the copied fields.
        if (linkType != null) {
            return getLinkData(link, linkType, linkOptions);
        }
        return link;
    }

    public static Link doParse(JsonObject itemObject) {
        return convertToLink(GsonUtils.fromJson(itemObject, NPLink.class));
    }

    /**
     * Unlike the other methods, this one is an instance method. Each array element must be a JSON
     * object holding a "link" child, because getAsJsonObject throws on any other element. Links of
     * unknown type come back null and are skipped, so the list can be shorter than the array.
     */
    public ArrayList<Link> doParseList(JsonArray arrayList) {
        ArrayList<Link> linkList = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            Link _link = doParse(GsonUtils.getJsonObject(arrayList.get(i).getAsJsonObject(), "link"));
            if (_link != null) {
                linkList.add(_link);
            }
        }
        return linkList;
    }

    /**
     * Mutates and returns the given link, or returns null when linkType has no case; linkType must
     * not be null. The np type is set again at the end so that direct callers also get it.
     */
    public static Link getLinkData(Link link, String linkType, NPLinkOptions linkOptions) {
        String url;
        switch (linkType) {
            case NPLINK_TYPE_SEARCH:
                link.setType(7);
                // The keyword must be read before the value is replaced: a value of q becomes the
                // search keyword, and the value becomes the fixed string 7000.
                link.setSearchKeyword(link.getValue());
                link.setValueWithTrim("7000");
                if (linkOptions != null) {
                    String searchTabType = linkOptions.getSearchTabType();
                    if (searchTabType != null) {
                        Param param = new Param();
                        param.searchTabType = searchTabType;
                        link.setParam(param);
                    }
                }
                break;
            case NPLINK_TYPE_WONDER_CULTURE:
                link.setType(5);
                link.setMode(5);
                if (linkOptions != null) {
                    parseQuery(link, linkOptions.getLinkQuery());
                }
                break;
            case NPLINK_TYPE_WONDER_TALK:
                link.setType(21);
                link.setDepth(1);
                break;
            case NPLINK_TYPE_WONDER_WEBVIEW:
                link.setType(22);
                break;
            case NPLINK_TYPE_EXHIBIT:
            case NPLINK_TYPE_EVENT:
                link.setMode(4);
                link.setType(17);
                // EXHIBIT and EVENT share mode 4 and type 17. EXHIBIT takes depth 0 and the
                // promotion URL, EVENT takes depth 1 and the event URL, both from the app init
                // info held by ApiWizard.
                if (linkType.equals(NPLINK_TYPE_EXHIBIT)) {
                    link.setDepth(0);
                    if (ApiWizard.getInstance().getAppInitInfo().getDelivery().getUrls() != null) {
                        url = ApiWizard.getInstance().getAppInitInfo().getDelivery().getUrls().getPromotion();
                    } else {
                        url = null;
                    }
                } else {
                    link.setDepth(1);
                    if (ApiWizard.getInstance().getAppInitInfo().getDelivery().getUrls() != null) {
                        url = ApiWizard.getInstance().getAppInitInfo().getDelivery().getUrls().getEvent();
                    } else {
                        url = null;
                    }
                }
                // The URL is a prefix: with url P and value 123, the value becomes P123. When no
                // base URL is available, the value is cleared rather than left bare.
                if (!TextUtils.isEmpty(url)) {
                    link.setValueWithTrim(url + link.getValue());
                    break;
                } else {
                    link.setValueWithTrim("");
                    break;
                }
            case NPLINK_TYPE_MENU_LOCATION:
            // These types are recognised but left unmapped: the link is returned with only the
            // fields copied in convertToLink.
            case NPLINK_TYPE_NONE:
                break;
            case NPLINK_TYPE_RENRITO_WEBVIEW:
                link.setType(23);
                setLinkOption(link, linkOptions);
                break;
            case NPLINK_TYPE_GNB:
                link.setType(8);
                // Every GNB link targets GNB id 110000; the category code becomes a string by
                // concatenation with an empty string.
                link.setGnbId(110000);
                if (linkOptions != null) {
                    link.setDepth(linkOptions.getDepth());
                    link.setSubLoc("" + linkOptions.getCateCd());
                }
                break;
            case NPLINK_TYPE_URL:
                link.setType(2);
                break;
            case NPLINK_TYPE_DEAL:
            case NPLINK_TYPE_PROD:
                link.setMode(4);
                link.setType(5);
                // PROD gets depth 1 and DEAL depth 0; both get mode 4, type 5 and any link query.
                if (!NPLINK_TYPE_DEAL.equals(linkType)) {
                    link.setDepth(1);
                } else {
                    link.setDepth(0);
                }
                if (linkOptions != null) {
                    parseQuery(link, linkOptions.getLinkQuery());
                }
                break;
            case NPLINK_TYPE_TOUR:
                link.setType(5);
                link.setMode(6);
                if (linkOptions != null) {
                    parseQuery(link, linkOptions.getLinkQuery());
                }
                break;
            case NPLINK_TYPE_FULL_WEBVIEW:
                link.setType(17);
                link.setMode(4);
                break;
            case NPLINK_TYPE_CATEGORY_GROUP:
            case NPLINK_TYPE_CATEGORY:
                link.setMode(4);
                link.setType(8);
                link.setMenuType(4);
                link.setDepth(!"CATEGORY_GROUP".equals(linkType) ? 1 : 0);
                break;
            case SHOP_LIVE:
                link.setType(24);
                break;
            case PERSONAL_WEBVIEW:
                // Only the sub location is marked; type, mode and depth keep whatever the Link
                // already holds.
                link.setSubLoc(PERSONAL_WEBVIEW);
                break;
            case NPLINK_TYPE_CATALOG:
                link.setMode(8);
                link.setType(5);
                if (linkOptions != null) {
                    parseQuery(link, linkOptions.getLinkQuery());
                }
                break;
            case NPLINK_TYPE_TOTAL_CATALOG:
                link.setMode(9);
                link.setType(5);
                if (linkOptions != null) {
                    parseQuery(link, linkOptions.getLinkQuery());
                }
                break;
            case NPLINK_TYPE_DIRECT_CS:
                link.setType(21);
                break;
            case NPLINK_TYPE_WEBVIEW:
                link.setType(9);
                break;
            case NPLINK_TYPE_APP_CALL:
                link.setType(4);
                setLinkOption(link, linkOptions);
                break;
            case NPLINK_TYPE_HIST_WEBVIEW:
                link.setType(17);
                break;
            // Any type without a case, including an empty string, discards the link.
            default:
                link = null;
                break;
        }
        if (link != null) {
            link.setNpType(linkType);
        }
        return link;
    }

    private static void setLinkOption(Link link, NPLinkOptions linkOptions) {
        if (linkOptions != null) {
            try {
                linkOptions.getTitleInfo();
                linkOptions.getNavigationInfo();
                linkOptions.getSwipeRefreshInfo();
                Gson gson = new Gson();
                // NPLinkOptions is serialized with Gson and read back as Option, so only fields
                // whose JSON names match Option's are carried over. A syntax error is logged, and
                // the option stays unset.
                link.setOption(gson.fromJson(gson.toJson(linkOptions), Option.class));
            } catch (JsonSyntaxException e) {
                Logger.printStackTrace(e);
            }
        }
    }

    private static void parseQuery(Link link, JsonObject linkQuery) {
        // Does nothing for a null link or query. An existing Param, for example one set before
        // getLinkData was called, is kept and given the query; otherwise a new one is created.
        if (link != null && linkQuery != null && linkQuery.isJsonObject()) {
            Param param = link.getParam();
            if (link.getParam() == null) {
                param = new Param();
            }
            param.setQuery(linkQuery);
            link.setParam(param);
        }
    }
}
