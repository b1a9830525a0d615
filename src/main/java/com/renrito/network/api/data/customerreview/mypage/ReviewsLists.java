/*
 * One review row on the user's review page, with its sequence number, text, thumbnail, flags,
 * registration date, satisfaction score and order info, read by Gson.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.OrderInfo;
import com.renrito.network.api.data.deal.Images;

public class ReviewsLists {
	
	@Expose
	@SerializedName("reviewSeq")
	private long reviewSeq;
	
	@Expose
	@SerializedName("thumbImage")
	private Images thumbImage;
	
	@Expose
	@SerializedName("content")
	private String content;
	
	/**
	 * Both flags are primitives, so a missing "isAdult" or "isBlocked" key reads as false.
	 */
	@Expose
	@SerializedName("isAdult")
	private boolean isAdult;
	
	@Expose
	@SerializedName("isBlocked")
	private boolean isBlocked;
	
	@Expose
	@SerializedName("regDate")
	private String regDate;

	@Expose
	@SerializedName("orderSatisfaction")
	private int orderSatisfaction;
	
	@Expose
	@SerializedName("orderInfo")
	private OrderInfo orderInfo;
	
	
	public String getContent() {
		return content;
	}

	/**
	 * content is the only field with a setter, so callers can replace the shown text after loading
	 * while every other field keeps its JSON value.
	 */
	public void setContent(String content) {
		this.content = content;
	}

	public boolean getIsAdult() {
		return isAdult;
	}

	public boolean getIsBlocked() {
		return isBlocked;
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

	public long getReviewSeq() {
		return reviewSeq;
	}

	public Images getThumbImage() {
		return thumbImage;
	}

}
