package com.renrito.network.api.data.pushlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Timestamp {

	/**
	 * Snake_case key here, unlike pushShopping in mypage.Timestamp; null when absent.
	 */
	@Expose
	@SerializedName("push_shopping")
	private Integer pushShopping; //장바구니 찜 신규 PUSH 정보

	/**
	 * 장바구니 찜 listIdx
	 */
	public Integer getPushShopping() {
		return pushShopping;
	}

}
