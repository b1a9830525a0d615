/*
 * Two counters from the review page dashboard, mapped from "writeCount" and "likeAcceptCount"; as
 * primitive ints each reads 0 when its key is missing.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReviewsDashBoard {
	
	@Expose
	@SerializedName("writeCount")
	private int writeCount;
	
	@Expose
	@SerializedName("likeAcceptCount")
	private int likeAcceptCount;

	public int getWriteCount() {
		return writeCount;
	}

	public int getLikeAcceptCount() {
		return likeAcceptCount;
	}
	
}
