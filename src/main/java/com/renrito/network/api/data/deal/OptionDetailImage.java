/*
 * Option image model with an "image_url" string and a "slice" list that starts empty, so a missing
 * key gives an empty list.
 */
package com.renrito.network.api.data.deal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OptionDetailImage {
	@Expose
	@SerializedName("image_url")
	private String imageUrl;

	@Expose
	private List<String> slice = new ArrayList<String>();

	public String getImageUrl() {
		return imageUrl;
	}

	public List<String> getSlice() {
		return slice;
	}
}
