/*
 * Gson model of an ordered item: order, deal and option ids plus deal name and option value,
 * matched to JSON keys by field name; absent Integer fields stay null.
 */
package com.renrito.network.api.data.customerreview;

import com.google.gson.annotations.Expose;

public class OrderInfo {
	
	@Expose
	private Integer orderId;

	@Expose
	private Integer dealId;

	@Expose
	private String dealName;
 
	@Expose
	private Integer optionId;
	
	@Expose
	private String optionValue;


	public Integer getDealId() {
		return dealId;
	}
	public String getDealName() {
		return dealName;
	}
	public Integer getOptionId() {
		return optionId;
	}
	public String getOptionValue() {
		return optionValue;
	}
	public Integer getOrderId() {
		return orderId;
	}

	public OrderInfo() {
		//empty
	}

}
