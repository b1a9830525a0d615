/*
 * Flat Gson target for a single review's full detail. It holds the deal with two sets of one-cut
 * image URL and size, the order and chosen option, rating, like and favorite state, text, date,
 * author, attached files, and the action links and dialogs. No field has a setter. Missing
 * primitive ids, sizes and counts fall back to 0 or false, while missing strings and lists fall
 * back to null.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.ActionLinkList;
import com.renrito.network.api.data.customerreview.DialogList;

import java.util.ArrayList;

public class ReviewDetailData {

    @Expose
    @SerializedName("actionLinkList")
    private ArrayList<ActionLinkList> actionLinkList;
    @Expose
    @SerializedName("dialogList")
    private ArrayList<DialogList> dialogList;
    /**
     * The app and non-app one-cut images each come as a URL plus separate width and height ints.
     * For a 720 by 720 image the ratio is 1.0. A missing width reads 0, so height divided by width
     * gives Infinity in float math or throws ArithmeticException in int math.
     */
    @Expose
    @SerializedName("dealAppOnecutImageUrl")
    private String dealAppOnecutImageUrl;
    @Expose
    @SerializedName("dealAppOnecutImageWidth")
    private int dealAppOnecutImageWidth;
    @Expose
    @SerializedName("dealAppOnecutImageHeight")
    private int dealAppOnecutImageHeight;
    @Expose
    @SerializedName("dealOnecutImageUrl")
    private String dealOnecutImageUrl;
    @Expose
    @SerializedName("dealOnecutImageWidth")
    private int dealOnecutImageWidth;
    @Expose
    @SerializedName("dealOnecutImageHeight")
    private int dealOnecutImageHeight;
    /**
     * dealId, optionId and orderId are primitive longs, so a missing id shows up as 0, never null.
     * Code that needs to know whether an id came back must check for 0.
     */
    @Expose
    @SerializedName("dealId")
    private long dealId;
    @Expose
    @SerializedName("dealName")
    private String dealName;
    @Expose
    @SerializedName("isFavorited")
    private boolean isFavorited;
    @Expose
    @SerializedName("likeCount")
    private int likeCount;
    @Expose
    @SerializedName("optionId")
    private long optionId;
    @Expose
    @SerializedName("optionValue")
    private String optionValue;
    @Expose
    @SerializedName("orderId")
    private long orderId;
    @Expose
    @SerializedName("orderSatisfaction")
    private int orderSatisfaction;
    @Expose
    @SerializedName("regDate")
    private String regDate;
    @Expose
    @SerializedName("reviewContent")
    private String reviewContent;
    @Expose
    @SerializedName("reviewFileInfoDtoList")
    private ArrayList<ReviewFileInfo> reviewFileInfos;
    @Expose
    @SerializedName("reviewSeq")
    private long reviewSeq;
    @Expose
    @SerializedName("reviewUserId")
    private String reviewUserId;

    public ArrayList<ActionLinkList> getActionLinkList() {
        return actionLinkList;
    }

    public ArrayList<DialogList> getDialogList() {
        return dialogList;
    }

    public String getDealAppOnecutImageUrl() {
        return dealAppOnecutImageUrl;
    }

    public int getDealAppOnecutImageWidth() {
        return dealAppOnecutImageWidth;
    }

    public int getDealAppOnecutImageHeight() {
        return dealAppOnecutImageHeight;
    }

    public String getDealOnecutImageUrl() {
        return dealOnecutImageUrl;
    }

    public int getDealOnecutImageWidth() {
        return dealOnecutImageWidth;
    }

    public int getDealOnecutImageHeight() {
        return dealOnecutImageHeight;
    }

    public long getDealId() {
        return dealId;
    }

    public String getDealName() {
        return dealName;
    }

    public boolean isFavorited() {
        return isFavorited;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public long getOptionId() {
        return optionId;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getOrderSatisfaction() {
        return orderSatisfaction;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    /**
     * Returns the parsed list itself, so a caller's changes show in this object too. The result is
     * null when the response had no reviewFileInfoDtoList.
     */
    public ArrayList<ReviewFileInfo> getReviewFileInfos() {
        return reviewFileInfos;
    }

    public long getReviewSeq() {
        return reviewSeq;
    }

    public String getReviewUserId() {
        return reviewUserId;
    }
}
