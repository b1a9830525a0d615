/*
 * Holds one review row from the detail list: its text, images, order option, rating, like count
 * and owner and report flags as Gson fills them, plus an adult flag that the caller sets. The like
 * count and favorite state have setters, so a row can be changed in place without parsing again.
 */
package com.renrito.network.api.data.customerreview.detail;

import com.google.gson.annotations.Expose;
import com.renrito.network.api.data.customerreview.OrderInfo;
import com.renrito.network.api.data.deal.Images;

/**
 * selected reviewList >> item
 *
 * @discription 상품평 상세 응답 아이템 데이터
 */
public class ListItem {

    /**
     * content : 잘 받았어요~~
     * image: {
     *   height : 0,
     *   width : 0
     * }
     * isFavorited : true,
     * isMine : true,
     * orderInfo : [{"optionId":11,"optionValue":"11111111"}]
     * orderSatisfaction : 3,
     * reviewLikeCount : 15,
     * thumbImage : {
     *  height : 0,
     *  width : 0
     * }
     */

    @Expose private String content;
    @Expose private Images image;
    @Expose private boolean isFavorited;
    @Expose private boolean isMine;
    private boolean isAdult;
    @Expose private OrderInfo orderInfo;
    @Expose private int orderSatisfaction;
    @Expose private String regDate;
    /**
     * The field is boxed, so an absent key leaves it null. getReviewLikeCount then returns null,
     * and unboxing that into an int throws NullPointerException.
     */
    @Expose private Integer reviewLikeCount;
    @Expose private Images thumbImage;
    @Expose private String userId;
    @Expose private Long reviewSeq;
    @Expose private boolean isReported;

    public String getContent() {
        return content;
    }

    public Images getImage() {
        return image;
    }

    public boolean isFavorited() {
        return isFavorited;
    }

    public void setFavorited(boolean favorited) {
        isFavorited = favorited;
    }

    public boolean isMine() {
        return isMine;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public int getOrderSatisfaction() {
        return orderSatisfaction;
    }

    public String getRegDate() {
        return regDate;
    }

    public Integer getReviewLikeCount() { return reviewLikeCount; }

    /**
     * Takes a primitive int and boxes it, so after this call the count is never null.
     */
    public void setReviewLikeCount(int reviewLikeCount) { this.reviewLikeCount = reviewLikeCount; }

    public Images getThumbImage() {
        return thumbImage;
    }

    public String getUserId() {
        return userId;
    }

    public Long getReviewSeq() {
        return reviewSeq;
    }

    public boolean isReported() {
        return isReported;
    }

    public boolean isAdult() { return isAdult; }

    public void setIsAdult(boolean isAdult) { this.isAdult = isAdult; }
}
