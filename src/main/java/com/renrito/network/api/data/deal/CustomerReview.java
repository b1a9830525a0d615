/*
 * Review summary for a deal: count, satisfaction, one ActionLinkList object and a point-saving
 * switch, with JSON keys equal to the field names.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.renrito.network.api.data.customerreview.ActionLinkList;

public class CustomerReview {
	
	/**
	 * count and satisfaction are boxed, so absent keys give null and unboxing them throws
	 * NullPointerException.
	 */
	@Expose
	private Integer count;
	
	@Expose
	private Float satisfaction;
	
	@Expose
	private ActionLinkList actionLinkList;
	
	@Expose
	private boolean usePointSave;
	
	public ActionLinkList getActionLinkList() {
		return actionLinkList;
	}
	
	public Integer getCount() {
		return count;
	}
	
	public Float getSatisfaction() {
		return satisfaction;
	}
	
	public boolean getUsePointSave() {
		return usePointSave;
	}
}
