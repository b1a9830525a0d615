/*
 * Maps the integer "result" key through Gson; if the key is absent the value stays at zero.
 */
package com.renrito.network.api.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSerialized {
	@SerializedName("result")
	@Expose
	private int result;
	
	public int getResult() {
		return result;
	}
}
