/*
 * Extends Result with one string that can only be read and that Gson fills from
 * deal_click_log_url; it stays null when that key is absent.
 */
package com.renrito.network.api.data.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.Result;

public class CartSave extends Result {
	@SerializedName("deal_click_log_url")
	@Expose
	private String dealClickLogUrl;

	/**
	 * 
	 * @return The dealClickLogUrl
	 */
	public String getDealClickLogUrl() {
		return dealClickLogUrl;
	}
}
