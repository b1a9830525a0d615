/*
 * Payload of the user's review page, bundling dashboard counters, the paged review list, a block
 * notice, action link and dialog lists and a share switch; Gson fills it and callers only read it.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.ActionLinkList;
import com.renrito.network.api.data.customerreview.DialogList;

import java.util.ArrayList;

public class ReviewsData {

	/**
	 * The JSON key is "reviewDashBoard" while the field and getter say reviewsDashBoard; the field
	 * can be renamed but the key must stay as written.
	 */
	@Expose
	@SerializedName("reviewDashBoard")
	private ReviewsDashBoard reviewsDashBoard;
	
	/**
	 * These lists have no initializer, so an absent key leaves them null and callers must check
	 * before iterating.
	 */
	@Expose
	@SerializedName("actionLinkList")
	private ArrayList<ActionLinkList> actionLinkList;

	@Expose
	@SerializedName("blockContent")
	private BlockContent blockContent;
	
	@Expose
	@SerializedName("reviewList")
	private ReviewsList reviewList;
	
	@Expose
	@SerializedName("dialogList")
	private ArrayList<DialogList> dialogList;

	@Expose
	@SerializedName("useSnsShare")
	private boolean useSnsShare;
	
	public ArrayList<ActionLinkList> getActionLinkList() {
		return actionLinkList;
	}

	public BlockContent getBlockContent() {
		return blockContent;
	}

	public ArrayList<DialogList> getDialogList() {
		return dialogList;
	}
	
	public ReviewsList getReviewList() {
		return reviewList;
	}
	
	public ReviewsDashBoard getReviewsDashBoard() {
		return reviewsDashBoard;
	}

	public boolean getUseSnsShare() {
		return useSnsShare;
	}

}
