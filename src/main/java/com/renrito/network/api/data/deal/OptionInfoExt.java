/*
 * Response body for an option detail request: the Status fields come from the superclass, and Gson
 * maps deal_id, option_id and result_set onto these fields, with the option's details nested in an
 * OptionInfoExtResultSet.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.Status;

public class OptionInfoExt extends Status {
	@SerializedName("deal_id")		@Expose	private Integer dealId;
	@SerializedName("option_id")	@Expose	private Integer optionId;
	@SerializedName("result_set")	@Expose	private OptionInfoExtResultSet resultSet;
	
	public OptionInfoExt(){}

	public Integer getDealId() {
		return dealId;
	}

	public void setDealId(Integer dealId) {
		this.dealId = dealId;
	}

	public Integer getOptionId() {
		return optionId;
	}

	public void setOptionId(Integer optionId) {
		this.optionId = optionId;
	}

	public OptionInfoExtResultSet getResultSet() {
		return resultSet;
	}

	public void setResultSet(OptionInfoExtResultSet resultSet) {
		this.resultSet = resultSet;
	}

	
}
