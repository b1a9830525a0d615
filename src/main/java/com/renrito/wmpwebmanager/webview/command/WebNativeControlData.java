/*
 * Gson-mapped settings from web content for the native screen: the top button, pull-to-refresh,
 * title bar visibility, back and close buttons, and the title text.
 */
package com.renrito.wmpwebmanager.webview.command;

import com.google.gson.annotations.SerializedName;

public class WebNativeControlData {
    /**
     * All flags are boxed Booleans, so a key absent from the JSON yields null rather than false,
     * letting callers tell an unspecified flag from an explicit false.
     */
    @SerializedName(value="top_button")
    private Boolean topButton;
    @SerializedName(value="enable_pull_to_refresh")
    private Boolean enablePullToRefresh;    // pull to refresh 기능 활성 & 비활성
    @SerializedName(value="show_title")
    private Boolean showTitle;              // 액션 타이틀바의 show 여부.
    @SerializedName(value="back_button")
    private Boolean backButton;             // 액션 타이틀바 back button 여부.
    @SerializedName(value="title_back")
    private Boolean titleBack;
    @SerializedName(value="title_close")
    private Boolean titleClose;             // 액션 타이틀바 close button 여부.
    @SerializedName(value="title_name")
    private String titleName;              // 액션 타이틀명

    public Boolean isTopButton() {
        return topButton;
    }

    public Boolean isEnablePullToRefresh() {
        return enablePullToRefresh;
    }

    public Boolean isShowTitle() {
        return showTitle;
    }

    /**
     * Reads the back_button key, not title_back, which has its own getter.
     */
    public Boolean isShowBackButton() {
        return backButton;
    }

    public Boolean isTitleBack() {
        return titleBack;
    }

    public Boolean isTitleClose() {
        return titleClose;
    }

    public String getTitleName() {
        return titleName;
    }
}
