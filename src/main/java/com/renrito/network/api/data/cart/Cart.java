/*
 * Extends Result with a cart quantity and a cart group value that Gson reads from cart_qty and
 * cart_group_id.
 */
package com.renrito.network.api.data.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.Result;

public class Cart extends Result {

	@Expose
	@SerializedName("cart_qty")
	private Integer cartQty;
	
	/**
	 * Boxed Boolean, so it is null when the key is missing, and unboxing it then throws.
	 */
	@Expose
	@SerializedName("cart_group_id")
	private Boolean cartGroupId;

	/**
	 * 
	 * @return The cartQty
	 */
	public Integer getCartQty() {
		return cartQty;
	}

	/**
	 * 
	 * @return The cartGroupId
	 */
	public Boolean getCartGroupId() {
		return cartGroupId;
	}
}
