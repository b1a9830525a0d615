/*
 * Top-level reply for the user's own review page, adding its "data" payload to the fields
 * inherited from CustomerBaseData.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrito.network.api.data.customerreview.CustomerBaseData;

public class Reviews extends CustomerBaseData {

	@Expose
	@SerializedName("data")
	private ReviewsData data;

	public ReviewsData getData() {
		return data;
	}
	
}
