/*
 * Holds a Gson-mapped block with a url that has a setter, plus a limit time, a limit message and
 * an app-footer value that can only be read. Gson fills these from snake_case keys, and the Expose
 * marks matter only when Gson is set to skip unmarked fields.
 */
package com.renrito.network.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

	@Expose
	private String url;
	@SerializedName("limit_time")
	@Expose
	private int limitTime;
	@SerializedName("limit_message")
	@Expose
	private String limitMessage;
	
	/**
	 * Kept as a String, not a boolean, so callers must read the raw text the response sends.
	 */
	@SerializedName("is_required_app_footer")
	@Expose
	private String isRequiredAppFooter;

	/**
	 * 
	 * @return The url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 
	 * @param url
	 *            The url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 
	 * @return The limitTime
	 */
	public int getLimitTime() {
		return limitTime;
	}

	/**
	 * 
	 * @return The limitMessage
	 */
	public String getLimitMessage() {
		return limitMessage;
	}

	public String getIsRequiredAppFooter() {
		return isRequiredAppFooter;
	}
}
