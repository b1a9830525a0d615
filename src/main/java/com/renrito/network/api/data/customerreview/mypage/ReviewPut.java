/*
 * Gson model for the reply to a review update, pairing the "data" object with the review's
 * resulting content and image and a separate "status" block.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.Status;

public class ReviewPut {
	
	@Expose
	@SerializedName("data")
	private ReviewPutData data;
	
	@Expose
	@SerializedName("status")
	private Status status;
	
	public ReviewPutData getData() {
		return data;
	}
	
	public Status getStatus() {
		return status;
	}
	
	
}
