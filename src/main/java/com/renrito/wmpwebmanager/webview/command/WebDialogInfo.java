/*
 * Gson-mapped description of a dialog requested by web content: a title, a message, and a label
 * plus a javascript string for each of the positive and negative buttons. The fields are filled
 * only by deserialisation, so a key missing from the JSON leaves its getter returning null.
 */
package com.renrito.wmpwebmanager.webview.command;

import com.google.gson.annotations.SerializedName;

public class WebDialogInfo {
    @SerializedName(value="title")
    private String title;
    @SerializedName(value="message")
    private String message;
    @SerializedName(value="positive_value")
    private String positive_value;
    @SerializedName(value="positive_javascript")
    private String positive_javascript;
    @SerializedName(value="negative_value")
    private String negative_value;
    @SerializedName(value="negative_javascript")
    private String negative_javascript;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPositive_value() {
        return positive_value;
    }

    public String getPositive_javascript() {
        return positive_javascript;
    }

    public String getNegative_value() {
        return negative_value;
    }

    public String getNegative_javascript() {
        return negative_javascript;
    }
}
