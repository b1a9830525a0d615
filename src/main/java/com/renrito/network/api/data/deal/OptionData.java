/*
 * Key with its SubOption, read from a JSON object's "key" and "value" entries; both have setters,
 * so the pair can also be built or changed in code.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptionData {

	@Expose
	private String key;
	@Expose
	@SerializedName("value")
	private SubOption subOption;
	/**
	 * 
	 * @return
	 * The key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * 
	 * @param key
	 * The key
	 */
	public void setKey(String key) {
		this.key = key;
	}

	public SubOption getValue() {
		return subOption;
	}

	public void setValue(SubOption subOption) {
		this.subOption = subOption;
	}

}
