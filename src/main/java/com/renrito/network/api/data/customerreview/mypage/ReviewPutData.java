/*
 * Review text and thumbnail image returned inside a review update reply, read by Gson from
 * "content" and "thumbImage" and exposed through getters only.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.deal.Images;

import java.io.Serializable;

public class ReviewPutData implements Serializable {
	
	/**
	 * Fixed so serialized copies stay readable after unrelated edits; writing an instance also
	 * needs Images to be Serializable.
	 */
	private static final long serialVersionUID = 1002L;
	
	@Expose
	@SerializedName("content")
	private String content;
	
	@Expose
	@SerializedName("thumbImage")
	private Images thumbImage;
	
	public String getContent() {
		return content;
	}
	
	public Images getThumbImage() {
		return thumbImage;
	}
	
}
