/*
 * Turns the JSON response for the pick tab into one WPickData whose list holds a section object
 * for each layout block. On a first load (no previous data), parseJson reads the "order" array and
 * passes each type name to parseListByType. That method builds link lists, promotion banners, a
 * personal-deal marker or the pick list section. Later pages reuse the previous WPickData and
 * append pickBanner entries to its existing WPickListData through parseWPickList, which also
 * overwrites the shared Paging. A request for page 5 instead replaces the trailing pick list
 * section as a whole. parsePersonalDeal is a separate entry point that builds the horizontal and
 * vertical personal-deal rows.
 */
package com.renrito.network.parse;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.data.Deal;
import com.renrito.data.NPLink;
import com.renrito.network.api.data.Paging;
import com.renrito.network.api.data.ad.AdTargetView;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.wpick.AdLink;
import com.renrito.network.api.data.wpick.BrandBanner1;
import com.renrito.network.api.data.wpick.BrandBanner2;
import com.renrito.network.api.data.wpick.BrandBanner3;
import com.renrito.network.api.data.wpick.BrandBanner4;
import com.renrito.network.api.data.wpick.PersonalDeal;
import com.renrito.network.api.data.wpick.PersonalDealData;
import com.renrito.network.api.data.wpick.PersonalDealDataList;
import com.renrito.network.api.data.wpick.PersonalDealItem;
import com.renrito.network.api.data.wpick.WPickBaseType;
import com.renrito.network.api.data.wpick.WPickBrandBanner;
import com.renrito.network.api.data.wpick.WPickData;
import com.renrito.network.api.data.wpick.WPickLinkList;
import com.renrito.network.api.data.wpick.WPickListData;
import com.renrito.network.api.data.wpick.WPickPromotionBanner;
import com.renrito.network.api.data.wpick.WPickReviewIndicator;
import com.renrito.network.api.data.wpick.WPickStoreIndicator;
import com.renrito.network.api.data.wpick.WPickTrendKeyword;
import com.renrito.network.api.data.wpick.WPickWideBanner;
import com.renrito.network.api.data.wpick.WPickYoutube;
import com.renrito.network.common.utils.GsonUtils;

import log.Logger;

import java.util.ArrayList;
import java.util.Set;

/**
 * 와픽 탭
 */
public class ParseWPickList {
    /**
     * These section type names serve as entries of the "order" array and also as member names in
     * the JSON. The public ones are also stored as the type tag of the built section objects.
     */
    public static final String TYPE_TOP = "topBanner";
    public static final String TYPE_BIG = "bigBanner";
    public static final String TYPE_QUICK = "quickBanner";
    public static final String TYPE_WPICK = "wmpPickTabInfo";
    /**
     * The private keys are only matched as the first member name of a promotion or pick banner
     * element, never as an "order" entry.
     */
    private static final String TYPE_WIDEBANNER = "wideBanner";
    private static final String TYPE_AD_VIDEO = "adVideo";
    public static final String TYPE_PROMOTION_BANNER = "promotionBanner";
    public static final String TYPE_TREND_KEYWORD = "trendRecommend";
    private static final String TYPE_YOUTUBE = "youtube";
    public static final String TYPE_PERSONAL_STORE = "storeWishRecommend";
    public static final String TYPE_PERSONAL = "personalDeal";
    public static final String TYPE_VIDEO_BANNER = "videoBanner";
    /**
     * Maps the tab info object onto WPickListData with a fresh Gson instance. A null input or any
     * mapping exception yields an empty WPickListData, so callers always get a non-null object to
     * fill.
     */
    private WPickListData getParsedTabInfo(JsonObject json) {
        if(json == null) return new WPickListData();
        WPickListData target = null;
        try {
            target = new Gson().fromJson(json, WPickListData.class);
        } catch (Exception e) {
            Logger.printStackTrace(e);
            // The stack trace is logged and parsing goes on with an empty section instead of
            // losing the whole tab.
            target = new WPickListData();
        }
        return target;
    }

    /**
     * Unlike parseWideBanner and parseYoutube, this takes the inner "adVideo" object itself rather
     * than the wrapper element. It returns null when that object is missing, so the caller drops
     * the entry.
     */
    private Object parseAdVideo(JsonObject videoElement) {
        if(videoElement != null) {
            AdTargetView target = new AdTargetView();
            target.setAddId(GsonUtils.getAsString(videoElement, "addId", ""));
            target.setName(GsonUtils.getAsString(videoElement, "name", ""));
            // A mode or depth of -1 marks a value that was absent from the JSON.
            target.setMode(GsonUtils.getAsInt(videoElement, "mode", -1));
            target.setDepth(GsonUtils.getAsInt(videoElement, "depth", -1));

            JsonObject landingObj = GsonUtils.getJsonObject(videoElement, "landing");
            // The landing is set only when a landing object is present. A landing without
            // "valueVariation" keeps its type but gets an empty Android link.
            if(GsonUtils.isValidJson(landingObj)) {
                int landingType = GsonUtils.getAsInt(landingObj, "type", -1);
                JsonObject valueVariationObj = GsonUtils.getJsonObject(landingObj, "valueVariation");
                String androidLink = GsonUtils.isValidJson(valueVariationObj) ? GsonUtils.getAsString(valueVariationObj, "android", "") : "";
                target.setLandingInfo(landingType, androidLink);
            }
            // The raw JSON text of the ad is kept on the view object alongside the fields parsed
            // from it.
            target.setJson(videoElement.toString());
            return target;
        }
        return null;
    }

    /**
     * Adds at most one section to target for the given order type. Any type not listed in the
     * switch falls to default and adds nothing, including trendRecommend and storeWishRecommend.
     */
    private void parseListByType(JsonObject json, String type, WPickData target) {
        switch(type) {
            case TYPE_BIG: // 빅배너는 안내려오는게 기본
                // excludeBigBanner defaults to true, so the big banner is skipped unless the JSON
                // explicitly sets it to false. In that case control falls through into the top
                // banner code, which reads the array under "bigBanner" and tags the list with that
                // type.
                if(GsonUtils.getAsBoolean(json, "excludeBigBanner", true)) {
                    break;
                }
                // 제외되지 않은 빅배너는 탑배너와 같이 처리
            case TYPE_TOP:
            {
                JsonArray array = GsonUtils.getJsonArray(json, type);
                // A missing or empty array adds no section at all, rather than an empty link list.
                if(array != null && array.size() > 0) {
                    WPickLinkList linkList = new WPickLinkList();
                    linkList.setType(type);
                    linkList.setLinkList(new ParseNPLink().doParseList(array));
                    target.getList().add(linkList);
                }
            }
            break;
            case TYPE_PROMOTION_BANNER:
            case TYPE_VIDEO_BANNER: {
                JsonArray array = GsonUtils.getJsonArray(json, type);
                // Promotion and video banners share one parser. The section keeps the type it was
                // ordered under.
                parsePromotionBanner(array, type, target);
            }
            break;
            case TYPE_QUICK: {
                JsonArray array = GsonUtils.getJsonArray(json, type);
                if(array != null && array.size() > 0) {
                    WPickLinkList linkList = new WPickLinkList();
                    linkList.setType(type);
                    linkList.setLinkList(new ParseNPLink().doParseList(array));
                    target.getList().add(linkList);
                }
            }
            break;
            case TYPE_PERSONAL: {
                // Only the position, section and template of the personal deal block are stored
                // here. Its deals come later through parsePersonalDeal.
                JsonObject perElement = GsonUtils.getJsonObject(json, TYPE_PERSONAL);
                if(perElement != null) {
                    PersonalDeal deal = new PersonalDeal();
                    deal.setType(TYPE_PERSONAL);
                    deal.setPosition(GsonUtils.getAsInt(perElement, "position", -1));
                    deal.setSection(GsonUtils.getAsString(perElement, "section", ""));
                    deal.setTmpl(GsonUtils.getAsString(perElement, "tmpl", ""));
                    target.getList().add(deal);
                }
            }
            break;
            case TYPE_WPICK: {
                JsonObject wpickObj = GsonUtils.getJsonObject(json, type);
                // The "wmpPickTabInfo" object becomes one WPickListData appended after any
                // sections already added from earlier "order" entries.
                parseWPickAllList(wpickObj, type, target);
            }
            break;
            default:
            break;
        }
    }

    /**
     * Builds one WPickPromotionBanner from a non-empty array and always adds it to target, even
     * when none of its elements produce an item.
     */
    private void parsePromotionBanner(JsonArray array, String type, WPickData target) {
        if(array != null && array.size() > 0) {
            ArrayList<Object> pbList = new ArrayList<>();
            WPickPromotionBanner banner = new WPickPromotionBanner(pbList);
            banner.setType(type);
            for(int i =0; i < array.size(); i++) {
                // Each element is expected to be an object whose first member name says what it
                // holds. Gson keeps members in document order, so only the first key written in
                // the JSON counts.
                JsonObject pbJson = array.get(i).getAsJsonObject();
                Set<String> keys = pbJson.keySet();
                if(!keys.isEmpty()) {
                    String key = (String)keys.toArray()[0];

                    Object object = null;
                    // Keys other than wideBanner, adVideo and youtube leave object null, so those
                    // elements are skipped silently.
                    switch(key) {
                        case TYPE_WIDEBANNER:
                            object = parseWideBanner(pbJson); break;
                        case TYPE_AD_VIDEO:
                            // adVideo passes the unwrapped inner object, while the two other
                            // parsers receive the whole element and unwrap it themselves.
                            object = parseAdVideo(GsonUtils.getJsonObject(pbJson, key)); break;
                        case TYPE_YOUTUBE:
                            object = parseYoutube(pbJson); break;
                    }
                    if(object != null) {
                        pbList.add(object);
                    }
                }
            }
            target.getList().add(banner);
        }
    }

    /**
     * The order of steps matters here. Gson fills the section's own fields first, then the type is
     * set, then the pickBanner entries are appended to its data. The section is added to target
     * last, so it becomes the final list entry that parseJsonTabList later looks for.
     */
    private void parseWPickAllList(JsonObject json, String type, WPickData target) {
        WPickListData targetTabInfo = getParsedTabInfo(json);
        targetTabInfo.setType(type);
        parseWPickList(json, targetTabInfo, target);
        target.getList().add(targetTabInfo);
    }

    /**
     * Appends one item per recognized pickBanner element to pickData's data list and then
     * overwrites target's shared Paging. On later pages this means items accumulate in the same
     * section across calls.
     */
    private void parseWPickList(JsonObject json, WPickListData pickData, WPickData target) {
        JsonArray bannerArray = GsonUtils.getJsonArray(json, "pickBanner");
        if(bannerArray != null) {
            ArrayList<Object> dataArray = pickData.getData();
            for(int i = 0; i < bannerArray.size(); i++) {
                JsonObject bannerElement = bannerArray.get(i).getAsJsonObject();
                Set<String> keys = bannerElement.keySet();
                if(!keys.isEmpty()) {
                    // As with promotion banners, the first member name in document order chooses
                    // the item kind.
                    String key = (String)keys.toArray()[0];

                    Object object = null;
                    switch (key) {
                        case TYPE_AD_VIDEO:
                            object = parseAdVideo(GsonUtils.getJsonObject(bannerElement, key)); break;
                        case "adLink": {
                            JsonObject linkObj = GsonUtils.getJsonObject(bannerElement, key);
                            if(linkObj != null) {
                                AdLink adLink = new AdLink();
                                // When the server omits them, a built-in default ad label and
                                // tooltip text are used.
                                adLink.setAdText(GsonUtils.getAsString(linkObj, "adText", "광고"));
                                adLink.setAdToolTip(GsonUtils.getAsString(linkObj, "adToolTip", "광고를 구매한 상품으로 판매자의 광고 구매금액과 고객님의 구매타입을 고려하여 노출됩니다."));
                                JsonObject pDealElement = GsonUtils.getJsonObject(linkObj, "link");
                                // An adLink without a "link" object is still added, just without a
                                // link.
                                if(pDealElement != null) {
                                    Link tmpLink =  ParseNPLink.doParse(pDealElement);
                                    adLink.setLink(tmpLink);
                                }
                                object = adLink;
                            }
                        } break;
                        case "youtube":
                            object = parseYoutube(bannerElement);
                            break;
                        case "brandBanner":
                        {
                            JsonObject brand = GsonUtils.getJsonObject(bannerElement, key);
                            // Breaking here leaves object null, so the element adds nothing.
                            if(brand == null) break;

                            String type = GsonUtils.getAsString(brand, "type", "");
                            WPickBrandBanner brandBanner;
                            // Only BND1 to BND4 are accepted, in any letter case. Any other brand
                            // banner type leaves the switch with object null, and the element is
                            // dropped.
                            if (type.equalsIgnoreCase("BND1")) {
                                brandBanner = new BrandBanner1();
                            } else if (type.equalsIgnoreCase("BND2")) {
                                brandBanner = new BrandBanner2();
                            } else if (type.equalsIgnoreCase("BND3")) {
                                brandBanner = new BrandBanner3();
                            } else if (type.equalsIgnoreCase("BND4")) {
                                brandBanner = new BrandBanner4();
                            } else {
                                break;
                            }
                            brandBanner.setType(type);
                            brandBanner.setMainTitle(GsonUtils.getAsString(brand, "mainTitle", ""));
                            brandBanner.setSubTitle(GsonUtils.getAsString(brand, "subTitle", ""));
                            brandBanner.setTitle(GsonUtils.getAsString(brand, "title", ""));
                            brandBanner.setLogo(GsonUtils.getAsString(brand, "logo", ""));
                            brandBanner.setLogoImgUrl(GsonUtils.getAsString(brand, "logoImgUrl", ""));

                            // BND4 banners never read a banner-level link or button text. The
                            // other three read both from "link" and from "link.option".
                            if(brandBanner.getType() != null && !brandBanner.getType().equalsIgnoreCase("BND4")) {
                                JsonObject linkObj = GsonUtils.getJsonObject(brand, "link");
                                if (linkObj != null) {
                                    brandBanner.setLink(ParseNPLink.convertToLink(GsonUtils.fromJson(linkObj, NPLink.class)));
                                    JsonObject optionElement = GsonUtils.getJsonObject(linkObj, "option");
                                    if(optionElement != null) {
                                        // The button label is read only when the link carries an
                                        // "option" object.
                                        brandBanner.setBtnText(GsonUtils.getAsString(optionElement, "buttonNm", ""));
                                    }
                                }
                            }

                            JsonArray itemArray = GsonUtils.getJsonArray(brand, "itemList");
                            // The brand banner is emitted only when itemList has at least one
                            // entry. With an empty or missing list, object stays null and the
                            // whole banner is dropped.
                            if(itemArray != null && itemArray.size() > 0) {
                                for(int j = 0; j < itemArray.size(); j++) {
                                    JsonObject itemElement = itemArray.get(j).getAsJsonObject();
                                    Set<String> itemKeys = itemElement.keySet();
                                    if(!itemKeys.isEmpty()) {
                                        // Each item is a link or a deal, chosen by its first key.
                                        // Other keys and null parse results are skipped without
                                        // affecting the rest of the list.
                                        String itemKey = (String) itemKeys.toArray()[0];
                                        if(itemKey.equals("link")) {
                                            Link tmpLink = ParseNPLink.doParse(GsonUtils.getJsonObject(itemElement, itemKey));
                                            if(tmpLink != null) {
                                                brandBanner.getData().add(tmpLink);
                                            }
                                        } else if(itemKey.equals("deal")) {
                                            Deal tmpDeal = ParseNPDeal.doParse(GsonUtils.getJsonObject(itemElement, itemKey));
                                            if(tmpDeal != null) {
                                                brandBanner.getData().add(tmpDeal);
                                            }
                                        }
                                    }
                                }
                                object = brandBanner;
                            }
                        }
                        break;
                        case "appReview": {
                            // appReview, storeWishRecommend and trendRecommend only add an empty
                            // marker object that holds the slot in the list. Nothing is read from
                            // their JSON.
                            object = new WPickReviewIndicator();
                        } break;
                        case "wideBanner":
                        {
                            // parseWideBanner returns null unless the banner has a non-empty
                            // itemList, and in that case nothing is added.
                            object = parseWideBanner(bannerElement);
                        } break;
                        case "link":
                        {
                            // A null result from ParseNPLink or ParseNPDeal is filtered out by the
                            // null check after the switch.
                            Link link = ParseNPLink.doParse(GsonUtils.getJsonObject(bannerElement, key));
                            object = link;
                        } break;
                        case "deal":
                        {
                            Deal deal = ParseNPDeal.doParse(GsonUtils.getJsonObject(bannerElement, key));
                            object = deal;
                        } break;
                        case "personalDeal":
                        {
                            JsonObject pDealElement = GsonUtils.getJsonObject(bannerElement, key);
                            if(pDealElement != null) {
                                // Unlike the personalDeal order section, this copy is given no
                                // type.
                                PersonalDeal deal = new PersonalDeal();
                                deal.setPosition(GsonUtils.getAsInt(pDealElement, "position", -1));
                                deal.setSection(GsonUtils.getAsString(pDealElement, "section", ""));
                                deal.setTmpl(GsonUtils.getAsString(pDealElement, "tmpl", ""));
                                object = deal;
                            }
                        } break;
                        case "storeWishRecommend": {
                            object = new WPickStoreIndicator();
                        } break;
                        case TYPE_TREND_KEYWORD:
                            object = new WPickTrendKeyword();
                        break;
                        default:
                            // Unknown keys skip straight to the next element without reaching the
                            // add step.
                            continue;
                    }

                    if(object != null) {
                        dataArray.add(object);
                    }
                }
            }
        }


        // Paging is read whether or not pickBanner was present. When a field is missing, the next
        // URL becomes empty and page, total pages and total count default to 1, while the page
        // size is always fixed at 20. For example, {"page":2,"totalPage":3} yields page 2 of 3, a
        // total count of 1 and an empty next URL.
        JsonObject pObj = GsonUtils.getJsonObject(json, "paging");
        Paging paging = target.getPaging();
        paging.setNext(GsonUtils.getAsString(pObj, "nextUrl", ""));
        paging.setPage(GsonUtils.getAsInt(pObj, "page", 1));
        paging.setTotalPage(GsonUtils.getAsInt(pObj, "totalPage", 1));
        paging.setTotalCount(GsonUtils.getAsInt(pObj, "totalCount", 1));
        paging.setPerPage(20);
    }

    /**
     * Takes the wrapper element and unwraps "wideBanner". It returns a banner only when the inner
     * object exists and itemList has at least one entry, and null otherwise.
     */
    private WPickWideBanner parseWideBanner(JsonObject bannerElement) {
        JsonObject wideElement = GsonUtils.getJsonObject(bannerElement, "wideBanner");
        if(wideElement != null) {
            WPickWideBanner wideBanner = new WPickWideBanner();
            wideBanner.setBannerNo(GsonUtils.getAsInt(wideElement, "bannerNo", 0));
            // A missing type defaults to "TEXT". Only "IMG", in any letter case, enables the
            // background block.
            wideBanner.setType(GsonUtils.getAsString(wideElement, "type", "TEXT"));
            wideBanner.setTitle(GsonUtils.getAsString(wideElement, "title", ""));
            if(wideBanner.getType() != null && wideBanner.getType().equalsIgnoreCase("IMG")) {
                JsonObject link = GsonUtils.getJsonObject(wideElement, "link");
                if(link != null) {
                    WPickWideBanner.Background background = new WPickWideBanner.Background();
                    background.setLink(ParseNPLink.convertToLink(GsonUtils.fromJson(link, NPLink.class)));
                    JsonObject optionElement = GsonUtils.getJsonObject(link, "option");
                    // The background is attached only when the link has an "option" object. An IMG
                    // banner whose link has no option keeps no background, even though the link
                    // was parsed.
                    if(optionElement != null) {
                        background.setArrowImg(GsonUtils.getAsString(optionElement, "arrowIconUrl", ""));
                        background.setBtnColor(GsonUtils.getAsString(optionElement, "buttonBgColor", ""));
                        background.setBtnText(GsonUtils.getAsString(optionElement, "buttonNm", ""));
                        background.setBgColor(GsonUtils.getAsString(optionElement, "imgBgColor", ""));
                        wideBanner.setBackground(background);
                    }
                }
            }

            JsonArray itemArray = GsonUtils.getJsonArray(wideElement, "itemList");
            if(itemArray != null && itemArray.size() > 0) {
                for(int j = 0; j < itemArray.size(); j++) {
                    JsonObject itemElement = itemArray.get(j).getAsJsonObject();
                    Set<String> itemKeys = itemElement.keySet();
                    // Items use the same first-key rule as brand banners. Only "link" and "deal"
                    // are kept, and null parses are dropped.
                    if(itemKeys.size() > 0) {
                        String itemKey = (String) itemKeys.toArray()[0];
                        if(itemKey.equals("link")) {
                            Link tmpLink = ParseNPLink.doParse(GsonUtils.getJsonObject(itemElement, itemKey));
                            if(tmpLink != null) {
                                wideBanner.getData().add(tmpLink);
                            }
                        }
                        else if(itemKey.equals("deal")) {
                            Deal tmpDeal = ParseNPDeal.doParse(GsonUtils.getJsonObject(itemElement, itemKey));
                            if(tmpDeal != null) {
                                wideBanner.getData().add(tmpDeal);
                            }
                        }
                    }
                }
                return wideBanner;
            }
        }
        return null;
    }

    /**
     * Unwraps "youtube" from the given element and returns null when it is absent. The link and
     * the deal are both optional and are set only when their objects exist.
     */
    private WPickYoutube parseYoutube(JsonObject element) {
        WPickYoutube youtube = null;
        JsonObject yObj = GsonUtils.getJsonObject(element, "youtube");
        if(yObj != null) {
            youtube = new WPickYoutube();
            youtube.setType(GsonUtils.getAsString(yObj, "type", ""));
            youtube.setVideoId(GsonUtils.getAsString(yObj, "videoId", ""));
            youtube.setMainTitle(GsonUtils.getAsString(yObj, "mainTitle", ""));
            youtube.setSubTitle(GsonUtils.getAsString(yObj, "subTitle", ""));

            JsonObject lElement = GsonUtils.getJsonObject(yObj, "link");
            if(lElement != null) {
                Link tmpLink = ParseNPLink.doParse(lElement);
                youtube.setLink(tmpLink);
            }
            JsonObject dElement = GsonUtils.getJsonObject(yObj, "deal");
            if(dElement != null) {
                Deal deal = ParseNPDeal.doParse(dElement);
                youtube.setDeal(deal);
            }
        }
        return youtube;
    }

    /**
     * 와픽 탭은 따로 업데이트를 위해 구분
     */
    public WPickData parseJson(JsonObject json, WPickData prevData, int requestPage) {
        // Page 5 is routed to parseJsonTabList, which rebuilds the pick list section instead of
        // appending to it.
        if(requestPage == 5) {
            return parseJsonTabList(json, prevData);
        }

        WPickData target = null;
        // With previous data, only the pick list part of the response is read. The first
        // WPickListData found in the list receives the new items, and one of type wmpPickTabInfo
        // is created and appended if none exists. Other sections, "order" and newImgUrl are not
        // reparsed.
        if (prevData != null) {
            target = prevData;

            WPickListData pickData = null;
            ArrayList<WPickBaseType> list = target.getList();
            for(int i=0; i < list.size(); i++){
                if(list.get(i) instanceof WPickListData){
                    pickData = (WPickListData)list.get(i);
                    break;
                }
            }
            if(pickData == null) {
                pickData = new WPickListData();
                pickData.setType(TYPE_WPICK);
                list.add(pickData);
            }
            JsonObject wpickObj = GsonUtils.getJsonObject(json, "wmpPickTabInfo");
            // This appends to pickData and updates the Paging of the same WPickData that is
            // returned.
            parseWPickList(wpickObj, pickData, target);
            return target;
        } else {
            target = new WPickData();
        }

        // A first load starts from an empty WPickData. Sections are then added in exactly the
        // sequence of "order". For example, ["topBanner","bigBanner","wmpPickTabInfo"] with
        // excludeBigBanner absent gives a top banner list followed by the pick list section.
        target.setNewIconUrl(GsonUtils.getAsString(json, "newImgUrl", ""));

        JsonArray orderArray = GsonUtils.getJsonArray(json, "order");
        for(int j = 0; j < orderArray.size(); j++){
            String type = orderArray.get(j).getAsString();
            parseListByType(json, type, target);
        }

        return target;
    }

    /**
     * prevData must be non-null and have at least one section. The replacement happens only when
     * the last section is a WPickListData; otherwise prevData is returned unchanged.
     */
    public WPickData parseJsonTabList(JsonObject json, WPickData prevData) {
        if((prevData.getList().get(prevData.getList().size()-1)) instanceof WPickListData) {
            // Removing the old section before parseWPickAllList appends the new one keeps the pick
            // list in the last position, along with its freshly parsed data and paging.
            prevData.getList().remove(prevData.getList().size()-1); // 마지막 리스트 제거

            JsonObject wObj = GsonUtils.getJsonObject(json, TYPE_WPICK);
            parseWPickAllList(wObj, TYPE_WPICK, prevData);
        }
        return prevData;
    }

    /**
     * Builds one PersonalDealData per array entry whose scrollType is exactly "H" or "V" and which
     * has a "data" array. Entries with any other scroll type or without data are ignored.
     */
    public PersonalDealDataList parsePersonalDeal(JsonArray array, boolean isEmptyPermitted) {
        PersonalDealDataList parseEntity = new PersonalDealDataList();
        if(array != null) {
            for(int i =0; i < array.size(); i++) {
                JsonObject jse = array.get(i).getAsJsonObject();
                String ScrollType = GsonUtils.getAsString(jse, "scrollType", "");
                if(ScrollType.equals("H") ||
                        ScrollType.equals("V")) {
                    JsonArray IDArray = GsonUtils.getJsonArray(jse, "data");
                    if(IDArray != null) {
                        // An empty data array is skipped unless isEmptyPermitted is set. For
                        // example, an H entry with two deals and a V entry with an empty array
                        // give one row of two items when empty rows are not permitted, and two
                        // rows when they are.
                        if(!isEmptyPermitted && IDArray.size() == 0) continue; // 빈값 허용이 아니면 패스
                        PersonalDealData data = new PersonalDealData();
                        data.setScrollType(ScrollType);
                        String text = null;
                        // Only horizontal rows read text, adText, adToolTip and idx. For "V", text
                        // stays null, so every item in a vertical row gets a null text.
                        if(ScrollType.equals("H")) {
                            text = GsonUtils.getAsString(jse, "text", "");
                            data.setText(text);
                            data.setAdText(GsonUtils.getAsString(jse, "adText", ""));
                            data.setAdToolTip(GsonUtils.getAsString(jse, "adToolTip", ""));
                            data.setIdx(GsonUtils.getAsInt(jse, "idx", -1));
                        }
                        // The ad log URL and its timeout are read for both scroll types,
                        // defaulting to empty and 0.
                        String adBaseLogUrl = GsonUtils.getAsString(jse, "adBaseLogUrl", "");
                        int adLogTimeOut = GsonUtils.getAsInt(jse, "adLogTimeOut", 0);
                        data.setAdBaseLogUrl(adBaseLogUrl);
                        data.setAdLogTimeOut(adLogTimeOut);
                        for(int j=0; j < IDArray.size(); j++) {
                            JsonObject dealObj = IDArray.get(j).getAsJsonObject();

                            PersonalDealItem resData = new PersonalDealItem();

                            Deal item = ParseNPDeal.doParse(dealObj);
                            resData.setNpDeal(item);

                            int idx = GsonUtils.getAsInt(dealObj, "idx", -1);
                            resData.setIdx(idx);

                            // Gson's getAsJsonObject returns null for a missing "ad" member, so
                            // items without one keep whatever ad values PersonalDealItem starts
                            // with.
                            JsonObject adObj = dealObj.getAsJsonObject("ad");
                            if(adObj != null) {
                                resData.getAd().setApt(GsonUtils.getAsString(adObj, "apt", ""));
                                resData.getAd().setAddId(GsonUtils.getAsString(adObj, "addId", ""));
                            }
                            resData.setTraceCode(GsonUtils.getAsString(dealObj, "traceCode", ""));
                            // Each item repeats its row's header text, so the text is available
                            // per deal as well as on the row.
                            resData.setText(text);
                            data.getData().add(resData);
                        }

                        parseEntity.getPersonalDealData().add(data);
                    }
                }
            }
        }
        return parseEntity;
    }
}
