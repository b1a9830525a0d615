/*
 * Gson model of a status code and description; code is zero when absent from the JSON.
 */
package com.renrito.network.api.data.customerreview;

import com.google.gson.annotations.Expose;

public class Status {
	
	@Expose
	private String description;
	@Expose
	private int code;


	public String getDescription() {
		return description;
	}
	
	public int getCode() {
		return code;
	}

	public Status() {
		//empty
	}

}
