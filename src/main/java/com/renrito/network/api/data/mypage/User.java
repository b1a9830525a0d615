/*
 * Carries the user's ship, ticket and coupon counts and point total, each read by Gson from the
 * key matching its field name.
 */
package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

	@Expose
	@SerializedName("shipCount")
	private Integer shipCount;

	@Expose
	@SerializedName("ticketCount")
	private Integer ticketCount;

	@Expose
	@SerializedName("couponCount")
	private Integer couponCount;

	@Expose
	@SerializedName("point")
	private Integer point;

	/**
	 * All four getters return boxed Integer values that are null when their key is missing, so
	 * unboxing one into an int throws a NullPointerException.
	 */
	public Integer getShipCount() {
		return shipCount;
	}

	public Integer getTicketCount() {
		return ticketCount;
	}

	public Integer getCouponCount() {
		return couponCount;
	}

	public Integer getPoint() {
		return point;
	}

}
