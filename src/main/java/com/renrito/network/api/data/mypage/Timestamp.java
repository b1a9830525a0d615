package com.renrito.network.api.data.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Timestamp {

	/**
	 * Boxed Integer, null when pushShopping is absent; unboxing it to int then throws.
	 */
	@Expose
	@SerializedName("pushShopping")
	private Integer pushShopping; //장바구니 찜 신규 PUSH 정보

	/**
	 * 장바구니 찜 listIdx
	 */
	public Integer getPushShopping() {
		return pushShopping;
	}

}
