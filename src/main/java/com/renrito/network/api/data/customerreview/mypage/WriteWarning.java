/*
 * Gson model with a "title" string and a "contents" list of strings; the list has no initializer,
 * so it is null when the key is absent.
 */
package com.renrito.network.api.data.customerreview.mypage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WriteWarning {
	
	@Expose
	@SerializedName("title")
	private String title;
	
	@Expose
	@SerializedName("contents")
	private ArrayList<String> contents;
	
	public String getTitle() {
		return title;
	}

	public ArrayList<String> getContents() {
		return contents;
	}

}
