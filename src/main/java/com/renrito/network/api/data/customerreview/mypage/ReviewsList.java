/*
 * One page of the user's reviews: the "list" entries plus the Paging data that places them in the
 * whole result.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.Paging;

import java.util.ArrayList;

public class ReviewsList {
	
	@Expose
	@SerializedName("list")
	private ArrayList<ReviewsLists> list;
	
	@Expose
	@SerializedName("paging")
	private Paging paging;
	
	public ArrayList<ReviewsLists> getList() {
		return list;
	}
	
	public Paging getPaging() {
		return paging;
	}

	/**
	 * The only setter here, letting a caller swap the Paging block without touching the loaded
	 * entries.
	 */
	public void setPaging(Paging paging) {
		this.paging = paging;
	}
	
}
