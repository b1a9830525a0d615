package com.renrito.network.api;

/**
 * <p>
 * <b>검색 API 도메인 및 관련 정보</b>
 * </p>
 */
public class ApiSearch {
    /**
     * Shared static constant, the same for every instance.
     */
    public static final String API_VERSION_AUTO_KEYWORD			= "1.2.0";		//	API 연동 버전

    /**
     * Fields start as "" rather than null, so getters return "" until a setter runs. Setters store
     * whatever they receive, including null.
     */
    private String domainApiAutoSearch				= "";			//	Domain API URL
    private String domainApiHotKeyword				= "";			//	Domain API URL
    private String todayShipWmpplusImageAndroid 	= "";		    //	오늘출발 이미지 주소
    private String wonderShipCaption 				= "";			//	원더배송 배너 주소
    private String adMessage			            = "";			//	상단 광고메세지
    private String newItemBannerUrl		            = ""; 			//	신상엔터 배너

    /**
     * <p>
     * <b>광고메세지를 조회</b>
     * </p>
     *
     * @return adMessage
     */
    public String getAdMessage() {
        return adMessage;
    }

    /**
     * <p>
     * <b>연관검색어 API 도메인을 조회</b>
     * </p>
     *
     * @return domainApiAutoSearch
     */
    public String getDomainApiAutoSearch() {
        return domainApiAutoSearch;
    }

    public String getDomainApiHotKeyword() {
        return domainApiHotKeyword;
    }

    public String getNewItemBannerUrl() {
        return newItemBannerUrl;
    }

    public String getTodayShipWmpplusImageAndroid() {
        return todayShipWmpplusImageAndroid;
    }

    public String getWonderShipCaption() {
        return wonderShipCaption;
    }

    public void setAdMessage(String adMessage) {
        this.adMessage = adMessage;
    }

    public void setDomainApiAutoSearch(String domainApiAutoSearch) {
        this.domainApiAutoSearch = domainApiAutoSearch;
    }

    public void setDomainApiHotKeyword(String domainApiHotKeyword) {
        this.domainApiHotKeyword = domainApiHotKeyword;
    }

    public void setNewItemBannerUrl(String newItemBannerUrl) {
        this.newItemBannerUrl = newItemBannerUrl;
    }

    public void setTodayShipWmpplusImageAndroid(String todayShipWmpplusImageAndroid) {
        this.todayShipWmpplusImageAndroid = todayShipWmpplusImageAndroid;
    }

    public void setWonderShipCaption(String wonderShipCaption) {
        this.wonderShipCaption = wonderShipCaption;
    }
}
